/*
 * Gives typed access to the seven child views of the instant games landscape item layout. The
 * inflate overloads inflate R.layout.instant_games_landscape_item_view and hand the resulting root
 * to bind. bind fetches each view by ID in field order and passes them to the private constructor
 * together with the root cast to ConstraintLayout. Two of the IDs come from library R classes
 * rather than the app's own R class. The first ID that cannot be found stops the lookups and is
 * reported in a NullPointerException.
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
public final class InstantGamesLandscapeItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView adultBadge;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeIcon;

  private InstantGamesLandscapeItemViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView adultBadge, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout header, @NonNull ImageView nextButton,
      @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull ImageView typeIcon) {
    this.root = root;
    this.adultBadge = adultBadge;
    this.container = container;
    this.header = header;
    this.nextButton = nextButton;
    this.thumbnail = thumbnail;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InstantGamesLandscapeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantGamesLandscapeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attachment, when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.instant_games_landscape_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantGamesLandscapeItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      id = R.id.adult_badge;
      ImageView adultBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adultBadge == null) {
        break missingId;
      }

      // container and title take their IDs from other packages' R classes. The layout must tag
      // those views with exactly these IDs, not ones from this app's R.id.
      id = com.samsung.android.mas.R.id.container;
      // If several views in the tree share this ID, findChildViewById returns the first match
      // found by walking rootView's children in order.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new InstantGamesLandscapeItemViewBinding((ConstraintLayout) rootView, adultBadge,
          container, header, nextButton, thumbnail, title, typeIcon);
    }
    // Resolves the ID of the first view that was not found. For example, if adult_badge is absent,
    // nothing after it is looked up and adult_badge is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
