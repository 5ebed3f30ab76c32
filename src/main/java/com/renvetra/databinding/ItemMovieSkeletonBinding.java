/*
 * Binds the item_movie_skeleton layout, a CardView with three placeholder children for poster,
 * title and year that are exposed only as plain View. Both inflate overloads and direct bind calls
 * share one route: find each child by ID in that order, and throw on the first one that is absent.
 */
package com.renvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetra.R;

public final class ItemMovieSkeletonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View skeletonPoster;

  @NonNull
  public final View skeletonTitle;

  @NonNull
  public final View skeletonYear;

  private ItemMovieSkeletonBinding(@NonNull CardView rootView, @NonNull View skeletonPoster,
      @NonNull View skeletonTitle, @NonNull View skeletonYear) {
    this.rootView = rootView;
    this.skeletonPoster = skeletonPoster;
    this.skeletonTitle = skeletonTitle;
    this.skeletonYear = skeletonYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is left to addView, so the card rather
    // than the parent reaches bind.
    View root = inflater.inflate(R.layout.item_movie_skeleton, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // As soon as any lookup returns null, control leaves the block with id naming that view.
    missingId: {
      id = R.id.skeletonPoster;
      View skeletonPoster = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPoster == null) {
        break missingId;
      }

      id = R.id.skeletonTitle;
      View skeletonTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle == null) {
        break missingId;
      }

      id = R.id.skeletonYear;
      View skeletonYear = ViewBindings.findChildViewById(rootView, id);
      if (skeletonYear == null) {
        break missingId;
      }

      // Reached only when poster, title and year placeholders all exist. A root that is not a
      // CardView makes the cast throw.
      return new ItemMovieSkeletonBinding((CardView) rootView, skeletonPoster, skeletonTitle,
          skeletonYear);
    }
    // The numeric ID becomes its resource name, so a missing title placeholder is reported as
    // package:id/skeletonTitle rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
