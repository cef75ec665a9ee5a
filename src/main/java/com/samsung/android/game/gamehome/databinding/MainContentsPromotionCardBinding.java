/*
 * Binds the main_contents_promotion_card layout: inflate creates the card and bind fetches the
 * close button, an inner container, the icon and the text by id, in that order, returning a
 * binding that wraps them with the ConstraintLayout root or throwing for the first id not found.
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

public final class MainContentsPromotionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  /**
   * A separate ConstraintLayout found by the container id, held apart from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView promotionIcon;

  @NonNull
  public final TextView promotionText;

  private MainContentsPromotionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ConstraintLayout container,
      @NonNull ImageView promotionIcon, @NonNull TextView promotionText) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.container = container;
    this.promotionIcon = promotionIcon;
    this.promotionText = promotionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentsPromotionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentsPromotionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is never attached by the inflater itself; when attachToParent is true,
    // parent.addView does it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.main_contents_promotion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentsPromotionCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_close;
      // Order matters only for the message: with both button_close and promotion_text absent, the
      // break happens at button_close and that name is reported.
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.promotion_icon;
      ImageView promotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionIcon == null) {
        break missingId;
      }

      id = R.id.promotion_text;
      TextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      // buttonClose and promotionIcon are both ImageViews, so their positions in this call must
      // match the constructor or they swap silently.
      return new MainContentsPromotionCardBinding((ConstraintLayout) rootView, buttonClose,
          container, promotionIcon, promotionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
