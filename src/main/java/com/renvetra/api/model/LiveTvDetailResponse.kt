package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

data class LiveTvDetailResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data")   val data: Data?
) {
    /** Within LiveTvDetailResponse, Data is one channel's stream, not the top-level live TV Data. */
    data class Data(
        @SerializedName("name")   val name: String? = null,
        @SerializedName("embed")  val embed: String? = null,
        @SerializedName("poster") val poster: String? = null,
    )
}
