package com.renvetra.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvetra.databinding.ItemLiveTvSkeletonBinding

/** count grey item_live_tv_skeleton cells shown while channels load. */
class LiveTvSkeletonAdapter(private val count: Int) : RecyclerView.Adapter<LiveTvSkeletonAdapter.ViewHolder>() {

    class ViewHolder(binding: ItemLiveTvSkeletonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLiveTvSkeletonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    override fun getItemCount(): Int = count
}
