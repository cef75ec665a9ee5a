/*
 * Holds typed references for a notification list screen: an app bar with a collapsing toolbar and
 * an action-mode toolbar, a sub-tab bar, a scroll view and a RecyclerView, a bottom navigation
 * bar, and three included sub-layouts wrapped in their own bindings. inflate inflates the layout
 * and calls bind. bind looks up fourteen ids in a fixed order and either returns a fully populated
 * binding or throws for the first id it cannot find. For the included action-mode, no-item and
 * progress views, bind builds nested bindings from the found views, so callers reach the inner
 * views through those objects.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.gamehome.R;

public final class NotificationListFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found under action_mode_view.
   */
  public final CommonMultiSelectActionModeViewBinding actionModeView;

  public final AppBarLayout appBar;

  public final BottomNavigationView bottomBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ConstraintLayout containerSubTab;

  public final CoordinatorLayout contentLayout;

  public final CommonNoItemViewBinding noItem;

  public final CommonProgressBarViewBinding progress;

  public final RecyclerView recyclerview;

  public final ConstraintLayout rootLayout;

  public final NestedScrollView scrollView;

  public final TabLayout subTab;

  public final Toolbar toolbar;

  /**
   * A second Toolbar, distinct from toolbar; the two are found under different ids.
   */
  public final Toolbar toolbarActionMode;

  private NotificationListFragmentBinding(FrameLayout rootView,
      CommonMultiSelectActionModeViewBinding actionModeView, AppBarLayout appBar,
      BottomNavigationView bottomBar, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout containerSubTab, CoordinatorLayout contentLayout,
      CommonNoItemViewBinding noItem, CommonProgressBarViewBinding progress,
      RecyclerView recyclerview, ConstraintLayout rootLayout, NestedScrollView scrollView,
      TabLayout subTab, Toolbar toolbar, Toolbar toolbarActionMode) {
    this.rootView = rootView;
    this.actionModeView = actionModeView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.collapsingToolbar = collapsingToolbar;
    this.containerSubTab = containerSubTab;
    this.contentLayout = contentLayout;
    this.noItem = noItem;
    this.progress = progress;
    this.recyclerview = recyclerview;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.subTab = subTab;
    this.toolbar = toolbar;
    this.toolbarActionMode = toolbarActionMode;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NotificationListFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned root belongs to this layout, then attaches by
   * hand when attachToParent is true, which requires a non-null parent.
   */
  public static NotificationListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationListFragmentBinding bind(View rootView) {
    int id;
    // Labeled block: a null lookup breaks out to the throw after it, and reaching the return means
    // all fourteen views were found.
    missingId: {
      id = R.id.action_mode_view;
      // Found as a plain View because only its nested binding is kept.
      View actionModeView = ViewBindings.findChildViewById(rootView, id);
      if (actionModeView == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups; if it throws, the exception comes from the
      // included layout and not from this method's missing-id path.
      CommonMultiSelectActionModeViewBinding binding_actionModeView = CommonMultiSelectActionModeViewBinding.bind(actionModeView);

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_sub_tab;
      ConstraintLayout containerSubTab = ViewBindings.findChildViewById(rootView, id);
      if (containerSubTab == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CoordinatorLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.no_item;
      View noItem = ViewBindings.findChildViewById(rootView, id);
      if (noItem == null) {
        break missingId;
      }
      // Same pattern as the action-mode view: null is checked first, then only the nested binding
      // is kept.
      CommonNoItemViewBinding binding_noItem = CommonNoItemViewBinding.bind(noItem);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Third nested binding; the raw progress view itself is not stored.
      CommonProgressBarViewBinding binding_progress = CommonProgressBarViewBinding.bind(progress);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_tab;
      TabLayout subTab = ViewBindings.findChildViewById(rootView, id);
      if (subTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_action_mode;
      Toolbar toolbarActionMode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionMode == null) {
        break missingId;
      }

      // Nested bindings are passed in place of the raw views; the cast requires the root to be a
      // FrameLayout.
      return new NotificationListFragmentBinding((FrameLayout) rootView, binding_actionModeView,
          appBar, bottomBar, collapsingToolbar, containerSubTab, contentLayout, binding_noItem,
          binding_progress, recyclerview, rootLayout, scrollView, subTab, toolbar,
          toolbarActionMode);
    }
    // If only sub_tab is absent, eleven lookups and all three nested binds have already run, and
    // the message names sub_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
