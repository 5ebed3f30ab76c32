package com.renvetra.utils

import android.content.Context
import java.util.TimeZone

/**
 * Utility for determining user's locale and returning locale-specific strings
 * Detects Bangladeshi users by checking for Asia/Dhaka timezone
 */
object LocaleUtils {

    /**
     * Check if the user is in Bangladesh (GMT+6 / Asia/Dhaka timezone)
     */
    fun isBangladeshiUser(): Boolean {
        // Only the exact zone ID "Asia/Dhaka" counts. Other GMT+6 zones and the device language
        // are ignored, so a Bangla-language device in another zone gets English.
        return TimeZone.getDefault().id == "Asia/Dhaka"
    }

    /**
     * Get the Bangla string for Bangladeshi users, otherwise the English one
     */
    fun getString(context: Context, englishText: String, banglaText: String): String {
        // The timezone is re-read on every call, so a timezone change while the app is running
        // switches the language from the next call on.
        return if (isBangladeshiUser()) banglaText else englishText
    }

    /**
     * Get common app strings
     */
    fun getLocalizedLoading(context: Context): String {
        // Each helper below returns a fixed literal pair. It does not read string resources.
        return getString(context, "Loading...", "লোড হচ্ছে...")
    }

    fun getLocalizedError(context: Context): String {
        return getString(context, "Error", "ত্রুটি")
    }

    fun getLocalizedRetry(context: Context): String {
        return getString(context, "Retry", "পুনরায় চেষ্টা করুন")
    }

    fun getLocalizedCancel(context: Context): String {
        return getString(context, "Cancel", "বাতিল করুন")
    }

    fun getLocalizedSearch(context: Context): String {
        return getString(context, "Search", "অনুসন্ধান")
    }

    fun getLocalizedHome(context: Context): String {
        return getString(context, "Home", "হোম")
    }

    fun getLocalizedLiveTV(context: Context): String {
        return getString(context, "Live TV", "লাইভ টিভি")
    }

    fun getLocalizedMovies(context: Context): String {
        return getString(context, "Movies", "মুভি")
    }

    fun getLocalizedTrending(context: Context): String {
        return getString(context, "Trending", "জনপ্রিয়")
    }

    fun getLocalizedTVShows(context: Context): String {
        return getString(context, "TV Shows", "টিভি শো")
    }

    fun getLocalizedNoResults(context: Context): String {
        return getString(context, "No results found", "কোনো ফলাফল পাওয়া যায়নি")
    }
}
