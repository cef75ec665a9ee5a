/*
 * Binds a layout with a FrameLayout root to typed fields for fifteen views: header text, a banner
 * with artwork, description and a start button, a row of app icons, and a badge. inflate creates
 * the hierarchy, optionally attaches it, and calls bind. bind resolves each child by id in order
 * and throws on the first one missing, naming it by resource name. container is not looked up at
 * all but is the root itself, so it and rootView share one object. Changing an id in the layout
 * means changing the matching lookup in bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;

import androidx.viewbinding.ViewBinding;
public final class MainContentsStellaAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appIcons;

  /**
   * A Guideline is a layout helper view. It is bound like any other child, so it too must exist
   * under the root.
   */
  @NonNull
  public final Guideline artworkStart;

  @NonNull
  public final ImageView bannerArtwork;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final TextView bannerDescription;

  @NonNull
  public final ImageView briefIcon;

  @NonNull
  public final SquircleImageView calendarIcon;

  /**
   * Same object as rootView, typed as a FrameLayout; bind never searches for it by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SquircleImageView contactIcon;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final SquircleImageView messageIcon;

  @NonNull
  public final TextView newBadge;

  @NonNull
  public final ConstraintLayout startButton;

  @NonNull
  public final TextView startButtonText;

  private MainContentsStellaAccountBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appIcons, @NonNull Guideline artworkStart,
      @NonNull ImageView bannerArtwork, @NonNull ConstraintLayout bannerContainer,
      @NonNull TextView bannerDescription, @NonNull ImageView briefIcon,
      @NonNull SquircleImageView calendarIcon, @NonNull FrameLayout container,
      @NonNull SquircleImageView contactIcon, @NonNull LinearLayout header,
      @NonNull TextView headerText, @NonNull SquircleImageView messageIcon,
      @NonNull TextView newBadge, @NonNull ConstraintLayout startButton,
      @NonNull TextView startButtonText) {
    this.rootView = rootView;
    this.appIcons = appIcons;
    this.artworkStart = artworkStart;
    this.bannerArtwork = bannerArtwork;
    this.bannerContainer = bannerContainer;
    this.bannerDescription = bannerDescription;
    this.briefIcon = briefIcon;
    this.calendarIcon = calendarIcon;
    this.container = container;
    this.contactIcon = contactIcon;
    this.header = header;
    this.headerText = headerText;
    this.messageIcon = messageIcon;
    this.newBadge = newBadge;
    this.startButton = startButton;
    this.startButtonText = startButtonText;
  }

  @NonNull
  public final FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root as getRootView, typed as a plain View to satisfy the ViewBinding
    // interface.
    return rootView;
  }

  @NonNull
  public static MainContentsStellaAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false: the root is created
    // detached and with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentsStellaAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent without adding the view. The explicit addView below then attaches it only on request,
    // and fails if parent is null.
    View root = inflater.inflate(R.layout.main_contents_stella_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentsStellaAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing.
    int id;
    // Fourteen views are found by id here; the fifteenth field, container, is the root itself. The
    // block exits early on the first null, leaving id set to the view that was not found.
    missingId: {
      id = R.id.app_icons;
      LinearLayout appIcons = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appIcons == null) {
        break missingId;
      }

      id = R.id.artwork_start;
      Guideline artworkStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (artworkStart == null) {
        break missingId;
      }

      id = R.id.banner_artwork;
      ImageView bannerArtwork = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerArtwork == null) {
        break missingId;
      }

      id = R.id.banner_container;
      ConstraintLayout bannerContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_description;
      TextView bannerDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerDescription == null) {
        break missingId;
      }

      id = R.id.brief_icon;
      ImageView briefIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (briefIcon == null) {
        break missingId;
      }

      id = R.id.calendar_icon;
      SquircleImageView calendarIcon = (SquircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's descendants and would not return the root itself. A root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.contact_icon;
      SquircleImageView contactIcon = (SquircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.message_icon;
      SquircleImageView messageIcon = (SquircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.new_badge;
      TextView newBadge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.start_button;
      ConstraintLayout startButton = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_button_text;
      TextView startButtonText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startButtonText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast to FrameLayout a second
      // time for the rootView field.
      return new MainContentsStellaAccountBinding((FrameLayout) rootView, appIcons, artworkStart,
          bannerArtwork, bannerContainer, bannerDescription, briefIcon, calendarIcon, container,
          contactIcon, header, headerText, messageIcon, newBadge, startButton, startButtonText);
    }
    // For example, if header_text is absent, the lookups of app_icons through header succeed and
    // id is left as header_text's id. The exception message then ends with the name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
