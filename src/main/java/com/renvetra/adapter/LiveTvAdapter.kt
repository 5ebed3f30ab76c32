package com.renvetra.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvetra.R
import com.renvetra.api.model.ConfigResponse
import com.renvetra.api.model.LiveTvChannel
import com.renvetra.databinding.ItemLiveTvChannelBinding

/** Grid cells of item_live_tv_channel: poster, name and category; a tap hands the channel to onClick. */
class LiveTvAdapter(
    private val channels: List<LiveTvChannel>,
    private val config: ConfigResponse?,
    private val onClick: (LiveTvChannel) -> Unit
) : RecyclerView.Adapter<LiveTvAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemLiveTvChannelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLiveTvChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channels[position]
        holder.binding.channelNameTextView.text = channel.name
        holder.binding.categoryTextView.text = channel.category
        Glide.with(holder.binding.channelPosterImageView)
            .load(channel.poster)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.error_placeholder)
            .into(holder.binding.channelPosterImageView)
        holder.binding.root.setOnClickListener { onClick(channel) }
    }

    override fun getItemCount(): Int = channels.size
}
