/*
 * Inflate builds the tree without attaching and forwards the root to bind, which resolves five ids
 * in order and either returns the binding or throws a NullPointerException naming the first id it
 * could not find. Callers then work with the typed public fields, and getRoot hands back the
 * FrameLayout that was inflated or passed to bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

/**
 * Binding for settings_terms_list_fragment: the app bar with its collapsing title, a RecyclerView, the
 * floating toolbar and a Toolbar under a FrameLayout root.
 */
public final class SettingsTermsListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * Filled from the id recyclerview, not recycler_view, so renaming the id in the layout means
   * changing the lookup in bind too.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingToolbarLayout seslFloatingToolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  private SettingsTermsListFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull RecyclerView recyclerView,
      @NonNull FloatingToolbarLayout seslFloatingToolbarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.recyclerView = recyclerView;
    this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTermsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching yield a detached tree whose root has no parent-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTermsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is applied by hand afterwards so the method
    // still returns a binding over the layout root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_terms_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTermsListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      // Each local's declared type fixes the generic type of findChildViewById, so a view of
      // another class under collapsing_app_bar throws ClassCastException at this line rather than
      // the missing-id message.
      CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout seslFloatingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seslFloatingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout. This is checked only after every view
      // was found.
      return new SettingsTermsListFragmentBinding((FrameLayout) rootView, appBar, collapsingAppBar,
          recyclerView, seslFloatingToolbarLayout, toolbar);
    }
    // Reached only via break, when id still holds the id of the lookup that returned null; for
    // example a layout without toolbar gets here after the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
