/*
 * Binds an item layout with a ConstraintLayout root to typed fields for its eight child views:
 * image views, nested containers and a title text. Callers either inflate, which builds the
 * hierarchy and may attach it to a parent, or call bind on a view they already have. bind looks
 * the children up by id one after another and stops at the first missing one, reporting it by
 * resource name. The binding is constructed only when every lookup succeeds.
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
public final class InstantGamesPortraitItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adultBadge;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView nextButton;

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

  private InstantGamesPortraitItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adultBadge, @NonNull ConstraintLayout header, @NonNull ImageView nextButton,
      @NonNull ImageView thumbnail, @NonNull ConstraintLayout thumbnailContainer,
      @NonNull TextView title, @NonNull ConstraintLayout topPadding, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.adultBadge = adultBadge;
    this.header = header;
    this.nextButton = nextButton;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
    this.topPadding = topPadding;
    this.typeIcon = typeIcon;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantGamesPortraitItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantGamesPortraitItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching, when asked, goes through addView.
    View root = inflater.inflate(R.layout.instant_games_portrait_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantGamesPortraitItemViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing.
    int id;
    // Lookups run in field order, adult_badge before header and so on. When several views are
    // missing, only the first of them appears in the exception.
    missingId: {
      id = R.id.adult_badge;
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

      // This id comes from a different R class than the others. The layout must use that same id
      // for the lookup to find the title.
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

      // The root cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new InstantGamesPortraitItemViewBinding((ConstraintLayout) rootView, adultBadge, header,
          nextButton, thumbnail, thumbnailContainer, title, topPadding, typeIcon);
    }
    // getResourceName turns the numeric id back into a readable name. For example, the name ends
    // in id/thumbnail_container when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
