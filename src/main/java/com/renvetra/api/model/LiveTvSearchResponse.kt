package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

data class LiveTvSearchResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data")   val data: List<LiveTvChannel>?
)
