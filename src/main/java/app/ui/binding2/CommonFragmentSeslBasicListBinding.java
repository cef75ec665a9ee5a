/*
 * Binds the basic list layout: a FrameLayout root containing a CoordinatorLayout with an app bar,
 * collapsing toolbar, toolbar, RecyclerView and a progress area. inflate loads the layout and
 * passes the root to bind, which finds the six children in a fixed order and stops at the first
 * absent one with a NullPointerException naming it. The progress area is wrapped in its own
 * CommonProgressViewBinding, so its children are reached through progressLayout rather than
 * directly.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class CommonFragmentSeslBasicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * Nested binding built from the view with ID progress; its own fields hold that view's children.
   */
  @NonNull
  public final CommonProgressViewBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  private CommonFragmentSeslBasicListBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull CommonProgressViewBinding progressLayout, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentSeslBasicListBinding bind(@NonNull View rootView) {
    // Lookups run in field order: app_bar, collapsing_app_bar, progress, recyclerview,
    // root_layout, toolbar. If the first four are found but root_layout is not, id is
    // R.id.root_layout at the break, and the thrown message names that resource while toolbar is
    // never searched.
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

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested bind runs only after progress was found, so it never receives null; any
      // exception it throws passes straight out of this bind.
      CommonProgressViewBinding progressLayout = CommonProgressViewBinding.bind(progress);

      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Despite its ID, this is the CoordinatorLayout child; the binding's root stays the outer
      // FrameLayout.
      id = R.id.root_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CommonFragmentSeslBasicListBinding((FrameLayout) rootView, appBar,
          collapsingAppBar, progressLayout, recyclerView, coordinatorLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonFragmentSeslBasicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentSeslBasicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with attachToRoot false lets LayoutInflater build the view's layout
    // parameters from parent without adding it; attaching, when asked, happens in the next step
    // through addView.
    View root = inflater.inflate(R.layout.common_fragment_sesl_basic_list_with_no_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
