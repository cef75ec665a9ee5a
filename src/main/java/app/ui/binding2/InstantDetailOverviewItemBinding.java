/*
 * Gives typed access to the views of the instant_detail_overview_item_view layout: game icon,
 * title, publisher, grade views, genre-price text and a start button inside their containers.
 * inflate creates the tree and calls bind on the new root; bind also works on a root inflated
 * elsewhere. bind resolves eleven ids in a fixed order and either builds the object or throws,
 * naming the first id it could not find. Every field is final and assigned once in the private
 * constructor.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class InstantDetailOverviewItemBinding implements ViewBinding {
  /**
   * Returned by getRootView as a ConstraintLayout and by getRoot as a View; both give the same
   * object.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout extraInfoLayout;

  public final ImageView gameIcon;

  public final TextView gamePublisher;

  public final TextView gameTitle;

  public final TextView genrePriceView;

  public final LinearLayout gradeGenrePriceLayout;

  public final ImageView gradeImageView;

  public final ImageView gradeInfoView;

  public final TextView gradeTextView;

  public final ConstraintLayout infoContainer;

  public final Button startButton;

  private InstantDetailOverviewItemBinding(ConstraintLayout rootView,
      ConstraintLayout extraInfoLayout, ImageView gameIcon,
      TextView gamePublisher, TextView gameTitle,
      TextView genrePriceView, LinearLayout gradeGenrePriceLayout,
      ImageView gradeImageView, ImageView gradeInfoView,
      TextView gradeTextView, ConstraintLayout infoContainer,
      Button startButton) {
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

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no container layout params and the
   * caller must place it.
   */
  public static InstantDetailOverviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstantDetailOverviewItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root that bind needs rather than
    // parent. The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.instant_detail_overview_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InstantDetailOverviewItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup searches the root's descendants, and a null result breaks straight to the error
    // path, skipping the remaining lookups. A view found with the right id but a different class
    // throws ClassCastException at its cast.
    missingId: {
      id = R.id.extra_info_layout;
      ConstraintLayout extraInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_publisher;
      TextView gamePublisher = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gamePublisher == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.genre_price_view;
      TextView genrePriceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genrePriceView == null) {
        break missingId;
      }

      id = R.id.grade_genre_price_layout;
      LinearLayout gradeGenrePriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gradeGenrePriceLayout == null) {
        break missingId;
      }

      id = R.id.grade_image_view;
      ImageView gradeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gradeImageView == null) {
        break missingId;
      }

      id = R.id.grade_info_view;
      ImageView gradeInfoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gradeInfoView == null) {
        break missingId;
      }

      id = R.id.grade_text_view;
      TextView gradeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gradeTextView == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed, so a wrong
      // root type that still holds every child surfaces as ClassCastException rather than a
      // missing-view error.
      return new InstantDetailOverviewItemBinding((ConstraintLayout) rootView, extraInfoLayout,
          gameIcon, gamePublisher, gameTitle, genrePriceView, gradeGenrePriceLayout, gradeImageView,
          gradeInfoView, gradeTextView, infoContainer, startButton);
    }
    // id is the lookup that broke out. If grade_info_view is missing, the message names it, and
    // grade_text_view, info_container and start_button are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
