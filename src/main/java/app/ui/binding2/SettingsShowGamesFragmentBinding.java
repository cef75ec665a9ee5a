/*
 * Binds the toolbar and layout containers of the settings show games screen to typed fields, with
 * a FrameLayout as the root. The inflate methods inflate R.layout.settings_show_games_fragment and
 * pass the root to bind. bind looks up five views by ID in order and builds the binding only when
 * all are found. Two fields do not follow their IDs: coordinatorLayout is found under root_layout
 * and floatingToolbarLayout under sesl_floating_toolbar_layout. A missing view stops bind with a
 * NullPointerException that names its ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class SettingsShowGamesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final Toolbar collapsingToolbarFloating;

  /**
   * Looked up under R.id.root_layout. Despite that ID, it is a descendant found below root, not
   * root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Looked up under R.id.sesl_floating_toolbar_layout.
   */
  @NonNull
  public final FloatingToolbarLayout floatingToolbarLayout;

  private SettingsShowGamesFragmentBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull Toolbar collapsingToolbarFloating,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingToolbarLayout floatingToolbarLayout) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbarFloating = collapsingToolbarFloating;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingToolbarLayout = floatingToolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsShowGamesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsShowGamesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so bind gets the FrameLayout root instead of parent. Attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_show_games_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsShowGamesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_floating;
      Toolbar collapsingToolbarFloating = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarFloating == null) {
        break missingId;
      }

      id = R.id.root_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingToolbarLayout == null) {
        break missingId;
      }

      // Here the root is cast to FrameLayout, not ConstraintLayout; a top view of any other type
      // throws ClassCastException.
      return new SettingsShowGamesFragmentBinding((FrameLayout) rootView, appBar,
          collapsingAppBar, collapsingToolbarFloating, coordinatorLayout, floatingToolbarLayout);
    }
    // id holds the first ID that failed. For example, if app_bar is absent, the toolbar views
    // after it are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
