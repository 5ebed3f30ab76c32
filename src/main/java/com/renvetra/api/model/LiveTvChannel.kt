package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

data class LiveTvChannel(
    @SerializedName("slug")     val slug: String? = null,
    @SerializedName("name")     val name: String? = null,
    @SerializedName("poster")   val poster: String? = null,
    @SerializedName("category") val category: String? = null,
)
