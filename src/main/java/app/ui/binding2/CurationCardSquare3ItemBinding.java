/*
 * Inflates or binds the main_contents_curation_card_square3_item_view layout and resolves eleven
 * required child views under its ConstraintLayout root into final public fields. inflate builds
 * the view tree and hands it to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first ID that is not found. A returned instance never has a null
 * field. getRoot and getRootLayout expose the same root, typed as View and as ConstraintLayout.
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

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class CurationCardSquare3ItemBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot or getRootLayout. The public fields are
   * views beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adultBadge;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView rank;

  @NonNull
  public final ConstraintLayout rankBackground;

  @NonNull
  public final ConstraintLayout rankContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topPadding;

  @NonNull
  public final ImageView typeIcon;

  /**
   * The constructor is private, so instances come only from bind, which has already resolved every
   * argument to a non-null view.
   */
  private CurationCardSquare3ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adultBadge, @NonNull ConstraintLayout header, @NonNull ImageView nextButton,
      @NonNull TextView rank, @NonNull ConstraintLayout rankBackground,
      @NonNull ConstraintLayout rankContainer, @NonNull ImageView thumbnail,
      @NonNull ConstraintLayout thumbnailContainer, @NonNull TextView title,
      @NonNull ConstraintLayout topPadding, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.adultBadge = adultBadge;
    this.header = header;
    this.nextButton = nextButton;
    this.rank = rank;
    this.rankBackground = rankBackground;
    this.rankContainer = rankContainer;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
    this.topPadding = topPadding;
    this.typeIcon = typeIcon;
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
  public static CurationCardSquare3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurationCardSquare3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. If attachToParent is true while parent
    // is null, the addView call throws.
    View root = inflater.inflate(R.layout.main_contents_curation_card_square3_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurationCardSquare3ItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The lookups run in the same order as the fields. If several views are absent, only the first
    // one in this order is reported.
    missingId: {
      id = R.id.adult_badge;
      // findChildViewById searches beneath rootView. The cast assumes the view with this ID is an
      // ImageView and throws ClassCastException if the layout declares another type.
      ImageView adultBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adultBadge == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_background;
      ConstraintLayout rankBackground = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankBackground == null) {
        break missingId;
      }

      id = R.id.rank_container;
      ConstraintLayout rankContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      ConstraintLayout thumbnailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      // The ID for title comes from a different R class than the one used for the other lookups.
      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_padding;
      ConstraintLayout topPadding = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new CurationCardSquare3ItemBinding((ConstraintLayout) rootView, adultBadge, header,
          nextButton, rank, rankBackground, rankContainer, thumbnail, thumbnailContainer, title,
          topPadding, typeIcon);
    }
    // For example, if adult_badge, header and next_button resolve but rank does not, id holds
    // R.id.rank here. getResourceName then returns a name in package:type/entry form ending in
    // id/rank, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
