/*
 * Declares the HTTP endpoints as Retrofit suspend functions and builds client instances bound to
 * either the main host or the live TV host. One interface serves both hosts, so api/home and
 * api/search each appear twice with different response types, and the right method depends on the
 * factory that built the instance. getConfig ignores the base URL and fetches whatever absolute
 * URL it is passed. Gson decodes every response into the model classes.
 */
package com.renvetra.api

import com.renvetra.api.model.ConfigResponse
import com.renvetra.api.model.HomeResponse
import com.renvetra.api.model.LiveTvDetailResponse
import com.renvetra.api.model.LiveTvHomeResponse
import com.renvetra.api.model.LiveTvSearchResponse
import com.renvetra.api.model.SearchResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    // ── Home / search ─────────────────────────────────────────────────────────
    @GET("api/home")
    suspend fun getHomeContent(): HomeResponse

    @GET("api/search")
    suspend fun searchMovies(@Query("q") query: String): SearchResponse

    // ── Config: version info and links, fetched from a full URL ──────────────
    // Returns: { appVersion, appLink, api, min_version, telegramGroup, ... }
    @GET
    suspend fun getConfig(@Url url: String): ConfigResponse

    // ── Live TV ───────────────────────────────────────────────────────────────
    @GET("api/home")
    suspend fun getLiveTvChannels(): LiveTvHomeResponse

    /**
     * The slug fills the path segment and is resolved against the base URL, so slug "news"
     * requests api/tv/news.
     */
    @GET("api/tv/{slug}")
    suspend fun getLiveTvDetail(@Path("slug") slug: String): LiveTvDetailResponse

    /**
     * Same path as searchMovies, but the body is decoded as LiveTvSearchResponse, so call it on an
     * instance from createLiveTv.
     */
    @GET("api/search")
    suspend fun searchLiveTv(@Query("q") query: String): LiveTvSearchResponse

    companion object {
        private const val BASE_URL     = "https://data.streamhub.example/"
        private const val LIVE_TV_BASE_URL = "https://livetv-api.streamhub.example/"

        fun create(domain: String? = null): ApiService {
            // A bare host name such as a given domain gets a scheme and a trailing slash; Retrofit
            // rejects a base URL whose path lacks the final "/".
            val baseUrl = if (domain == null) BASE_URL else "https://$domain/"
            return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        }

        /**
         * Each call builds a new Retrofit instance and Gson converter.
         */
        fun createLiveTv(): ApiService {
            return Retrofit.Builder()
                .baseUrl(LIVE_TV_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }
}
