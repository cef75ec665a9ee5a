/*
 * Binds the notice_detail_fragment layout, whose root is a FrameLayout, to twelve fields. They
 * cover an app bar with a collapsing toolbar, a scroll view, title and date texts, a description
 * shown through a TextView and a WebView, a divider and an included progress bar layout. inflate
 * inflates the layout detached, attaches it on request and calls bind. bind looks up every id in
 * order and throws at the first missing one; for progress_bar_layout it stores a nested
 * CommonProgressBarViewBinding built from the found view instead of the view itself.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class NoticeDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView announcementScrollview;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final Toolbar collapsingToolbar;

  @NonNull
  public final TextView date;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final WebView descriptionWebview;

  /**
   * Declared as plain View, so any view type with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the binding object that bind builds from the progress_bar_layout view, not the view
   * itself.
   */
  @NonNull
  public final CommonProgressBarViewBinding progressBarLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private; bind is the only caller, and it supplies views already checked against null.
   */
  private NoticeDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView announcementScrollview, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull Toolbar collapsingToolbar,
      @NonNull TextView date, @NonNull ConstraintLayout descriptionContainer,
      @NonNull TextView descriptionTextview, @NonNull WebView descriptionWebview,
      @NonNull View divider, @NonNull CommonProgressBarViewBinding progressBarLayout,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.announcementScrollview = announcementScrollview;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.date = date;
    this.descriptionContainer = descriptionContainer;
    this.descriptionTextview = descriptionTextview;
    this.descriptionWebview = descriptionWebview;
    this.divider = divider;
    this.progressBarLayout = progressBarLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. attachToParent is applied by addView, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.notice_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDetailFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Leaving the block through break carries the failed id forward. For example, if the first
    // eight views exist but divider does not, id ends as R.id.divider, and progress_bar_layout,
    // title and title_layout are never looked up.
    missingId: {
      id = R.id.announcement_scrollview;
      NestedScrollView announcementScrollview = ViewBindings.findChildViewById(rootView, id);
      if (announcementScrollview == null) {
        break missingId;
      }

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
      Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description_container;
      ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_textview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.description_webview;
      WebView descriptionWebview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebview == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      // Found as a plain View because its only use is as input to the nested binding below.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // Wrapping happens before title and title_layout are looked up. The result is what the
      // constructor receives for progressBarLayout.
      CommonProgressBarViewBinding binding_progressBarLayout = CommonProgressBarViewBinding.bind(progressBarLayout);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The FrameLayout cast throws ClassCastException
      // for any other root type.
      return new NoticeDetailFragmentBinding((FrameLayout) rootView, announcementScrollview,
          appBar, collapsingAppBar, collapsingToolbar, date, descriptionContainer,
          descriptionTextview, descriptionWebview, divider, binding_progressBarLayout, title,
          titleLayout);
    }
    // The message names the view by its full resource name, such as package:id/title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
