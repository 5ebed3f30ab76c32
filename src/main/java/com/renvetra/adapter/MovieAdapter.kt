package com.renvetra.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvetra.R
import com.renvetra.api.model.ConfigResponse
import com.renvetra.api.model.Movie
import com.renvetra.databinding.ItemMovieBinding

/** Grid cells of item_movie: poster, title and year; a tap hands the movie to onClick. */
class MovieAdapter(
    private val movies: List<Movie>,
    private val config: ConfigResponse?,
    private val onClick: (Movie) -> Unit
) : RecyclerView.Adapter<MovieAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMovieBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val movie = movies[position]
        holder.binding.titleTextView.text = movie.title
        holder.binding.yearTextView.text = movie.year
        Glide.with(holder.binding.posterImageView)
            .load(movie.poster)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.error_placeholder)
            .into(holder.binding.posterImageView)
        holder.binding.root.setOnClickListener { onClick(movie) }
    }

    override fun getItemCount(): Int = movies.size
}
