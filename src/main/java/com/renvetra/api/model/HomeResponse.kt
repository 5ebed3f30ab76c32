/*
 * Models the home endpoint's JSON envelope, with list sections and pagination as nested classes.
 * Inside HomeResponse, the name Data means the nested class, not the package-level live TV Data.
 * The lists default to null when absent, while the Pagination fields have no defaults.
 */
package com.renvetra.api.model

import com.google.gson.annotations.SerializedName

data class HomeResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: Data?
) {
    data class Data(
        @SerializedName("movies") val movies: List<Movie>? = null,
        @SerializedName("trending") val trending: List<Movie>? = null,
        @SerializedName("tv") val tv: List<Movie>? = null,
        @SerializedName("pagination") val pagination: Pagination? = null
    )

    data class Pagination(
        @SerializedName("current_page") val currentPage: Int,
        @SerializedName("total_pages") val totalPages: Int,
        @SerializedName("has_next") val hasNext: Boolean,
        @SerializedName("has_previous") val hasPrevious: Boolean,
        @SerializedName("total_movies") val totalMovies: Int
    )
}
