/*
 * Binds the category_fragment layout to typed view references: inflate builds the view tree and
 * hands its root to bind, which looks up seven required children by id and stores them with the
 * root in a new instance. bind can also wrap a tree inflated elsewhere. Lookups run in a fixed
 * order and stop at the first absent view, which is reported by resource name in a
 * NullPointerException, so a returned instance never holds a null view.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

/**
 * Only bind creates instances, as the constructor is private, and each field is assigned once
 * there.
 */
public final class CategoryFragmentBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so a layout whose root is not a FrameLayout fails there
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final Toolbar collapsingToolbar;

  @NonNull
  public final TextView error;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final CardView gameListContainer;

  private CategoryFragmentBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView categoryList, @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull Toolbar collapsingToolbar, @NonNull TextView error, @NonNull RecyclerView gameList,
      @NonNull CardView gameListContainer) {
    this.root = root;
    this.appBar = appBar;
    this.categoryList = categoryList;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.error = error;
    this.gameList = gameList;
    this.gameListContainer = gameListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params from it, while
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.category_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the children of rootView and returns null when none of them has
      // the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.game_list_container;
      CardView gameListContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameListContainer == null) {
        break missingId;
      }

      return new CategoryFragmentBinding((FrameLayout) rootView, appBar, categoryList,
          collapsingAppBar, collapsingToolbar, error, gameList, gameListContainer);
    }
    // id holds the last one assigned, which is the failing lookup; if both error and game_list
    // were absent, error is checked first, so a name of the form package:id/error ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
