/*
 * Gives typed access to the item_movie layout: a poster image, a title label and a year label
 * inside a CardView root. Every construction path, whether through either inflate overload or a
 * direct call with an existing view, goes through bind. bind resolves the three children by ID and
 * throws a NullPointerException naming the first one missing.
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

public final class ItemMovieBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView posterImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView yearTextView;

  private ItemMovieBinding(@NonNull CardView rootView, @NonNull ImageView posterImageView,
      @NonNull TextView titleTextView, @NonNull TextView yearTextView) {
    this.rootView = rootView;
    this.posterImageView = posterImageView;
    this.titleTextView = titleTextView;
    this.yearTextView = yearTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind works on the card. The parent contributes only layout params
    // unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.item_movie, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups run poster, title, year. id is set before each one, so after a break it names the
    // view that was not found.
    missingId: {
      id = R.id.posterImageView;
      ImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.yearTextView;
      TextView yearTextView = ViewBindings.findChildViewById(rootView, id);
      if (yearTextView == null) {
        break missingId;
      }

      // Only reached with all three views found. A root that is not a CardView makes the cast
      // throw.
      return new ItemMovieBinding((CardView) rootView, posterImageView, titleTextView, yearTextView);
    }
    // For example, if the year label is missing, id is R.id.yearTextView and the message reads
    // Missing required view with ID: followed by package:id/yearTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
