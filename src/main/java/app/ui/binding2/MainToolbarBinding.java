/*
 * Binds the main toolbar layout: a ConstraintLayout root with twelve required children. They cover
 * an event button with a dot badge, profile sign-in and sign-out containers with a progress bar
 * and two Lottie animation views, and a title area with an image and text. inflate loads the
 * layout and passes the root to bind, which looks up each child by ID in field order and builds
 * the holder only when all twelve exist. The first missing child ends the lookup with a
 * NullPointerException naming its resource, so later children are not searched.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout eventContainer;

  @NonNull
  public final FrameLayout eventDotBadge;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final ConstraintLayout profileSignInContainer;

  @NonNull
  public final ConstraintLayout profileSignOutContainer;

  @NonNull
  public final ProgressBar profileSignOutProgress;

  @NonNull
  public final ImageView toolbarEvent;

  /**
   * Both profile animation views are required, so a layout that drops either toolbar_profile or
   * toolbar_profile_default fails bind.
   */
  @NonNull
  public final LottieAnimationView toolbarProfile;

  @NonNull
  public final LottieAnimationView toolbarProfileDefault;

  /**
   * Title image and text below are looked up from the root, not from inside this frame, so bind
   * does not depend on where they sit in the tree.
   */
  @NonNull
  public final FrameLayout toolbarTitle;

  @NonNull
  public final ImageView toolbarTitleImage;

  @NonNull
  public final TextView toolbarTitleText;

  private MainToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eventContainer, @NonNull FrameLayout eventDotBadge,
      @NonNull ConstraintLayout profileContainer,
      @NonNull ConstraintLayout profileSignInContainer,
      @NonNull ConstraintLayout profileSignOutContainer,
      @NonNull ProgressBar profileSignOutProgress, @NonNull ImageView toolbarEvent,
      @NonNull LottieAnimationView toolbarProfile,
      @NonNull LottieAnimationView toolbarProfileDefault, @NonNull FrameLayout toolbarTitle,
      @NonNull ImageView toolbarTitleImage, @NonNull TextView toolbarTitleText) {
    this.rootView = rootView;
    this.eventContainer = eventContainer;
    this.eventDotBadge = eventDotBadge;
    this.profileContainer = profileContainer;
    this.profileSignInContainer = profileSignInContainer;
    this.profileSignOutContainer = profileSignOutContainer;
    this.profileSignOutProgress = profileSignOutProgress;
    this.toolbarEvent = toolbarEvent;
    this.toolbarProfile = toolbarProfile;
    this.toolbarProfileDefault = toolbarProfileDefault;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleImage = toolbarTitleImage;
    this.toolbarTitleText = toolbarTitleText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // If event_container and event_dot_badge are found but profile_container is missing, id equals
    // R.id.profile_container when the block is left, so the message names that ID and the
    // remaining nine lookups are skipped.
    int id;
    missingId: {
      id = R.id.event_container;
      // Each lookup casts its result; a view with this ID but of another type throws
      // ClassCastException rather than being reported as missing.
      ConstraintLayout eventContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.event_dot_badge;
      FrameLayout eventDotBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventDotBadge == null) {
        break missingId;
      }

      id = R.id.profile_container;
      ConstraintLayout profileContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profile_sign_in_container;
      ConstraintLayout profileSignInContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileSignInContainer == null) {
        break missingId;
      }

      id = R.id.profile_sign_out_container;
      ConstraintLayout profileSignOutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileSignOutContainer == null) {
        break missingId;
      }

      id = R.id.profile_sign_out_progress;
      ProgressBar profileSignOutProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (profileSignOutProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_event;
      ImageView toolbarEvent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarEvent == null) {
        break missingId;
      }

      id = R.id.toolbar_profile;
      LottieAnimationView toolbarProfile = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_default;
      LottieAnimationView toolbarProfileDefault = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfileDefault == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      FrameLayout toolbarTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_image;
      ImageView toolbarTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleImage == null) {
        break missingId;
      }

      id = R.id.toolbar_title_text;
      TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. Argument order must match the parameter
      // list: several arguments share a type, so a swap would still compile.
      return new MainToolbarBinding((ConstraintLayout) rootView, eventContainer, eventDotBadge,
          profileContainer, profileSignInContainer, profileSignOutContainer, profileSignOutProgress,
          toolbarEvent, toolbarProfile, toolbarProfileDefault, toolbarTitle, toolbarTitleImage,
          toolbarTitleText);
    }
    // id still holds the ID of the failed lookup; getResourceName converts it to the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // When parent is given, it supplies layout parameters during inflation, but the view is added
    // only by the explicit addView below.
    View root = inflater.inflate(R.layout.main_toolbar_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
