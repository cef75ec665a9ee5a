/*
 * Gives typed access to the play log detail screen under a ConstraintLayout root: an app bar with
 * a collapsing toolbar, a period spinner, a RecyclerView, an empty-state text and a floating
 * toolbar layout. inflate inflates the layout and delegates to bind. bind searches the root for
 * nine ids in a fixed order and returns a binding only when all of them are present; otherwise it
 * throws a NullPointerException naming the first missing id. All fields are final and set once in
 * the private constructor, so a binding never changes which views it points to.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class EachPlayLogDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ConstraintLayout contents;

  public final RecyclerView eachPlayLogDetailRecyclerview;

  public final CoordinatorLayout mainRootContainer;

  public final TextView noItemText;

  public final Spinner periodSpinner;

  public final Toolbar toolBar;

  public final FloatingToolbarLayout seslFloatingToolbarLayout;

  private EachPlayLogDetailBinding(ConstraintLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout contents,
      RecyclerView eachPlayLogDetailRecyclerview, CoordinatorLayout mainRootContainer,
      TextView noItemText, Spinner periodSpinner, Toolbar toolBar, FloatingToolbarLayout seslFloatingToolbarLayout) {
    this.rootView = rootView;
    this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contents = contents;
    this.eachPlayLogDetailRecyclerview = eachPlayLogDetailRecyclerview;
    this.mainRootContainer = mainRootContainer;
    this.noItemText = noItemText;
    this.periodSpinner = periodSpinner;
    this.toolBar = toolBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root's XML layout attributes are not
   * turned into layout params here.
   */
  public static EachPlayLogDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EachPlayLogDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is this layout's root, as bind
    // requires; attaching, when asked for, happens next.
    View root = inflater.inflate(R.layout.each_play_log_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EachPlayLogDetailBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks from here to the error path after the block; reaching the return
    // means every view was found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The field collapsingToolbar is looked up under collapsing_tool_bar_layout, so searching
      // the layout for the field's own name will not find it.
      id = R.id.collapsing_tool_bar_layout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contents;
      ConstraintLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.each_play_log_detail_recyclerview;
      RecyclerView eachPlayLogDetailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (eachPlayLogDetailRecyclerview == null) {
        break missingId;
      }

      id = R.id.main_root_container;
      CoordinatorLayout mainRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainRootContainer == null) {
        break missingId;
      }

      id = R.id.no_item_text;
      TextView noItemText = ViewBindings.findChildViewById(rootView, id);
      if (noItemText == null) {
        break missingId;
      }

      id = R.id.period_spinner;
      Spinner periodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Checked last: if this view alone is absent, all eight earlier lookups have already
      // succeeded and the error names only this id.
      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout seslFloatingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seslFloatingToolbarLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the constructor assigns the fields in
      // a different order, which changes nothing because each one is set exactly once.
      return new EachPlayLogDetailBinding((ConstraintLayout) rootView, appBar, collapsingToolbar,
          contents, eachPlayLogDetailRecyclerview, mainRootContainer, noItemText, periodSpinner,
          toolBar, seslFloatingToolbarLayout);
    }
    // Turns the id of the failed lookup, still held in id, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
