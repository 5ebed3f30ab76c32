/*
 * Gives the main screen typed access to its ten views, among them Material widgets for buttons and
 * text input. Both inflate overloads build the tree from the main layout and pass its root to
 * bind. Bind fetches the views by id in field order and fails on the first one missing. Only when
 * all are present is the root cast to LinearLayout and the fields set, once, through the private
 * constructor.
 */
package com.renvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renvetra.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final MaterialButton liveTvButton;

  @NonNull
  public final LinearLayout noInternetContainer;

  @NonNull
  public final TextView noInternetMessage;

  @NonNull
  public final TextView noInternetTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after each lookup has returned non-null, so the NonNull marks on the
   * fields hold for every instance.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTextView,
      @NonNull MaterialButton liveTvButton, @NonNull LinearLayout noInternetContainer,
      @NonNull TextView noInternetMessage, @NonNull TextView noInternetTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton retryButton, @NonNull TextInputEditText searchInput,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.liveTvButton = liveTvButton;
    this.noInternetContainer = noInternetContainer;
    this.noInternetMessage = noInternetMessage;
    this.noInternetTitle = noInternetTitle;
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attach, so the returned root is detached and has no
    // parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which is
    // what bind needs, while a given parent still shapes the root's layout params. Attaching, when
    // asked for, follows on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on the parent
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run in the order written. If both noInternetMessage and toolbar are absent, id still
    // holds noInternetMessage's id when the block breaks, so only that one is reported.
    missingId: {
      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.liveTvButton;
      MaterialButton liveTvButton = ViewBindings.findChildViewById(rootView, id);
      if (liveTvButton == null) {
        break missingId;
      }

      id = R.id.noInternetContainer;
      LinearLayout noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }

      id = R.id.noInternetMessage;
      TextView noInternetMessage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetMessage == null) {
        break missingId;
      }

      id = R.id.noInternetTitle;
      TextView noInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (noInternetTitle == null) {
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
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all ten lookups succeed, so a root of another
      // type fails here with a ClassCastException rather than the missing-view error.
      return new ActivityMainBinding((LinearLayout) rootView, emptyTextView, liveTvButton,
          noInternetContainer, noInternetMessage, noInternetTitle, progressBar, recyclerView,
          retryButton, searchInput, toolbar);
    }
    // getResourceName turns the int id back into its full resource name, so the failure message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
