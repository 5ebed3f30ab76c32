package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

/** Live TV home: data is the top-level Data of trending and tv channels. */
data class LiveTvHomeResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data")   val data: Data?
)
