/*
 * Holds typed references to the views of the library_add_app_list_item layout, so callers reach
 * the icon, title, check box, divider and item container without repeated lookups. Either inflate
 * variant builds the view tree and hands it to bind. bind resolves each required child by ID and
 * throws as soon as one is absent. Callers that already hold an inflated root can call bind
 * directly. All fields are final and set once in the private constructor, so an instance stays
 * tied to one view tree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
public final class AddAppsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAppsAppIcon;

  @NonNull
  public final TextView addAppsAppTitle;

  @NonNull
  public final CheckBox addAppsCheckBox;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final LinearLayout itemContainer;

  private AddAppsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAppsAppIcon, @NonNull TextView addAppsAppTitle,
      @NonNull CheckBox addAppsCheckBox, @NonNull ImageView divider,
      @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.addAppsAppIcon = addAppsAppIcon;
    this.addAppsAppTitle = addAppsAppTitle;
    this.addAppsCheckBox = addAppsCheckBox;
    this.divider = divider;
    this.itemContainer = itemContainer;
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
  public static AddAppsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAppsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply LayoutParams while still returning the
    // layout's own root; letting the inflater attach would make it return the parent, which bind
    // would then cast wrongly.
    View root = inflater.inflate(R.layout.library_add_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAppsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found; this order decides which ID is reported when several are
    // missing.
    missingId: {
      id = R.id.addapps_app_icon;
      ImageView addAppsAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addAppsAppIcon == null) {
        break missingId;
      }

      id = R.id.addapps_app_title;
      TextView addAppsAppTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addAppsAppTitle == null) {
        break missingId;
      }

      id = R.id.addapps_check_box;
      CheckBox addAppsCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (addAppsCheckBox == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new AddAppsListItemBinding((ConstraintLayout) rootView, addAppsAppIcon,
          addAppsAppTitle, addAppsCheckBox, divider, itemContainer);
    }
    // getResourceName turns the integer ID into its package:type/name form so the error message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
