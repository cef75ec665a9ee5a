/*
 * Binds the main_contents_curation_card_portrait3_item_view card layout, resolving eleven child
 * views beneath a ConstraintLayout root: badge, header, button, rank views, thumbnail views,
 * title, padding and type icon. inflate creates the tree and delegates to bind. bind looks up each
 * child by resource ID in a fixed order and throws on the first one that is absent. Only when
 * every lookup succeeds does it build the binding, whose public final fields hand those views to
 * callers.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;

/** View binding for the {@code main_contents_curation_card_portrait3_item_view} layout. */
public final class MainContentsCurationCardPortrait3ItemBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRootView with its concrete type, and through getRoot as a
   * plain View.
   */
  private final ConstraintLayout root;
  public final ImageView adultBadge;
  public final ConstraintLayout header;
  public final ImageView nextButton;
  public final TextView rank;
  public final ConstraintLayout rankBackground;
  public final ConstraintLayout rankContainer;
  public final ImageView thumbnail;
  public final ConstraintLayout thumbnailContainer;
  public final TextView title;
  public final ConstraintLayout topPadding;
  public final ImageView typeIcon;

  /**
   * Only bind calls this, after each argument has been found non-null, so every field of a
   * finished binding refers to a real view.
   */
  private MainContentsCurationCardPortrait3ItemBinding(
      ConstraintLayout root,
      ImageView adultBadge,
      ConstraintLayout header,
      ImageView nextButton,
      TextView rank,
      ConstraintLayout rankBackground,
      ConstraintLayout rankContainer,
      ImageView thumbnail,
      ConstraintLayout thumbnailContainer,
      TextView title,
      ConstraintLayout topPadding,
      ImageView typeIcon) {
    this.root = root;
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

  public final ConstraintLayout getRootView() {
    return root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Resolves children in the order of the fields, adult_badge first and type_icon last. If, say,
   * rank is absent, the badge, header and button are found, the exception names rank, and later
   * IDs are never looked up. A view found under an ID but of another class than the cast expects
   * throws ClassCastException instead.
   */
  public static MainContentsCurationCardPortrait3ItemBinding bind(View view) {
    // Reused for each lookup so the failure branch can resolve the name of whichever ID was just
    // tried.
    int id;
    id = R.id.adult_badge;
    ImageView adultBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (adultBadge == null) {
      // getResourceName gives the full package:id/name form, so the message shows which layout
      // entry is missing.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.header;
    ConstraintLayout header = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (header == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.next_button;
    ImageView nextButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (nextButton == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rank;
    TextView rank = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (rank == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rank_background;
    ConstraintLayout rankBackground = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (rankBackground == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rank_container;
    ConstraintLayout rankContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (rankContainer == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.thumbnail;
    ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (thumbnail == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.thumbnail_container;
    ConstraintLayout thumbnailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (thumbnailContainer == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.title;
    TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (title == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.top_padding;
    ConstraintLayout topPadding = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (topPadding == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.type_icon;
    ImageView typeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (typeIcon == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The passed view itself becomes the root. It must be a ConstraintLayout, or the cast throws.
    return new MainContentsCurationCardPortrait3ItemBinding(
        (ConstraintLayout) view,
        adultBadge,
        header,
        nextButton,
        rank,
        rankBackground,
        rankContainer,
        thumbnail,
        thumbnailContainer,
        title,
        topPadding,
        typeIcon);
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container. It stays
   * unattached until the caller adds it.
   */
  public static MainContentsCurationCardPortrait3ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainContentsCurationCardPortrait3ItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater never attaches. The parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.main_contents_curation_card_portrait3_item_view, parent, false);
    // When true, parent must be non-null. The card is then appended as the parent's last child
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind re-finds every child even though the layout was just inflated, so a layout edited to
    // drop an ID fails here.
    return bind(root);
  }
}
