/*
 * Binds the my_play_log_detail screen layout: a ConstraintLayout root with an app bar, collapsing
 * toolbar, content container, recycler list, period spinner, floating toolbar, toolbar and
 * description text. It also holds a progress area that is wrapped in its own nested binding.
 * inflate builds the tree and calls bind. bind finds each child by ID in order and throws on the
 * first one missing, so callers get either a complete binding or an exception.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.databinding.CommonProgressViewBinding;

/** View binding for the {@code my_play_log_detail} layout. */
public final class MyPlayLogDetailBinding implements ViewBinding {

  private final ConstraintLayout root;
  public final AppBarLayout appBar;
  public final CollapsingToolbarLayout collapsingToolBarLayout;
  public final ConstraintLayout contents;
  public final CoordinatorLayout mainRootContainer;
  /**
   * Filled from the my_play_log_detail_recyclerview ID; the field and ID names differ.
   */
  public final RecyclerView playLogDetailRecyclerView;
  public final Spinner periodSpinner;
  /**
   * This is not a view but a nested binding, built by CommonProgressViewBinding.bind from the view
   * found under the progress ID.
   */
  public final CommonProgressViewBinding progress;
  /**
   * Filled from the sesl_floating_toolbar_layout ID.
   */
  public final FloatingToolbarLayout floatingToolbarLayout;
  public final Toolbar toolBar;
  public final TextView userDescription;

  private MyPlayLogDetailBinding(
      ConstraintLayout root,
      AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolBarLayout,
      ConstraintLayout contents,
      CoordinatorLayout mainRootContainer,
      RecyclerView playLogDetailRecyclerView,
      Spinner periodSpinner,
      CommonProgressViewBinding progress,
      FloatingToolbarLayout floatingToolbarLayout,
      Toolbar toolBar,
      TextView userDescription) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.contents = contents;
    this.mainRootContainer = mainRootContainer;
    this.playLogDetailRecyclerView = playLogDetailRecyclerView;
    this.periodSpinner = periodSpinner;
    this.progress = progress;
    this.floatingToolbarLayout = floatingToolbarLayout;
    this.toolBar = toolBar;
    this.userDescription = userDescription;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type; getRoot returns the same object
   * typed as View.
   */
  public final ConstraintLayout getRootView() {
    return root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Lookups run in this order: app_bar, collapsing_tool_bar_layout, contents, main_root_container,
   * the recycler view, period_spinner, progress, the floating toolbar, tool_bar and
   * user_description. The first null ends the method with a NullPointerException naming that ID. A
   * view of an unexpected class ends it with a ClassCastException at its cast.
   */
  public static MyPlayLogDetailBinding bind(View view) {
    int id;
    id = R.id.app_bar;
    AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (appBar == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.collapsing_tool_bar_layout;
    CollapsingToolbarLayout collapsingToolBarLayout =
        (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (collapsingToolBarLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.contents;
    ConstraintLayout contents = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (contents == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.main_root_container;
    CoordinatorLayout mainRootContainer = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (mainRootContainer == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.my_play_log_detail_recyclerview;
    RecyclerView playLogDetailRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (playLogDetailRecyclerView == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.period_spinner;
    // Casts to Spinner, so a different widget under period_spinner fails with ClassCastException
    // rather than at the null check.
    Spinner periodSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (periodSpinner == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.progress;
    // Kept as a plain View without a cast, because its children are resolved by the nested binding
    // rather than here.
    View progress = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (progress == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs the nested bind right after the null check, before the remaining lookups continue.
    // Whatever that bind throws propagates out of this method.
    CommonProgressViewBinding progressBinding = CommonProgressViewBinding.bind(progress);
    id = R.id.sesl_floating_toolbar_layout;
    FloatingToolbarLayout floatingToolbarLayout =
        (FloatingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (floatingToolbarLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.tool_bar;
    Toolbar toolBar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (toolBar == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.user_description;
    TextView userDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (userDescription == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is the passed view cast to ConstraintLayout, and the progress slot receives the
    // nested binding, not the raw view.
    return new MyPlayLogDetailBinding(
        (ConstraintLayout) view,
        appBar,
        collapsingToolBarLayout,
        contents,
        mainRootContainer,
        playLogDetailRecyclerView,
        periodSpinner,
        progressBinding,
        floatingToolbarLayout,
        toolBar,
        userDescription);
  }

  /**
   * Convenience form with no parent and no attaching; the caller adds getRoot to a container
   * itself.
   */
  public static MyPlayLogDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyPlayLogDetailBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, when given, only supplies layout parameters,
    // and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.my_play_log_detail, parent, false);
    // Requires a non-null parent when true; otherwise parent.addView would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
