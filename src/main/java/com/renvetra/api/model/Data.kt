package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

/** Live TV API data wrapper: { trending: […], tv: […] } */
data class Data(
    @SerializedName("trending") val trending: List<LiveTvChannel>? = null,
    @SerializedName("tv")       val tv: List<LiveTvChannel>? = null,
)
