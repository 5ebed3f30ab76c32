/*
 * Caches API responses as JSON in a private shared-preferences file, and stores each one next to a
 * write timestamp in milliseconds. Each setter serializes with Gson and stamps the current time.
 * Each getter returns null when the entry is missing or older than its fixed lifetime: 24 hours
 * for config, 3 minutes for home content, 5 minutes per search query and 10 minutes for live TV.
 * Reading a stale entry does not delete it, so only the clear methods remove entries.
 */
package com.renvetra.cache

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.renvetra.api.model.ConfigResponse
import com.renvetra.api.model.HomeResponse
import com.renvetra.api.model.LiveTvHomeResponse
import com.renvetra.api.model.SearchResponse

class CacheManager(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE)
    private val gson = Gson()

    // 24 hours for config
    fun setConfig(config: ConfigResponse) {
        prefs.edit().putString("config", gson.toJson(config)).putLong("config_time", System.currentTimeMillis()).apply()
    }

    fun getConfig(): ConfigResponse? {
        val json = prefs.getString("config", null)
        val time = prefs.getLong("config_time", 0)
        // A missing timestamp reads as 0, so the age is huge and the result is null. A config
        // saved 23 hours ago is 82,800,000 ms old, which is under 86,400,000 ms, so it is
        // returned.
        return if (json != null && System.currentTimeMillis() - time < 24 * 60 * 60 * 1000) gson.fromJson(json, ConfigResponse::class.java) else null
    }

    // 3 minutes for home content
    fun setHomeContent(content: HomeResponse) {
        prefs.edit().putString("home_content", gson.toJson(content)).putLong("home_content_time", System.currentTimeMillis()).apply()
    }

    fun getHomeContent(): HomeResponse? {
        val json = prefs.getString("home_content", null)
        val time = prefs.getLong("home_content_time", 0)
        return if (json != null && System.currentTimeMillis() - time < 3 * 60 * 1000) gson.fromJson(json, HomeResponse::class.java) else null
    }

    // 5 minutes for search results
    fun setSearch(query: String, response: SearchResponse) {
        // Each query gets its own pair of keys, so saving the same query again overwrites its
        // earlier result and time.
        prefs.edit().putString("search_$query", gson.toJson(response)).putLong("search_time_$query", System.currentTimeMillis()).apply()
    }

    fun getSearch(query: String): SearchResponse? {
        val json = prefs.getString("search_$query", null)
        val time = prefs.getLong("search_time_$query", 0)
        return if (json != null && System.currentTimeMillis() - time < 5 * 60 * 1000) gson.fromJson(json, SearchResponse::class.java) else null
    }

    // 10 minutes for live tv
    fun setLiveTvChannels(content: LiveTvHomeResponse) {
        prefs.edit().putString("live_tv_channels", gson.toJson(content)).putLong("live_tv_channels_time", System.currentTimeMillis()).apply()
    }

    fun getLiveTvChannels(): LiveTvHomeResponse? {
        val json = prefs.getString("live_tv_channels", null)
        val time = prefs.getLong("live_tv_channels_time", 0)
        return if (json != null && System.currentTimeMillis() - time < 10 * 60 * 1000) gson.fromJson(json, LiveTvHomeResponse::class.java) else null
    }

    fun clearAll() {
        prefs.edit().clear().apply()
    }

    fun clearHomeContent() {
        prefs.edit().remove("home_content").remove("home_content_time").apply()
    }

    fun clearSearchCache() {
        // The prefix also matches the search_time_ keys, so both the JSON and its timestamp are
        // removed.
        val keysToRemove = prefs.all.keys.filter { it.startsWith("search_") }
        keysToRemove.forEach { prefs.edit().remove(it).apply() }
    }
}
