/*
 * Binds the instant games screen layout: inflate builds the tree from instant_games_fragment, and
 * bind pulls out ten required children, including the app bar, both toolbar views, the list and
 * its card container, and two text views. Lookups run in a fixed order and stop at the first
 * missing id, which bind reports by resource name in a NullPointerException. A binding that is
 * built successfully has every field non-null, and the final fields never change.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class InstantGamesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Watch the naming: collapsingAppBar is the CollapsingToolbarLayout, while collapsingToolbar
   * holds the plain Toolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final Toolbar collapsingToolbar;

  @NonNull
  public final ConstraintLayout contents;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView error;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final CardView gameListContainer;

  /**
   * A CoordinatorLayout found below the root, not the root itself; the actual root is the
   * FrameLayout returned by getRootLayout.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FloatingToolbarLayout seslFloatingToolbarLayout;

  /**
   * Stores views that bind has already resolved; only bind calls it.
   */
  private InstantGamesFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull Toolbar collapsingToolbar,
      @NonNull ConstraintLayout contents, @NonNull TextView description, @NonNull TextView error,
      @NonNull RecyclerView gameList, @NonNull CardView gameListContainer,
      @NonNull CoordinatorLayout rootLayout,
      @NonNull FloatingToolbarLayout seslFloatingToolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contents = contents;
    this.description = description;
    this.error = error;
    this.gameList = gameList;
    this.gameListContainer = gameListContainer;
    this.rootLayout = rootLayout;
    this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
  }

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
   * Shorthand for inflating detached, with no parent and therefore no container layout params.
   */
  @NonNull
  public static InstantGamesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; attaching happens through addView,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static InstantGamesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instant_games_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantGamesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any missing view breaks out with id set to that view's id, and only the path
    // where every view is found reaches the return.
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
      // Cast to Toolbar: if the view under this id has a different type, a ClassCastException is
      // thrown here instead of the missing-view error.
      Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contents;
      ConstraintLayout contents = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.game_list;
      RecyclerView gameList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.game_list_container;
      CardView gameListContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (gameListContainer == null) {
        break missingId;
      }

      id = R.id.root_layout;
      CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (seslFloatingToolbarLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new InstantGamesFragmentBinding((FrameLayout) rootView, appBar, collapsingAppBar,
          collapsingToolbar, contents, description, error, gameList, gameListContainer, rootLayout,
          seslFloatingToolbarLayout);
    }
    // Example: if error is missing, id is R.id.error here, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
