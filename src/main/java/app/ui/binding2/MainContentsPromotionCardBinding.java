/*
 * Wraps a promotion card whose ConstraintLayout root holds a close button, an inner container, an
 * icon and a text. bind resolves these four by id in that order and throws a NullPointerException
 * naming the first one missing. inflate builds the card layout, optionally adds it to a parent and
 * then calls bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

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

public final class MainContentsPromotionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView promotionIcon;

  @NonNull
  public final TextView promotionText;

  private MainContentsPromotionCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView buttonClose, @NonNull ConstraintLayout container,
      @NonNull ImageView promotionIcon, @NonNull TextView promotionText) {
    this.rootLayout = rootLayout;
    this.buttonClose = buttonClose;
    this.container = container;
    this.promotionIcon = promotionIcon;
    this.promotionText = promotionText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainContentsPromotionCardBinding bind(@NonNull View rootLayout) {
    int id;
    // A break from any failed lookup leaves id at that lookup's value, so the error message below
    // names the exact view. For example, it names promotion_icon when only the first two were
    // found.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(rootLayout, id);
      if (buttonClose == null) {
        break missingId;
      }

      // container's id comes from a different R class than the other three ids.
      id = com.samsung.android.mas.R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.promotion_icon;
      ImageView promotionIcon = (ImageView) ViewBindings.findChildViewById(rootLayout, id);
      if (promotionIcon == null) {
        break missingId;
      }

      id = R.id.promotion_text;
      TextView promotionText = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (promotionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type makes this cast throw
      // ClassCastException.
      return new MainContentsPromotionCardBinding((ConstraintLayout) rootLayout, buttonClose,
          container, promotionIcon, promotionText);
    }
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainContentsPromotionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentsPromotionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout parameters to the inflater. Attachment, if asked for, is done by
    // addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_contents_promotion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
