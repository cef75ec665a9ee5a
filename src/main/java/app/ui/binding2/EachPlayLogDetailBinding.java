/*
 * Holds typed references to the views of the each_play_log_detail layout: app bar, toolbar, period
 * spinner, list and an empty-state text. inflate builds the tree and passes its root to bind. bind
 * looks up nine ids in order and either returns the binding or throws and names the first missing
 * id. Every field is final and set once, so the object stays tied to the tree it was built from.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class EachPlayLogDetailBinding implements ViewBinding {
  /**
   * Returned by getRootView with its ConstraintLayout type and by getRoot as a View. bind casts
   * the given root to ConstraintLayout, so a different root type fails there.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final ConstraintLayout contents;

  public final RecyclerView eachPlayLogDetailRecyclerview;

  public final CoordinatorLayout mainRootContainer;

  public final TextView noItemText;

  public final Spinner periodSpinner;

  public final FloatingToolbarLayout seslFloatingToolbarLayout;

  public final Toolbar toolBar;

  private EachPlayLogDetailBinding(ConstraintLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbarLayout,
      ConstraintLayout contents,
      RecyclerView eachPlayLogDetailRecyclerview,
      CoordinatorLayout mainRootContainer, TextView noItemText,
      Spinner periodSpinner, FloatingToolbarLayout seslFloatingToolbarLayout,
      Toolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contents = contents;
    this.eachPlayLogDetailRecyclerview = eachPlayLogDetailRecyclerview;
    this.mainRootContainer = mainRootContainer;
    this.noItemText = noItemText;
    this.periodSpinner = periodSpinner;
    this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
    this.toolBar = toolBar;
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  public static EachPlayLogDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EachPlayLogDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than parent. Adding it
    // to parent afterwards attaches it the same way, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.each_play_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EachPlayLogDetailBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any lookup skips the remaining lookups and the return, landing on the error
    // path after the block. A view found under the right id but with a different class throws
    // ClassCastException at its cast instead.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_tool_bar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.contents;
      ConstraintLayout contents = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.each_play_log_detail_recyclerview;
      RecyclerView eachPlayLogDetailRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (eachPlayLogDetailRecyclerview == null) {
        break missingId;
      }

      id = R.id.main_root_container;
      CoordinatorLayout mainRootContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainRootContainer == null) {
        break missingId;
      }

      id = R.id.no_item_text;
      TextView noItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemText == null) {
        break missingId;
      }

      id = R.id.period_spinner;
      Spinner periodSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (seslFloatingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Every local is non-null by this point, so callers can use each field without null checks.
      return new EachPlayLogDetailBinding((ConstraintLayout) rootView, appBar, collapsingToolbarLayout,
          contents, eachPlayLogDetailRecyclerview, mainRootContainer, noItemText, periodSpinner,
          seslFloatingToolbarLayout, toolBar);
    }
    // id still holds the lookup that failed. For instance, if contents is missing, app_bar and
    // collapsing_tool_bar_layout were found and the message names contents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
