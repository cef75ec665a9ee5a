/*
 * Gives typed access to the instant_games_square_item_view layout, using the same eight child ids
 * and field types as InstantGamesPortraitItemViewBinding and differing only in the layout resource
 * inflated. inflate creates the tree and calls bind, which resolves the children in declaration
 * order and builds the instance around the ConstraintLayout root. The first unresolved id aborts
 * bind with a NullPointerException carrying that id's resource name.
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
 * Instances come only from bind, so each public field is non-null and fixed once set.
 */
public final class InstantGamesSquareItemViewBinding implements ViewBinding {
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

  private InstantGamesSquareItemViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView adultBadge, @NonNull ConstraintLayout header,
      @NonNull ImageView nextButton, @NonNull ImageView thumbnail,
      @NonNull ConstraintLayout thumbnailContainer, @NonNull TextView title,
      @NonNull ConstraintLayout topPadding, @NonNull ImageView typeIcon) {
    // Plain assignments with no checks; the non-null guarantee comes from bind.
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
  public static InstantGamesSquareItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantGamesSquareItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets parent shape the root's layout params; the
    // explicit addView below does the attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.instant_games_square_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantGamesSquareItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.adult_badge;
      // A null here means no view under rootView has adult_badge, and the labeled break skips
      // construction.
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

      // Only reached once all eight views were found; a root that is not a ConstraintLayout would
      // throw ClassCastException at this cast.
      return new InstantGamesSquareItemViewBinding((ConstraintLayout) rootView, adultBadge, header,
          nextButton, thumbnail, thumbnailContainer, title, topPadding, typeIcon);
    }
    // id was reassigned before every lookup, so it names the one that failed; a missing thumbnail,
    // for example, produces a message ending in a name of the form package:id/thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
