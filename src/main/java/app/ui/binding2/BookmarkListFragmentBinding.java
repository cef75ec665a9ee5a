/*
 * Wraps an inflated bookmark list layout and holds typed references to fourteen named views below
 * its FrameLayout root, three of them as nested bindings for included layouts. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing view tree to
 * bind, and both routes end in bind. bind looks up every required child in a fixed order, stops at
 * the first one it cannot find, and throws with that view's resource name. A binding object is
 * only built once every lookup has succeeded, so its fields are never null and are never
 * reassigned.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class BookmarkListFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot and getRootLayout, which
   * both return this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for an included layout: bind wraps the child found under action_mode_view with
   * ActionModeViewBinding.bind, so the included views are reached through this object rather than
   * through fields here.
   */
  @NonNull
  public final ActionModeViewBinding actionModeView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final FloatingBottomLayout floatingBottomContainer;

  @NonNull
  public final ConstraintLayout noItem;

  @NonNull
  public final CommonNoItemViewBinding noItemLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not the root: this is a ConstraintLayout found by id somewhere below the FrameLayout root,
   * while getRootLayout returns the root FrameLayout itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FloatingToolbarLayout seslFloatingToolbarLayout;

  @NonNull
  public final BookmarkListTipsBinding tipsContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances only come from bind, which has already found every argument; the
   * constructor only stores references and does no checks of its own.
   */
  private BookmarkListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ActionModeViewBinding actionModeView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout contentLayout,
      @NonNull FloatingBottomLayout floatingBottomContainer, @NonNull ConstraintLayout noItem,
      @NonNull CommonNoItemViewBinding noItemLayout, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull FloatingToolbarLayout seslFloatingToolbarLayout,
      @NonNull BookmarkListTipsBinding tipsContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionModeView = actionModeView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.floatingBottomContainer = floatingBottomContainer;
    this.noItem = noItem;
    this.noItemLayout = noItemLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
    this.tipsContainer = tipsContainer;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object as getRoot but typed as FrameLayout, so callers need no cast.
   */
  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BookmarkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build matching layout params; attaching is
   * always left false there and done by addView afterwards when attachToParent is set. With
   * attachToParent true the parent must be non-null, because parent.addView would throw on null.
   */
  @NonNull
  public static BookmarkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookmark_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout, since the cast at the end fails otherwise, and to
   * contain every id looked up below.
   */
  @NonNull
  public static BookmarkListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break leaves the labelled block, id still
    // holds the first id that was missing. Lookups run in the order written, so with both app_bar
    // and toolbar absent the error names app_bar.
    missingId: {
      id = R.id.action_mode_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      View actionModeView = ViewBindings.findChildViewById(rootView, id);
      if (actionModeView == null) {
        break missingId;
      }
      // Included layouts are bound as soon as they are found; the nested bind checks its own
      // children and can throw its own missing-view error before the remaining ids here are
      // checked.
      ActionModeViewBinding binding_actionModeView = ActionModeViewBinding.bind(actionModeView);

      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      BottomNavigationView bottomBar = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CoordinatorLayout contentLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.floating_bottom_container;
      FloatingBottomLayout floatingBottomContainer = (FloatingBottomLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomContainer == null) {
        break missingId;
      }

      id = R.id.no_item;
      ConstraintLayout noItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noItem == null) {
        break missingId;
      }

      id = R.id.no_item_layout;
      View noItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemLayout == null) {
        break missingId;
      }
      CommonNoItemViewBinding binding_noItemLayout = CommonNoItemViewBinding.bind(noItemLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (seslFloatingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tips_container;
      View tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }
      BookmarkListTipsBinding binding_tipsContainer = BookmarkListTipsBinding.bind(tipsContainer);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BookmarkListFragmentBinding((FrameLayout) rootView, binding_actionModeView,
          appBar, bottomBar, collapsingToolbar, contentLayout, floatingBottomContainer,
          noItem, binding_noItemLayout, recyclerView, rootLayout, scrollView,
          seslFloatingToolbarLayout, binding_tipsContainer, toolbar);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
