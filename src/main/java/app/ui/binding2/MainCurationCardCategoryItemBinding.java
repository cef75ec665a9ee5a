/*
 * Binds a curation-card category item: a ConstraintLayout root with an ImageView icon and a
 * TextView title. inflate builds it from its layout resource and calls bind. bind finds the icon,
 * then the title, and throws an exception naming whichever id is absent first.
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
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MainCurationCardCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  private MainCurationCardCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MainCurationCardCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCurationCardCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_contents_curation_card_category_item_view, parent, false);
    // attachToParent must only be true with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCurationCardCategoryItemBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, for the error message
    int id;
    // Example: if category_icon is found but category_title is not, the break leaves id at
    // R.id.category_title and the message names it. If the icon is missing, the title is never
    // searched.
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong class fails
      // here with ClassCastException.
      return new MainCurationCardCategoryItemBinding((ConstraintLayout) rootView, categoryIcon,
          categoryTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
