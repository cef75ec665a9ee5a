/*
 * Binds the views of the portrait "my games" card layout to typed fields. inflate builds
 * R.layout.main_contents_my_games_card_portrait_item_view and passes its root to bind. bind looks
 * up nine child views by ID, checking each for null in turn, and hands them to the private
 * constructor. The root view fills two fields, root and cardLayout, so both refer to the same
 * ConstraintLayout. If any lookup fails, bind stops there and throws a NullPointerException naming
 * that ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mmin18.widget.RealtimeBlurView;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class MainContentsMyGamesCardPortraitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RealtimeBlurView blurBackground;

  /**
   * Same object as root; bind fills it from the root view rather than through a lookup.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView galaxyAppIcon;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ConstraintLayout gameNameContainer;

  @NonNull
  public final TextView lastPlayTime;

  @NonNull
  public final ConstraintLayout typeContainer;

  @NonNull
  public final ImageView typeIcon;

  private MainContentsMyGamesCardPortraitItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView arrowIcon, @NonNull RealtimeBlurView blurBackground,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView galaxyAppIcon,
      @NonNull ImageView gameIcon, @NonNull TextView gameName,
      @NonNull ConstraintLayout gameNameContainer, @NonNull TextView lastPlayTime,
      @NonNull ConstraintLayout typeContainer, @NonNull ImageView typeIcon) {
    this.root = root;
    this.arrowIcon = arrowIcon;
    this.blurBackground = blurBackground;
    this.cardLayout = cardLayout;
    this.galaxyAppIcon = galaxyAppIcon;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.lastPlayTime = lastPlayTime;
    this.typeContainer = typeContainer;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainContentsMyGamesCardPortraitItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentsMyGamesCardPortraitItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, reaches bind. Passing
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_contents_my_games_card_portrait_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentsMyGamesCardPortraitItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.blur_background;
      // RealtimeBlurView comes from an external library. The cast fails with ClassCastException if
      // the layout puts a different view class under blur_background.
      RealtimeBlurView blurBackground = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      // Taken directly from rootView with no null check, because findChildViewById searches only
      // rootView's descendants and so could not return the root. The cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.galaxy_app_icon;
      ImageView galaxyAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (galaxyAppIcon == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_name_container;
      ConstraintLayout gameNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameNameContainer == null) {
        break missingId;
      }

      id = R.id.last_play_time;
      TextView lastPlayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastPlayTime == null) {
        break missingId;
      }

      id = R.id.type_container;
      ConstraintLayout typeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new MainContentsMyGamesCardPortraitItemBinding((ConstraintLayout) rootView, arrowIcon,
          blurBackground, cardLayout, galaxyAppIcon, gameIcon, gameName, gameNameContainer,
          lastPlayTime, typeContainer, typeIcon);
    }
    // id names the first failed lookup. cardLayout needs no lookup, so it can never be the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
