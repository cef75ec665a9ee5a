/*
 * Binds a fragment layout with a FrameLayout root that holds an app bar, a collapsing toolbar,
 * title and description texts, an empty-state view, a list and a toolbar background view. inflate
 * builds the tree and passes it to bind. bind looks up nine children in a fixed order and stops at
 * the first absent one. Either every field is filled or bind throws, so a caller never gets a
 * partly bound object. getRoot and getRootLayout return the same FrameLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class GalaxyRankingListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * This field is filled from the view with id collapsing_toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView gameListsDescription;

  @NonNull
  public final TextView gameListsTitle;

  /**
   * Kept as a plain View, so any view class with the empty_view id is accepted without a cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Also a plain View, filled from the tool_bar_background id without a cast.
   */
  @NonNull
  public final View toolBarBackground;

  private GalaxyRankingListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull Toolbar toolbar, @NonNull TextView gameListsDescription,
      @NonNull TextView gameListsTitle, @NonNull View emptyView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout titleLayout, @NonNull View toolBarBackground) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.toolbar = toolbar;
    this.gameListsDescription = gameListsDescription;
    this.gameListsTitle = gameListsTitle;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.toolBarBackground = toolBarBackground;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GalaxyRankingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalaxyRankingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so its layout params apply to the root, but attach is false so the flag
    // below controls adding it.
    View root = inflater.inflate(R.layout.galaxy_ranking_list_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalaxyRankingListFragmentBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, for the error message
    int id;
    // Example: if app_bar and collapsing_app_bar are found but collapsing_toolbar is not, the
    // break leaves id at R.id.collapsing_toolbar. The message then names that id, and the six
    // later views are never looked up.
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
      id = R.id.collapsing_toolbar;
      // A view with the right id but the wrong class fails here with ClassCastException, not with
      // the missing-view error.
      Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.common_game_lists_description;
      TextView commonGameListsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonGameListsDescription == null) {
        break missingId;
      }
      id = R.id.common_game_lists_title;
      TextView commonGameListsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonGameListsTitle == null) {
        break missingId;
      }
      id = R.id.empty_view;
      // No cast here, matching the plain View type of the emptyView field.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      id = R.id.tool_bar_background;
      View toolBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBackground == null) {
        break missingId;
      }
      // Arguments must follow the constructor's order: collapsingToolbar fills toolbar, and the
      // commonGameLists values fill the gameLists fields. Swapping the two TextViews would compile
      // but bind the wrong views.
      return new GalaxyRankingListFragmentBinding((FrameLayout) rootView, appBar,
          collapsingAppBar, collapsingToolbar, commonGameListsDescription, commonGameListsTitle,
          emptyView, recyclerView, titleLayout, toolBarBackground);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
