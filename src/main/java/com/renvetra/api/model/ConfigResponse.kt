/*
 * Holds the config JSON. Every field is nullable with a null default, so a missing key decodes to
 * null. minVersion accepts four key spellings through Gson alternate names, and if several appear,
 * the last one read wins.
 */
package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("appVersion")            val appVersion: String? = null,
    @SerializedName("appLink")               val appLink: String? = null,
    @SerializedName(value = "minVersion", alternate = ["min_version", "minSupportedVersion", "min_supported_version"])
    val minVersion: String? = null,
    @SerializedName("current")               val current: String? = null,
    @SerializedName("api")                   val api: String? = null,
    @SerializedName("telegramGroup")         val telegramGroup: String? = null,
    @SerializedName("telegramChannel")       val telegramChannel: String? = null,
    @SerializedName("facebookPage")          val facebookPage: String? = null,
    @SerializedName("facebookGroup")         val facebookGroup: String? = null,
)
