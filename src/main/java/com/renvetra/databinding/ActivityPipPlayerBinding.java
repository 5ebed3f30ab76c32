/*
 * Binds the activity_pip_player layout, whose only required child is a media3 PlayerView. The
 * inflate overloads build the tree and pass its root to bind, which finds the player view and
 * casts the root to FrameLayout.
 */
package com.renvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetra.R;

public final class ActivityPipPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  private ActivityPipPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself, and a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_pip_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipPlayerBinding bind(@NonNull View rootView) {
    // With one required view no labeled block is needed: a null lookup throws at once, naming the
    // full resource id.
    int id = R.id.playerView;
    PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
    if (playerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the lookup, so a non-FrameLayout root fails with a ClassCastException only
    // after the player view is found.
    return new ActivityPipPlayerBinding((FrameLayout) rootView, playerView);
  }
}
