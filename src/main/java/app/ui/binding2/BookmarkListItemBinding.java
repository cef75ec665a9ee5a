/*
 * Holds typed references to the views of the bookmark list item layout so callers can reach them
 * without repeated lookups. Either inflate method builds R.layout.bookmark_list_item_view and
 * hands its root to bind. bind finds eight child views by ID, casts each to its widget type and
 * passes them with the root to the private constructor. bind can also wrap a view that was
 * inflated elsewhere. Because the constructor is reached only after every null check passes, a
 * returned binding has no null fields; a missing view ends in a NullPointerException naming its
 * resource instead.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;

import androidx.viewbinding.ViewBinding;
public final class BookmarkListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView mainIconAdd;

  @NonNull
  public final FrameLayout mainIconContainer;

  @NonNull
  public final ImageView mainIconImage;

  @NonNull
  public final SquircleImageView mainIconSquircle;

  @NonNull
  public final TextView mainIconText;

  @NonNull
  public final TextView name;

  @NonNull
  public final SquircleImageView subIcon;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private BookmarkListItemBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkBox,
      @NonNull ImageView mainIconAdd, @NonNull FrameLayout mainIconContainer,
      @NonNull ImageView mainIconImage, @NonNull SquircleImageView mainIconSquircle,
      @NonNull TextView mainIconText, @NonNull TextView name, @NonNull SquircleImageView subIcon) {
    this.root = root;
    this.checkBox = checkBox;
    this.mainIconAdd = mainIconAdd;
    this.mainIconContainer = mainIconContainer;
    this.mainIconImage = mainIconImage;
    this.mainIconSquircle = mainIconSquircle;
    this.mainIconText = mainIconText;
    this.name = name;
    this.subIcon = subIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookmarkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container and
    // the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout parameters and
    // the returned view is the layout root that bind needs, not the parent. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bookmark_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      id = R.id.check_box;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. The cast throws ClassCastException if the view
      // carrying this ID is of another class.
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.main_icon_add;
      ImageView mainIconAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainIconAdd == null) {
        break missingId;
      }

      id = R.id.main_icon_container;
      FrameLayout mainIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainIconContainer == null) {
        break missingId;
      }

      id = R.id.main_icon_image;
      ImageView mainIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainIconImage == null) {
        break missingId;
      }

      id = R.id.main_icon_squircle;
      SquircleImageView mainIconSquircle = (SquircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainIconSquircle == null) {
        break missingId;
      }

      id = R.id.main_icon_text;
      TextView mainIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainIconText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      SquircleImageView subIcon = (SquircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up: if the layout's top view is not a ConstraintLayout this
      // throws ClassCastException rather than the missing-view exception.
      return new BookmarkListItemBinding((ConstraintLayout) rootView, checkBox, mainIconAdd,
          mainIconContainer, mainIconImage, mainIconSquircle, mainIconText, name, subIcon);
    }
    // Reached only through a break, with id still holding the first ID not found. Lookups after it
    // are never tried, so with check_box and name both absent only check_box is reported.
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
