/*
 * Binds the instant_detail_overview_item_view layout: a ConstraintLayout root with an icon, title,
 * publisher, genre and price text, grade image, grade info and grade text, a start button, and
 * three grouping layouts. inflate always ends in bind, which checks all eleven children in field
 * order. On the first absent one it throws a NullPointerException naming that id, and the
 * remaining ids are not checked. Every field is final and set once, so a binding stays tied to the
 * views of the root it was built from.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class InstantDetailOverviewItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout extraInfoLayout;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gamePublisher;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final TextView genrePriceView;

  @NonNull
  public final LinearLayout gradeGenrePriceLayout;

  @NonNull
  public final ImageView gradeImageView;

  @NonNull
  public final ImageView gradeInfoView;

  @NonNull
  public final TextView gradeTextView;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final Button startButton;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found in the
   * layout.
   */
  private InstantDetailOverviewItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout extraInfoLayout, @NonNull ImageView gameIcon,
      @NonNull TextView gamePublisher, @NonNull TextView gameTitle,
      @NonNull TextView genrePriceView, @NonNull LinearLayout gradeGenrePriceLayout,
      @NonNull ImageView gradeImageView, @NonNull ImageView gradeInfoView,
      @NonNull TextView gradeTextView, @NonNull ConstraintLayout infoContainer,
      @NonNull Button startButton) {
    this.rootView = rootView;
    this.extraInfoLayout = extraInfoLayout;
    this.gameIcon = gameIcon;
    this.gamePublisher = gamePublisher;
    this.gameTitle = gameTitle;
    this.genrePriceView = genrePriceView;
    this.gradeGenrePriceLayout = gradeGenrePriceLayout;
    this.gradeImageView = gradeImageView;
    this.gradeInfoView = gradeInfoView;
    this.gradeTextView = gradeTextView;
    this.infoContainer = infoContainer;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantDetailOverviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantDetailOverviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters but not attached. The addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.instant_detail_overview_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantDetailOverviewItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters; a change to the layout means
      // keeping this chain, the fields and the constructor in step.
      id = R.id.extra_info_layout;
      ConstraintLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so a view with this id nested deeper inside one
      // of the containers is still found. If ids repeat, the first match in child order wins.
      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_publisher;
      TextView gamePublisher = ViewBindings.findChildViewById(rootView, id);
      if (gamePublisher == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.genre_price_view;
      TextView genrePriceView = ViewBindings.findChildViewById(rootView, id);
      if (genrePriceView == null) {
        break missingId;
      }

      id = R.id.grade_genre_price_layout;
      LinearLayout gradeGenrePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeGenrePriceLayout == null) {
        break missingId;
      }

      id = R.id.grade_image_view;
      ImageView gradeImageView = ViewBindings.findChildViewById(rootView, id);
      if (gradeImageView == null) {
        break missingId;
      }

      id = R.id.grade_info_view;
      ImageView gradeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (gradeInfoView == null) {
        break missingId;
      }

      id = R.id.grade_text_view;
      TextView gradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (gradeTextView == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // Returning the binding needs all eleven lookups to succeed; a null here breaks to the error
      // path with id still set to R.id.start_button.
      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new InstantDetailOverviewItemViewBinding((ConstraintLayout) rootView,
          extraInfoLayout, gameIcon, gamePublisher, gameTitle, genrePriceView,
          gradeGenrePriceLayout, gradeImageView, gradeInfoView, gradeTextView, infoContainer,
          startButton);
    }
    // The resource name comes from the root's resources in the form package:id/start_button, so
    // the message identifies the exact absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
