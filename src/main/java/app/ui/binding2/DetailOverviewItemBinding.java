/*
 * Resolves the twelve named children of the detail overview layout into typed fields: an icon,
 * title, publisher, grade and genre-price rows, a badge and a download button. Callers get a
 * binding from inflate, from inflateAndAttach with an optional parent, or from bind on an existing
 * view, and every path ends in bind. bind looks up each id in a fixed order and stops at the first
 * absent one, so a binding object exists only when every child was found. Fields are final and set
 * once in the private constructor.
 */
package app.ui.binding2;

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

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class DetailOverviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final Button downloadButton;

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

  /**
   * Private, so instances come only from bind, which passes every argument non-null.
   */
  private DetailOverviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
      @NonNull Button downloadButton, @NonNull ConstraintLayout extraInfoLayout,
      @NonNull ImageView gameIcon, @NonNull TextView gamePublisher, @NonNull TextView gameTitle,
      @NonNull TextView genrePriceView, @NonNull LinearLayout gradeGenrePriceLayout,
      @NonNull ImageView gradeImageView, @NonNull ImageView gradeInfoView,
      @NonNull TextView gradeTextView, @NonNull ConstraintLayout infoContainer) {
    this.rootView = rootView;
    this.badge = badge;
    this.downloadButton = downloadButton;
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
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DetailOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params for the root, so the
    // root's layout_ attributes are not turned into layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DetailOverviewItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false still lets the parent's type create matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.detail_overview_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailOverviewItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // The order of lookups decides which id an error names. If both game_icon and game_title were
    // absent, the message names game_icon, the earlier one.
    missingId: {
      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.download_button;
      // A cast mismatch, such as a view with this id that is not a Button, throws
      // ClassCastException instead of the missing-view error.
      Button downloadButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.extra_info_layout;
      // The layout must declare this id as a ConstraintLayout, since the result is cast straight
      // to that type.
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

      // All twelve children were found. The root itself is cast here, so bind on a root that is
      // not a ConstraintLayout fails after the lookups succeed.
      return new DetailOverviewItemBinding((ConstraintLayout) rootView, badge, downloadButton,
          extraInfoLayout, gameIcon, gamePublisher, gameTitle, genrePriceView, gradeGenrePriceLayout,
          gradeImageView, gradeInfoView, gradeTextView, infoContainer);
    }
    // Reached only by a break; id still holds the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
