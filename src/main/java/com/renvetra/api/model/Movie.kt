package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

/** A home, trending or search item; uniqueKey tells movies from tv and live entries. */
data class Movie(
    @SerializedName("uniqueKey") val uniqueKey: String,
    @SerializedName("id")        val id: String? = null,
    @SerializedName("slug")      val slug: String? = null,
    @SerializedName("title")     val title: String? = null,
    @SerializedName("year")      val year: String? = null,
    @SerializedName("poster")    val poster: String? = null,
)
