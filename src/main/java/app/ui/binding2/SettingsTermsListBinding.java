/*
 * Binds a layout with a FrameLayout root to six children: an app bar, a collapsing toolbar layout,
 * a toolbar, a floating toolbar, a coordinator layout and a RecyclerView. inflate builds the
 * hierarchy, optionally attaches it to a parent, and passes it to bind. bind finds the six
 * children by id in order and throws on the first one missing. The root itself has no id lookup
 * and is reached through getRoot or getRootView.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class SettingsTermsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FloatingToolbarLayout seslFloatingToolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  private SettingsTermsListBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout rootLayout,
      @NonNull FloatingToolbarLayout seslFloatingToolbarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public final FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTermsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the hierarchy with no parent, so the root is detached and gets no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTermsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root. When attachToParent is true,
    // addView attaches it, and a null parent throws.
    View root = inflater.inflate(R.layout.settings_terms_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTermsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing.
    int id;
    // id tracks the current lookup so that the error after the block can name the missing view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar =
          (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      // The resource id is recyclerview while the field is recyclerView; the lookup must use the
      // id as spelled in the layout.
      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      CoordinatorLayout rootLayout = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout seslFloatingToolbarLayout =
          (FloatingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seslFloatingToolbarLayout == null) {
        break missingId;
      }

      // Unlike the layout bound as SettingsTermsBinding, the toolbar here is looked up under the
      // toolbar id, not collapsing_toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new SettingsTermsListBinding((FrameLayout) rootView, appBar, collapsingAppBar,
          recyclerView, rootLayout, seslFloatingToolbarLayout, toolbar);
    }
    // For example, if the RecyclerView is missing, app_bar and collapsing_app_bar resolve and id
    // stays at recyclerview's id. The message then ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
