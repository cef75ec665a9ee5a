/*
 * Maps the instant_games_portrait_item_view layout onto a binding object: inflate builds the tree,
 * then bind resolves eight required children by id, in the order the fields are declared, and
 * passes them with the root to the private constructor. The first id with no matching view ends
 * the search and is reported through its resource name, so callers either get every view or an
 * exception.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

/**
 * Every public field is final and non-null once bind returns, so callers can use them without
 * checks.
 */
public final class InstantGamesPortraitItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView adultBadge;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topPadding;

  @NonNull
  public final ImageView typeIcon;

  private InstantGamesPortraitItemViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView adultBadge, @NonNull ConstraintLayout header,
      @NonNull ImageView nextButton, @NonNull ImageView thumbnail,
      @NonNull ConstraintLayout thumbnailContainer, @NonNull TextView title,
      @NonNull ConstraintLayout topPadding, @NonNull ImageView typeIcon) {
    this.root = root;
    this.adultBadge = adultBadge;
    this.header = header;
    this.nextButton = nextButton;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
    this.topPadding = topPadding;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InstantGamesPortraitItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantGamesPortraitItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching, when asked for, is done by
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.instant_games_portrait_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantGamesPortraitItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.adult_badge;
      // findChildViewById returns null when no child subtree of rootView has this id, which sends
      // control to the exception below.
      ImageView adultBadge = ViewBindings.findChildViewById(rootView, id);
      if (adultBadge == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      ConstraintLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_padding;
      ConstraintLayout topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new InstantGamesPortraitItemViewBinding((ConstraintLayout) rootView, adultBadge,
          header, nextButton, thumbnail, thumbnailContainer, title, topPadding, typeIcon);
    }
    // Because id is reassigned before each lookup, it holds the failing one here; if both title
    // and type_icon were absent, title is checked first and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
