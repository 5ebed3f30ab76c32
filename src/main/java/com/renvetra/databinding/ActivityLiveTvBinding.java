/*
 * Gives the live TV screen typed access to its views. Either inflate overload builds the tree from
 * the live TV layout and passes its root to bind. Bind fetches eight child views by id in field
 * order and stops at the first one that is absent. Otherwise it casts the root to LinearLayout and
 * hands everything to the private constructor. All fields are final and set once, so a binding
 * keeps the views found when it was made.
 */
package com.renvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetra.R;

public final class ActivityLiveTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout channelLoadingOverlay;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LinearLayout noInternetContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way in, and by the time it runs every lookup has already returned
   * a non-null view.
   */
  private ActivityLiveTvBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout channelLoadingOverlay, @NonNull TextView emptyTextView,
      @NonNull LinearLayout noInternetContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button retryButton,
      @NonNull EditText searchInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.channelLoadingOverlay = channelLoadingOverlay;
    this.emptyTextView = emptyTextView;
    this.noInternetContainer = noInternetContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent, and a given parent only supplies layout params. Attaching is then done by hand
    // below, so bind still receives the right root.
    View root = inflater.inflate(R.layout.activity_live_tv, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTvBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.channelLoadingOverlay;
      FrameLayout channelLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (channelLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.noInternetContainer;
      LinearLayout noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException only once all eight ids were found.
      return new ActivityLiveTvBinding((LinearLayout) rootView, channelLoadingOverlay, emptyTextView,
          noInternetContainer, progressBar, recyclerView, retryButton, searchInput, toolbar);
    }
    // getResourceName gives the full name, so a missing toolbar reads
    // "com.renvetra:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: one absent view fails the whole bind, and the message
    // names only that first id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
