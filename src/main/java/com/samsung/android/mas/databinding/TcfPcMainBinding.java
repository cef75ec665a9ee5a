/*
 * Holds the expandable app bar, a confirm-choices button and a RecyclerView from a layout rooted
 * in a CoordinatorLayout. inflate creates the layout and optionally attaches it. bind then
 * resolves the three children by ID in that order and casts the root, producing an instance whose
 * fields are all non-null. Filling the RecyclerView and handling the button are left to the code
 * that holds this binding.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import androidx.viewbinding.ViewBinding;

public final class TcfPcMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableAppBarView appBar;

  @NonNull
  public final AppCompatButton confirmMyChoicesButton;

  @NonNull
  public final RecyclerView recyclerView;

  private TcfPcMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableAppBarView appBar, @NonNull AppCompatButton confirmMyChoicesButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmMyChoicesButton = confirmMyChoicesButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfPcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take layout params suited to
    // parent without being added twice; the addView below is the only attach.
    View root = inflater.inflate(R.layout.tcf_pc_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfPcMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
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

      // This ID resource is named recyclerView, unlike the snake_case IDs elsewhere in this
      // binding; the layout must keep that exact name or bind throws.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TcfPcMainBinding((CoordinatorLayout) rootView, appBar, confirmMyChoicesButton,
          recyclerView);
    }
    // If two children are missing, say the button and the list, only confirm_my_choices is named,
    // because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
