/*
 * Binds one landscape card item of the games list layout. inflate builds the tree, and bind
 * resolves eleven required children plus the root, which also serves as the card layout field.
 * Lookups proceed in a fixed order, and the first one that returns null ends the search, leaving
 * its id for the error message. A binding built this way exposes the root twice, through getRoot
 * and through gameCardLayout.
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

import androidx.viewbinding.ViewBindings;
import com.github.mmin18.widget.RealtimeBlurView;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MyGamesCardLandscapeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * bind casts the found child to RealtimeBlurView, so the layout entry under blur_background must
   * be of that class or a subclass.
   */
  @NonNull
  public final RealtimeBlurView blurBackground;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout gameCardLayout;

  /**
   * Typed as a plain View, so any view class is accepted under the divider id.
   */
  @NonNull
  public final View divider;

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
  public final TextView totalPlayTime;

  @NonNull
  public final ConstraintLayout typeContainer;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Private; it receives the root twice, once as rootView and once as gameCardLayout.
   */
  private MyGamesCardLandscapeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull RealtimeBlurView blurBackground,
      @NonNull ConstraintLayout gameCardLayout, @NonNull View divider,
      @NonNull ImageView galaxyAppIcon, @NonNull ImageView gameIcon, @NonNull TextView gameName,
      @NonNull ConstraintLayout gameNameContainer, @NonNull TextView lastPlayTime,
      @NonNull TextView totalPlayTime, @NonNull ConstraintLayout typeContainer,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.blurBackground = blurBackground;
    this.gameCardLayout = gameCardLayout;
    this.divider = divider;
    this.galaxyAppIcon = galaxyAppIcon;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.lastPlayTime = lastPlayTime;
    this.totalPlayTime = totalPlayTime;
    this.typeContainer = typeContainer;
    this.typeIcon = typeIcon;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGamesCardLandscapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the layout params during inflation; when attachToParent is true it must
   * be non-null for addView.
   */
  @NonNull
  public static MyGamesCardLandscapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_contents_my_games_card_landscape_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGamesCardLandscapeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id behind for the message after
    // the block.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.blur_background;
      RealtimeBlurView blurBackground = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      // The root itself is the card layout
      ConstraintLayout gameCardLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast above, which throws a ClassCastException rather than
      // the missing-view error if the root is not a ConstraintLayout.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.total_play_time;
      TextView totalPlayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTime == null) {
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

      // The root is cast again here for the rootView argument, so both fields hold the same
      // reference.
      return new MyGamesCardLandscapeItemBinding((ConstraintLayout) rootView, arrowIcon,
          blurBackground, gameCardLayout, divider, galaxyAppIcon, gameIcon, gameName,
          gameNameContainer, lastPlayTime, totalPlayTime, typeContainer, typeIcon);
    }
    // Example: with game_name absent, the icons before it are found, id holds R.id.game_name, and
    // the containers and text views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
