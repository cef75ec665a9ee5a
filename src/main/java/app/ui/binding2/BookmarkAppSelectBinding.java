/*
 * Wraps the views of the bookmark_app_select_fragment layout in one object with a typed public
 * field per view, so callers reach the app bar, search view, list, empty-state texts and progress
 * views without looking them up by id. Either inflate overload builds the view tree and then calls
 * bind, and bind can also be used on a tree inflated elsewhere. bind looks up each required id in
 * a fixed order and builds the object only when all are found; otherwise it throws and names the
 * first missing id. Every field is final and set once in the private constructor, so a binding
 * stays tied to one tree.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class BookmarkAppSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is exposed through getRootView with its concrete FrameLayout
   * type and through getRoot as a plain View.
   */
  private final FrameLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingAppBar;

  public final TextView emptyItemSubtext;

  public final TextView emptyItemText;

  public final FloatingBottomLayout floatingSearchContainer;

  public final ScrollView noItem;

  public final TextView noResult;

  public final FrameLayout progress;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view; bind builds it from
   * the view with id progress_bar.
   */
  public final CommonProgressBarBinding progressBar;

  public final RecyclerView recyclerView;

  public final CoordinatorLayout rootLayout;

  public final SearchView searchView;

  public final FloatingToolbarLayout seslFloatingToolbarLayout;

  public final Toolbar toolbar;

  private BookmarkAppSelectBinding(FrameLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingAppBar, TextView emptyItemSubtext,
      TextView emptyItemText, FloatingBottomLayout floatingSearchContainer,
      ScrollView noItem, TextView noResult, FrameLayout progress,
      CommonProgressBarBinding progressBar, RecyclerView recyclerView,
      CoordinatorLayout rootLayout, SearchView searchView,
      FloatingToolbarLayout seslFloatingToolbarLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.emptyItemSubtext = emptyItemSubtext;
    this.emptyItemText = emptyItemText;
    this.floatingSearchContainer = floatingSearchContainer;
    this.noItem = noItem;
    this.noResult = noResult;
    this.progress = progress;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
    this.toolbar = toolbar;
  }

  public final FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, typed only as View to meet the ViewBinding contract.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and gets no layout params from a
   * container; the caller must add it to a parent.
   */
  public static BookmarkAppSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookmarkAppSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // while a non-null parent still supplies layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_app_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookmarkAppSelectBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path after it, so the return inside
    // runs only when every lookup succeeded. Each lookup searches the root's descendants, and a
    // view found with the right id but another class throws ClassCastException at its cast.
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

      id = R.id.empty_item_subtext;
      TextView emptyItemSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyItemSubtext == null) {
        break missingId;
      }

      id = R.id.empty_item_text;
      TextView emptyItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyItemText == null) {
        break missingId;
      }

      id = R.id.floating_search_container;
      FloatingBottomLayout floatingSearchContainer = (FloatingBottomLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchContainer == null) {
        break missingId;
      }

      id = R.id.no_item;
      ScrollView noItem = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (noItem == null) {
        break missingId;
      }

      id = R.id.no_result;
      TextView noResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Kept as a plain View because it is only passed on to CommonProgressBarBinding.bind.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      CommonProgressBarBinding binding_progressBar = CommonProgressBarBinding.bind(progressBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (seslFloatingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new BookmarkAppSelectBinding((FrameLayout) rootView, appBar, collapsingAppBar,
          emptyItemSubtext, emptyItemText, floatingSearchContainer, noItem, noResult, progress,
          binding_progressBar, recyclerView, rootLayout, searchView, seslFloatingToolbarLayout,
          toolbar);
    }
    // Reached only through a break, so id is the first id in lookup order that was not found. For
    // example, if app_bar is present but collapsing_app_bar is not, the message names
    // collapsing_app_bar and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
