/*
 * Holds typed references to the views of the activity_tv_player layout: a FrameLayout root with a
 * PlayerView, loading and error containers, a row of top controls and several buttons. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * root to bind, and both paths end in bind. bind looks up each of the thirteen child views by ID
 * and throws on the first one it cannot find. Once an instance exists, every public field is final
 * and non-null, so later code can use the views without more lookups or null checks.
 */
package com.renvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetra.R;

public final class ActivityTvPlayerBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button audioButton;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final Button pipButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Button qualityButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final LinearLayout topControlsContainer;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout before the object is built.
   */
  private ActivityTvPlayerBinding(@NonNull FrameLayout rootView, @NonNull Button audioButton,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorText,
      @NonNull ImageView fullscreenButton, @NonNull LinearLayout loadingContainer,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView loadingText,
      @NonNull Button pipButton, @NonNull PlayerView playerView, @NonNull Button qualityButton,
      @NonNull Button retryButton, @NonNull ImageView rotateButton,
      @NonNull LinearLayout topControlsContainer) {
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.fullscreenButton = fullscreenButton;
    this.loadingContainer = loadingContainer;
    this.loadingIndicator = loadingIndicator;
    this.loadingText = loadingText;
    this.pipButton = pipButton;
    this.playerView = playerView;
    this.qualityButton = qualityButton;
    this.retryButton = retryButton;
    this.rotateButton = rotateButton;
    this.topControlsContainer = topControlsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is attached nowhere, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the explicit addView below, because with attachToRoot true the inflater would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_tv_player, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id always holds the
    // ID of the lookup that failed, so the message below names that exact view.
    missingId: {
      id = R.id.audioButton;
      Button audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.pipButton;
      Button pipButton = ViewBindings.findChildViewById(rootView, id);
      if (pipButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.qualityButton;
      Button qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.rotateButton;
      ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.topControlsContainer;
      LinearLayout topControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topControlsContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a FrameLayout, for example when bind is handed the root of another layout.
      return new ActivityTvPlayerBinding((FrameLayout) rootView, audioButton, errorContainer,
          errorText, fullscreenButton, loadingContainer, loadingIndicator, loadingText, pipButton,
          playerView, qualityButton, retryButton, rotateButton, topControlsContainer);
    }
    // getResourceName turns the numeric ID into its full name, so a missing retryButton is
    // reported in the form package:id/retryButton. Checks run in field order: if both audioButton
    // and playerView are absent, only audioButton is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
