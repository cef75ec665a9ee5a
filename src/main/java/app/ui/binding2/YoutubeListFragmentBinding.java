/*
 * Holds typed references to the views of the YouTube list screen, all under a FrameLayout root.
 * These are an app bar with a collapsing toolbar, description and error texts, a nested scroll
 * view, a floating toolbar, and the RecyclerView list inside a CardView. inflateInto and
 * inflateAttached inflate youtube_list_fragment and end in bind. bind looks up nine ids in a fixed
 * order. It either builds the binding with all of them or throws an exception naming the first one
 * it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class YoutubeListFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingAppBar;

  public final Toolbar collapsingToolbar;

  public final TextView description;

  public final TextView error;

  public final FloatingToolbarLayout floatingToolbar;

  public final NestedScrollView scrollView;

  public final RecyclerView youtubeList;

  public final CardView youtubeListContainer;

  /**
   * scrollView comes before floatingToolbar here, the reverse of the field order; their differing
   * types make a swap fail to compile.
   */
  private YoutubeListFragmentBinding(FrameLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingAppBar, Toolbar collapsingToolbar,
      TextView description, TextView error,
      NestedScrollView scrollView, FloatingToolbarLayout floatingToolbar,
      RecyclerView youtubeList, CardView youtubeListContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.error = error;
    this.floatingToolbar = floatingToolbar;
    this.scrollView = scrollView;
    this.youtubeList = youtubeList;
    this.youtubeListContainer = youtubeListContainer;
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout params are not generated from a parent, and the view is
   * left detached.
   */
  public static YoutubeListFragmentBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static YoutubeListFragmentBinding inflateAttached(LayoutInflater inflater,
      ViewGroup attachedParent, boolean attachedParentAndAttachToParent) {
    // attachToRoot is false even when attaching is requested. The view is added below, so inflate
    // returns the layout root rather than the parent.
    View view = inflater.inflate(R.layout.youtube_list_fragment, attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  public static YoutubeListFragmentBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      // The lookup result is cast to the expected type. A view of another class under this id
      // therefore throws ClassCastException instead of the missing-view error.
      CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = (TextView) ViewBindings.findChildViewById(view, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      // The floating toolbar is looked up under the id sesl_floating_toolbar_layout, whose name
      // does not match the field.
      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout floatingToolbar = (FloatingToolbarLayout) ViewBindings.findChildViewById(view, id);
      if (floatingToolbar == null) {
        break missingId;
      }

      id = R.id.youtube_list;
      RecyclerView youtubeList = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (youtubeList == null) {
        break missingId;
      }

      id = R.id.youtube_list_container;
      CardView youtubeListContainer = (CardView) ViewBindings.findChildViewById(view, id);
      if (youtubeListContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null.
      return new YoutubeListFragmentBinding((FrameLayout) view, appBar, collapsingAppBar,
          collapsingToolbar, description, error, scrollView, floatingToolbar, youtubeList,
          youtubeListContainer);
    }
    // getResourceName turns the int id into its full resource name for the message; an unknown id
    // makes it throw Resources.NotFoundException instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
