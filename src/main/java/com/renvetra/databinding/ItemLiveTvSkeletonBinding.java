/*
 * Wraps the item_live_tv_skeleton layout, a CardView whose four placeholder children are exposed
 * only as plain View. Callers can therefore change their visibility, size or background, but get
 * no widget-specific API. inflate and bind share one path: inflate the card unattached, optionally
 * add it to the parent, then look up each child by ID and throw if any is absent.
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

public final class ItemLiveTvSkeletonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View skeletonCategory;

  @NonNull
  public final View skeletonName;

  /**
   * A second, separate view for the name line. bind requires both skeletonName and skeletonName2
   * to be present.
   */
  @NonNull
  public final View skeletonName2;

  @NonNull
  public final View skeletonPoster;

  private ItemLiveTvSkeletonBinding(@NonNull CardView rootView, @NonNull View skeletonCategory,
      @NonNull View skeletonName, @NonNull View skeletonName2, @NonNull View skeletonPoster) {
    this.rootView = rootView;
    this.skeletonCategory = skeletonCategory;
    this.skeletonName = skeletonName;
    this.skeletonName2 = skeletonName2;
    this.skeletonPoster = skeletonPoster;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTvSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTvSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root stays unattached until the
    // addView below, so that bind gets the card and not the parent.
    View root = inflater.inflate(R.layout.item_live_tv_skeleton, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTvSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups run category, name, second name, poster. The first null breaks out with id naming
    // that view.
    missingId: {
      id = R.id.skeletonCategory;
      View skeletonCategory = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCategory == null) {
        break missingId;
      }

      id = R.id.skeletonName;
      View skeletonName = ViewBindings.findChildViewById(rootView, id);
      if (skeletonName == null) {
        break missingId;
      }

      id = R.id.skeletonName2;
      View skeletonName2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonName2 == null) {
        break missingId;
      }

      id = R.id.skeletonPoster;
      View skeletonPoster = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPoster == null) {
        break missingId;
      }

      // Reached only when all four placeholders exist. The cast fails if the root is not a
      // CardView.
      return new ItemLiveTvSkeletonBinding((CardView) rootView, skeletonCategory, skeletonName,
          skeletonName2, skeletonPoster);
    }
    // The numeric ID is turned into its resource name so the exception names the view. For
    // example, a layout without the second name line is reported as package:id/skeletonName2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
