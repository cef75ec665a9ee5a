/*
 * Holds typed references to the profile_profile_item layout: edit and sign-in buttons, two
 * animated profile images, a constraint barrier, sign-in and sign-out containers with their texts,
 * and an included progress layout bound through ProgressBinding. inflate builds the tree and
 * defers to bind. bind checks the ten children in a fixed order and either builds the binding or
 * throws naming the first missing ID. Both containers and both images are always bound together;
 * the binding only holds references and sets no visibility.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editButton;

  /**
   * A constraint helper that is still a View in the tree, so it is found and cast like the other
   * children.
   */
  @NonNull
  public final Barrier profileImageBarrier;

  @NonNull
  public final LottieAnimationView defaultProfileImage;

  @NonNull
  public final LottieAnimationView userSelectedProfileImage;

  /**
   * Nested binding for the included progress layout, not that layout's root view.
   */
  @NonNull
  public final ProgressBinding progress;

  @NonNull
  public final Button signInButton;

  /**
   * Both sign-in and sign-out containers are nested ConstraintLayouts, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout signInContainer;

  @NonNull
  public final TextView signInUserName;

  @NonNull
  public final ConstraintLayout signOutContainer;

  @NonNull
  public final TextView signOutDescription;

  private ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button editButton,
      @NonNull Barrier profileImageBarrier, @NonNull LottieAnimationView defaultProfileImage,
      @NonNull LottieAnimationView userSelectedProfileImage, @NonNull ProgressBinding progress,
      @NonNull Button signInButton, @NonNull ConstraintLayout signInContainer,
      @NonNull TextView signInUserName, @NonNull ConstraintLayout signOutContainer,
      @NonNull TextView signOutDescription) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.profileImageBarrier = profileImageBarrier;
    this.defaultProfileImage = defaultProfileImage;
    this.userSelectedProfileImage = userSelectedProfileImage;
    this.progress = progress;
    this.signInButton = signInButton;
    this.signInContainer = signInContainer;
    this.signInUserName = signInUserName;
    this.signOutContainer = signOutContainer;
    this.signOutDescription = signOutDescription;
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
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root itself; with attach true it would
    // return parent, and bind's cast would apply to the wrong view.
    View root = inflater.inflate(R.layout.profile_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its search, so when a lookup breaks out, id already holds the ID
    // to report.
    missingId: {
      id = R.id.edit_btn;
      Button editButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.profile_image_barrier;
      Barrier profileImageBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (profileImageBarrier == null) {
        break missingId;
      }

      id = R.id.profile_image_default;
      // Field names differ from the IDs here: profile_image_default feeds defaultProfileImage and
      // profile_image_user_selected feeds userSelectedProfileImage.
      LottieAnimationView defaultProfileImage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (defaultProfileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_user_selected;
      LottieAnimationView userSelectedProfileImage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (userSelectedProfileImage == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs between the image lookups and the sign-in lookups, so any exception from
      // ProgressBinding.bind surfaces before the later views are checked.
      ProgressBinding progressBinding = ProgressBinding.bind(progress);

      id = R.id.sign_in_btn;
      Button signInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_container;
      ConstraintLayout signInContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_user_name;
      TextView signInUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signInUserName == null) {
        break missingId;
      }

      id = R.id.sign_out_container;
      ConstraintLayout signOutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signOutContainer == null) {
        break missingId;
      }

      id = R.id.sign_out_description;
      TextView signOutDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signOutDescription == null) {
        break missingId;
      }

      // Reached after all ten children were found; the progress field receives progressBinding,
      // not the raw view.
      return new ProfileItemBinding((ConstraintLayout) rootView, editButton, profileImageBarrier,
          defaultProfileImage, userSelectedProfileImage, progressBinding, signInButton,
          signInContainer, signInUserName, signOutContainer, signOutDescription);
    }
    // getResourceName yields the readable name of the ID that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
