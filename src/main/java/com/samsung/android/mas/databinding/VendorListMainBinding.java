/*
 * Binds the main vendor list screen: an expandable app bar, a confirm button and its container,
 * two recycler views and a contents layout, all under a CoordinatorLayout root. inflate expands
 * tcf_vendor_list_main_layout detached, attaches it only on request, and passes the root to bind.
 * bind looks up the six children in a fixed order. It returns a binding only when all of them
 * resolve, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class VendorListMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableAppBarView appBar;

  /**
   * Typed as AppCompatButton, so the view carrying confirm_my_choices must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatButton confirmMyChoicesButton;

  @NonNull
  public final FrameLayout confirmMyChoicesContainer;

  /**
   * The scrollable and unscrollable lists use separate ids, and bind fails unless both are
   * present.
   */
  @NonNull
  public final RecyclerView scrollableRecyclerView;

  @NonNull
  public final RecyclerView unscrollableRecyclerView;

  @NonNull
  public final ConstraintLayout vendorContents;

  /**
   * Reached only from bind after every lookup has succeeded, so each stored field is non-null.
   */
  private VendorListMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableAppBarView appBar, @NonNull AppCompatButton confirmMyChoicesButton,
      @NonNull FrameLayout confirmMyChoicesContainer,
      @NonNull RecyclerView scrollableRecyclerView,
      @NonNull RecyclerView unscrollableRecyclerView, @NonNull ConstraintLayout vendorContents) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmMyChoicesButton = confirmMyChoicesButton;
    this.confirmMyChoicesContainer = confirmMyChoicesContainer;
    this.scrollableRecyclerView = scrollableRecyclerView;
    this.unscrollableRecyclerView = unscrollableRecyclerView;
    this.vendorContents = vendorContents;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // is the tree bind must search.
    View root = inflater.inflate(R.layout.tcf_vendor_list_main_layout, parent, false);
    // parent is used only here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorListMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on a break it holds the failing id. For example, if
    // app_bar and confirm_my_choices resolve but confirm_my_choices_container does not, the
    // message names the container.
    missingId: {
      // Each lookup is scoped to this rootView, so the same app_bar id name used by other layouts
      // does not clash here.
      id = R.id.app_bar;
      ExpandableAppBarView appBar = (ExpandableAppBarView) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirm_my_choices;
      AppCompatButton confirmMyChoicesButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmMyChoicesButton == null) {
        break missingId;
      }

      id = R.id.confirm_my_choices_container;
      FrameLayout confirmMyChoicesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmMyChoicesContainer == null) {
        break missingId;
      }

      id = R.id.scrollable_recyclerView;
      RecyclerView scrollableRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scrollableRecyclerView == null) {
        break missingId;
      }

      id = R.id.unscrollable_recyclerView;
      RecyclerView unscrollableRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (unscrollableRecyclerView == null) {
        break missingId;
      }

      id = R.id.vendor_contents;
      ConstraintLayout vendorContents = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vendorContents == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout happens only after all six lookups pass, and a
      // different root type throws ClassCastException.
      return new VendorListMainBinding((CoordinatorLayout) rootView, appBar, confirmMyChoicesButton,
          confirmMyChoicesContainer, scrollableRecyclerView, unscrollableRecyclerView,
          vendorContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
