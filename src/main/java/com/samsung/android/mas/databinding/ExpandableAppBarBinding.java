/*
 * Holds typed references to the views of the expandable app bar layout, whose root is a
 * CollapsingToolbarLayout. inflate builds the layout from R.layout.mas_expandable_app_bar and
 * passes the root to bind. bind looks up each of the five child views by ID in a fixed order and
 * builds the holder only when every lookup succeeds. Callers then read the public final fields and
 * do not repeat the lookups.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.mas.R;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is set once in the private constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
public final class ExpandableAppBarBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final TextView collapsingTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final FrameLayout toolbarBackContainer;

  @NonNull
  public final TextView toolbarTitle;

  private ExpandableAppBarBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull TextView collapsingTitle, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack,
      @NonNull FrameLayout toolbarBackContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.collapsingTitle = collapsingTitle;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarBackContainer = toolbarBackContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that a non-null parent still supplies
    // layout params, and the add below is done explicitly; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.mas_expandable_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableAppBarBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so the failure path after the labeled block can name
    // exactly the view that was absent.
    int id;
    // A null lookup breaks out of this block at once, so only a complete set of five views reaches
    // the constructor call at its end.
    missingId: {
      id = R.id.collapsing_app_bar_title;
      TextView collapsingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapsingTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_back_container;
      FrameLayout toolbarBackContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CollapsingToolbarLayout; any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new ExpandableAppBarBinding((CollapsingToolbarLayout) rootView, collapsingTitle,
          toolbar, toolbarBack, toolbarBackContainer, toolbarTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name; for example, an
    // absent toolbar is reported by its id/toolbar entry rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
