/*
 * Binds a settings screen layout with a FrameLayout root to its app bar, collapsing app bar,
 * toolbar and a FragmentContainerView that hosts a fragment. inflate creates the layout and passes
 * its root to bind. bind finds four views by id and returns a binding only if all of them exist;
 * otherwise it throws, naming the first absent id.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class SettingsNotificationSettingFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * Holds a plain Toolbar, not a CollapsingToolbarLayout; the collapsing layout is the
   * collapsingAppBar field.
   */
  public final Toolbar collapsingToolbar;

  public final FragmentContainerView fragment;

  private SettingsNotificationSettingFragmentBinding(FrameLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingAppBar, Toolbar collapsingToolbar,
      FragmentContainerView fragment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.fragment = fragment;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SettingsNotificationSettingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsNotificationSettingFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind gets this layout's own root; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_notification_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsNotificationSettingFragmentBinding bind(View rootView) {
    int id;
    // Four lookups in order; the first null breaks out, so the message names that id.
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
      Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SettingsNotificationSettingFragmentBinding((FrameLayout) rootView, appBar,
          collapsingAppBar, collapsingToolbar, fragment);
    }
    // Converts the id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
