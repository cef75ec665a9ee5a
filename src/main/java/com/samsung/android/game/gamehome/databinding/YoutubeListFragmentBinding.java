/*
 * Binds the youtube_list_fragment layout, rooted at a FrameLayout, to eight fields: an app bar
 * with a collapsing toolbar, description and error texts, a NestedScrollView, a RecyclerView and a
 * CardView. inflate inflates the layout detached, optionally attaches it to a parent and calls
 * bind. bind resolves each id in order and throws at the first missing one.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class YoutubeListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * Filled from the collapsing_toolbar id, not a toolbar id, so a missing view here is reported as
   * collapsing_toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView error;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView youtubeList;

  @NonNull
  public final CardView youtubeListContainer;

  /**
   * Private; bind calls it only after all eight lookups returned non-null views.
   */
  private YoutubeListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull Toolbar toolbar, @NonNull TextView description, @NonNull TextView error,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView youtubeList,
      @NonNull CardView youtubeListContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.toolbar = toolbar;
    this.description = description;
    this.error = error;
    this.scrollView = scrollView;
    this.youtubeList = youtubeList;
    this.youtubeListContainer = youtubeListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower FrameLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static YoutubeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent is applied by addView below, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.youtube_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeListFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view's id. With everything through
    // error present but scroll_view absent, id ends as R.id.scroll_view, and youtube_list and
    // youtube_list_container are skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.youtube_list;
      RecyclerView youtubeList = ViewBindings.findChildViewById(rootView, id);
      if (youtubeList == null) {
        break missingId;
      }

      id = R.id.youtube_list_container;
      CardView youtubeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeListContainer == null) {
        break missingId;
      }

      // Reached only when every view was found. The FrameLayout cast throws ClassCastException for
      // any other root.
      return new YoutubeListFragmentBinding((FrameLayout) rootView, appBar, collapsingAppBar,
          toolbar, description, error, scrollView, youtubeList, youtubeListContainer);
    }
    // Turns the numeric id into a full resource name, such as package:id/scroll_view, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
