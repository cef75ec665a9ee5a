/*
 * Inflates or binds the home_my_games_library_item_view layout, exposing its ConstraintLayout root
 * twice (as rootContainer and via getRoot/getRootLayout) plus six required child views. These are
 * the title container, image, check box, pin, title and type badge. bind resolves the children in
 * order and throws a NullPointerException naming the first missing ID. A constructed binding
 * therefore holds no null field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class HomeMyGamesLibraryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rootContainer is the root itself, not a child view. It is the same reference that getRoot and
   * getRootLayout return.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout gameTitleContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckBox libraryCheckBox;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeBadge;

  /**
   * The constructor is private; only bind creates instances, after every lookup has returned a
   * view.
   */
  private HomeMyGamesLibraryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout gameTitleContainer,
      @NonNull ImageView image, @NonNull CheckBox libraryCheckBox, @NonNull ImageView pin,
      @NonNull TextView title, @NonNull ImageView typeBadge) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.gameTitleContainer = gameTitleContainer;
    this.image = image;
    this.libraryCheckBox = libraryCheckBox;
    this.pin = pin;
    this.title = title;
    this.typeBadge = typeBadge;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyGamesLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyGamesLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters without the inflater attaching the view. addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_my_games_library_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyGamesLibraryItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This cast runs before id is ever assigned and has no break. id is therefore always set by
      // a lookup before the error path below reads it, and a wrong root type throws
      // ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.game_title_container;
      ConstraintLayout gameTitleContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gameTitleContainer == null) {
        break missingId;
      }

      // The IDs for image and pin come from a different R class than the app's own, and title uses
      // a third one. The layout must use these exact ID resources.
      id = com.samsung.android.mas.R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.library_check_box;
      // The view with this ID must be a CheckBox, or the cast throws ClassCastException.
      CheckBox libraryCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (libraryCheckBox == null) {
        break missingId;
      }

      id = com.samsung.android.mas.R.id.pin;
      ImageView pin = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_badge;
      ImageView typeBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeBadge == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast again, so rootView and
      // rootContainer are one object.
      return new HomeMyGamesLibraryItemBinding((ConstraintLayout) rootView, rootContainer,
          gameTitleContainer, image, libraryCheckBox, pin, title, typeBadge);
    }
    // For example, if game_title_container, image and library_check_box resolve but pin is absent,
    // id holds the pin ID from the other R class. The message then ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
