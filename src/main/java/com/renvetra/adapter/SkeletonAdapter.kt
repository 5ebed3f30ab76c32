package com.renvetra.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvetra.databinding.ItemMovieSkeletonBinding

/** count grey item_movie_skeleton cells shown while movies load. */
class SkeletonAdapter(private val count: Int) : RecyclerView.Adapter<SkeletonAdapter.ViewHolder>() {

    class ViewHolder(binding: ItemMovieSkeletonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMovieSkeletonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    override fun getItemCount(): Int = count
}
