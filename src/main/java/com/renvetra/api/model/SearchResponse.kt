/*
 * Describes a search reply as Gson parses it: a status string and an optional data block that
 * carries the echoed query, a movie list and paging counters.
 */
package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: SearchData?
) {
    data class SearchData(
        @SerializedName("query") val query: String?,
        @SerializedName("movies") val movies: List<Movie>? = null,
        @SerializedName("pagination") val pagination: Pagination? = null
    )

    data class Pagination(
        @SerializedName("current_page") val currentPage: Int,
        @SerializedName("total_pages") val totalPages: Int,
        @SerializedName("has_next") val hasNext: Boolean,
        @SerializedName("has_previous") val hasPrevious: Boolean,
        @SerializedName("total_results") val totalResults: Int
    )
}
