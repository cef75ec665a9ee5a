/*
 * Binds the settings_fragment layout, a FrameLayout root holding an app bar, its collapsing
 * toolbar layout, a toolbar and the container for the preferences fragment. bind looks up these
 * four in order and throws NullPointerException naming the first missing ID. The FrameLayout cast
 * of the root happens only once all four are found.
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

public final class SettingsFragmentBinding implements ViewBinding {
  public final AppBarLayout appBar;
  
  public final CollapsingToolbarLayout collapsingAppBar;
  
  public final Toolbar collapsingToolbar;
  
  private final FrameLayout rootView;
  
  /**
   * Holds only a FragmentContainerView reference; which fragment fills it is not decided by this
   * class.
   */
  public final FragmentContainerView settingsPrefFragment;
  
  private SettingsFragmentBinding(FrameLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingAppBar, Toolbar collapsingToolbar, FragmentContainerView settingsPrefFragment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.settingsPrefFragment = settingsPrefFragment;
  }
  
  public static SettingsFragmentBinding bind(View view) {
    // i is set before each lookup; for example, if app_bar and collapsing_app_bar exist but
    // collapsing_toolbar does not, the message names collapsing_toolbar.
    int i = R.id.app_bar;
    AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, R.id.app_bar);
    if (appBarLayout != null) {
      i = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);
      if (collapsingToolbarLayout != null) {
        i = R.id.collapsing_toolbar;
        // Cast to the androidx.appcompat Toolbar, so the view behind collapsing_toolbar must be
        // that class or a subclass.
        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
        if (toolbar != null) {
          i = R.id.settings_pref_fragment;
          FragmentContainerView fragmentContainerView = (FragmentContainerView)ViewBindings.findChildViewById(view, R.id.settings_pref_fragment);
          if (fragmentContainerView != null)
            return new SettingsFragmentBinding((FrameLayout)view, appBarLayout, collapsingToolbarLayout, toolbar, fragmentContainerView); 
        } 
      } 
    } 
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without attaching;
    // attachToParent true requires a non-null parent for the addView call.
    View view = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
