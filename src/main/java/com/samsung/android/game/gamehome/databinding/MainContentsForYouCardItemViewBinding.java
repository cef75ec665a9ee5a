/*
 * Binds the main_contents_for_you_card_item_view layout, rooted at a CardView, to eight typed
 * fields: four ImageViews, three ConstraintLayouts and a TextView. inflate produces the root
 * detached, optionally adds it to a parent and delegates to bind. bind checks each id in the order
 * the fields are declared and throws at the first missing one, so only a fully resolved set of
 * views reaches the private constructor.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MainContentsForYouCardItemViewBinding implements ViewBinding {
  /**
   * The card that is the layout's root; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final ImageView galaxyAppIcon;

  @NonNull
  public final ConstraintLayout gameContainer;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout typeContainer;

  @NonNull
  public final ImageView typeIcon;

  private MainContentsForYouCardItemViewBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout detailContainer, @NonNull ImageView galaxyAppIcon,
      @NonNull ConstraintLayout gameContainer, @NonNull ImageView gameIcon,
      @NonNull TextView title, @NonNull ConstraintLayout typeContainer,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.detailContainer = detailContainer;
    this.galaxyAppIcon = galaxyAppIcon;
    this.gameContainer = gameContainer;
    this.gameIcon = gameIcon;
    this.title = title;
    this.typeContainer = typeContainer;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentsForYouCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentsForYouCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachToParent alone decides. When it is true, the
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.main_contents_for_you_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentsForYouCardItemViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block, leaving id at the failed view's id.
    // With arrow and detail_container found but galaxy_app_icon missing, the message names
    // galaxy_app_icon, and game_container onward are not looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.detail_container;
      ConstraintLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.galaxy_app_icon;
      ImageView galaxyAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (galaxyAppIcon == null) {
        break missingId;
      }

      id = R.id.game_container;
      ConstraintLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_container;
      ConstraintLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The CardView cast throws ClassCastException if
      // the root is some other view.
      return new MainContentsForYouCardItemViewBinding((CardView) rootView, arrow, detailContainer,
          galaxyAppIcon, gameContainer, gameIcon, title, typeContainer, typeIcon);
    }
    // Converts the numeric id into its resource name, such as package:id/type_icon, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
