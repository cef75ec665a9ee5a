/*
 * Binds a quick option popup list item: a ConstraintLayout root with a menu icon and a menu title.
 * bind finds the two children and then reuses the root as container, so container and getRoot
 * refer to the same view. Any missing child causes a NullPointerException naming its ID.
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

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class QuickOptionPopupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  private QuickOptionPopupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView menuIcon,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.container = container;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickOptionPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickOptionPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; when attachToParent is true, it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.home_my_games_quick_option_popup_center_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickOptionPopupItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // Breaking out leaves id at the failing lookup; for example, a missing menu_title makes id
    // R.id.menu_title, since menu_icon was already found.
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // Taken after both lookups because findChildViewById does not match the root itself; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new QuickOptionPopupItemBinding((ConstraintLayout) rootView, container, menuIcon,
          menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
