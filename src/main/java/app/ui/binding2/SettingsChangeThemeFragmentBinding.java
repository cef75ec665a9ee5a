/*
 * Binds the settings_change_theme_fragment layout: a FrameLayout root holding an app bar, a
 * collapsing layout and a toolbar. inflate builds the tree and delegates to bind. bind looks up
 * the three children by ID and throws on the first one missing; otherwise it returns a binding
 * that exposes them as public fields.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

/** View binding for the {@code settings_change_theme_fragment} layout. */
public final class SettingsChangeThemeFragmentBinding implements ViewBinding {

  private final FrameLayout root;
  public final AppBarLayout appBar;
  /**
   * Holds the CollapsingToolbarLayout found under collapsing_app_bar.
   */
  public final CollapsingToolbarLayout collapsingAppBar;
  /**
   * Holds a Toolbar, found under the collapsing_toolbar ID, not a collapsing layout.
   */
  public final Toolbar collapsingToolbar;

  private SettingsChangeThemeFragmentBinding(
      FrameLayout root,
      AppBarLayout appBar,
      CollapsingToolbarLayout collapsingAppBar,
      Toolbar collapsingToolbar) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public final FrameLayout getRootView() {
    return root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Looks up app_bar, then collapsing_app_bar, then collapsing_toolbar. If, say,
   * collapsing_app_bar is absent, app_bar is found, the exception names collapsing_app_bar, and
   * collapsing_toolbar is not tried.
   */
  public static SettingsChangeThemeFragmentBinding bind(View view) {
    int id;
    id = R.id.app_bar;
    AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (appBar == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.collapsing_app_bar;
    CollapsingToolbarLayout collapsingAppBar =
        (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (collapsingAppBar == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.collapsing_toolbar;
    Toolbar collapsingToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (collapsingToolbar == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The view passed in becomes the root and must be a FrameLayout, or the cast throws
    // ClassCastException.
    return new SettingsChangeThemeFragmentBinding(
        (FrameLayout) view,
        appBar,
        collapsingAppBar,
        collapsingToolbar);
  }

  public static SettingsChangeThemeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsChangeThemeFragmentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only supplies layout parameters, and one must
    // be given when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_change_theme_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
