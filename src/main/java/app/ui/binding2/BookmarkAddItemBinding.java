/*
 * Holds typed references to the icon, its ConstraintLayout container and the text of the
 * bookmark_add_item layout, whose root is a ConstraintLayout. Both inflate methods end in bind.
 * bind throws an exception naming the first absent id, checking in the order icon, icon container,
 * text.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

import androidx.viewbinding.ViewBinding;

public final class BookmarkAddItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final ConstraintLayout iconContainer;

  public final TextView text;

  private BookmarkAddItemBinding(ConstraintLayout rootView, ImageView icon,
      ConstraintLayout iconContainer, TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.text = text;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no layout params for the root, and nothing is
   * attached.
   */
  public static BookmarkAddItemBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static BookmarkAddItemBinding inflateAttached(LayoutInflater inflater,
      ViewGroup attachedParent, boolean attachedParentAndAttachToParent) {
    View view = inflater.inflate(com.samsung.android.game.gamehome.R.layout.bookmark_add_item,
        attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  public static BookmarkAddItemBinding bind(View view) {
    int id;
    missingId: {
      // The ids here come from two R classes; the lookup compares only the int value against the
      // ids of the views in the tree.
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = com.samsung.android.game.gamehome.R.id.icon_container;
      ConstraintLayout iconContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(view, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BookmarkAddItemBinding((ConstraintLayout) view, icon, iconContainer, text);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
