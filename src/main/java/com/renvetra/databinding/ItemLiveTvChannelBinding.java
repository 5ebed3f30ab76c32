/*
 * Binds the item_live_tv_channel layout to three final, non-null fields: a category label, a
 * channel name label and a poster image inside a CardView root. Both inflate overloads end in
 * bind. bind finds each child by ID in the order category, name, poster, and throws on the first
 * one that is missing.
 */
package com.renvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetra.R;

public final class ItemLiveTvChannelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView channelNameTextView;

  @NonNull
  public final ImageView channelPosterImageView;

  private ItemLiveTvChannelBinding(@NonNull CardView rootView,
      @NonNull TextView categoryTextView, @NonNull TextView channelNameTextView,
      @NonNull ImageView channelPosterImageView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.channelNameTextView = channelNameTextView;
    this.channelPosterImageView = channelPosterImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind receives the card itself. The parent only supplies
    // layout params, and attaching happens through the addView below when it is requested.
    View root = inflater.inflate(R.layout.item_live_tv_channel, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTvChannelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id is updated before each lookup, so after a break it identifies the view that was absent.
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.channelNameTextView;
      TextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView == null) {
        break missingId;
      }

      id = R.id.channelPosterImageView;
      ImageView channelPosterImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelPosterImageView == null) {
        break missingId;
      }

      // Reached only after all three views were found. The root must be a CardView, or the cast
      // throws.
      return new ItemLiveTvChannelBinding((CardView) rootView, categoryTextView, channelNameTextView,
          channelPosterImageView);
    }
    // For example, if the name label is absent, id still equals R.id.channelNameTextView and the
    // message ends in package:id/channelNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
