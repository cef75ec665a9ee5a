/*
 * Wraps one inflated profile_profile_item view tree and holds typed references to its ten required
 * children, one of which, progress, is itself wrapped in a nested CommonProgressViewBinding. Both
 * inflate overloads inflate the layout unattached, optionally add it to the parent, and hand the
 * root to bind. bind performs every lookup and is the only caller of the private constructor. The
 * fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;

/**
 * Binds the views of profile_profile_item, the profile part included in
 * profile_profile_with_common_log_item.
 */
public final class ProfileProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Barrier profileImageBarrier;

  @NonNull
  public final LottieAnimationView profileImageDefault;

  @NonNull
  public final LottieAnimationView profileImageUserSelected;

  /**
   * Not a raw view: bind wraps the included progress layout's root in its own binding, so its
   * children are reached through this object.
   */
  @NonNull
  public final CommonProgressViewBinding progress;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final ConstraintLayout signInContainer;

  @NonNull
  public final TextView signInUserName;

  @NonNull
  public final ConstraintLayout signOutContainer;

  @NonNull
  public final TextView signOutDescription;

  private ProfileProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button editButton,
      @NonNull Barrier profileImageBarrier, @NonNull LottieAnimationView profileImageDefault,
      @NonNull LottieAnimationView profileImageUserSelected,
      @NonNull CommonProgressViewBinding progress, @NonNull Button signInButton,
      @NonNull ConstraintLayout signInContainer, @NonNull TextView signInUserName,
      @NonNull ConstraintLayout signOutContainer, @NonNull TextView signOutDescription) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.profileImageBarrier = profileImageBarrier;
    this.profileImageDefault = profileImageDefault;
    this.profileImageUserSelected = profileImageUserSelected;
    this.progress = progress;
    this.signInButton = signInButton;
    this.signInContainer = signInContainer;
    this.signInUserName = signInUserName;
    this.signOutContainer = signOutContainer;
    this.signOutDescription = signOutDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent, when given, to build the root's
    // layout params; the root is added afterwards by addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.profile_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileProfileItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, and any break out of the labelled block
    // leaves it on the first missing child. So with edit_btn present but profile_image_barrier
    // absent, the message names profile_image_barrier.
    int id;
    missingId: {
      id = R.id.edit_btn;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.profile_image_barrier;
      Barrier profileImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (profileImageBarrier == null) {
        break missingId;
      }

      id = R.id.profile_image_default;
      LottieAnimationView profileImageDefault = ViewBindings.findChildViewById(rootView, id);
      if (profileImageDefault == null) {
        break missingId;
      }

      id = R.id.profile_image_user_selected;
      LottieAnimationView profileImageUserSelected = ViewBindings.findChildViewById(rootView, id);
      if (profileImageUserSelected == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The raw progress view is wrapped here, in the middle of the sequence, so
      // CommonProgressViewBinding.bind runs before sign_in_btn is looked up, and anything it
      // throws comes before the later checks.
      CommonProgressViewBinding progressBinding = CommonProgressViewBinding.bind(progress);

      id = R.id.sign_in_btn;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_container;
      ConstraintLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_user_name;
      TextView signInUserName = ViewBindings.findChildViewById(rootView, id);
      if (signInUserName == null) {
        break missingId;
      }

      id = R.id.sign_out_container;
      ConstraintLayout signOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutContainer == null) {
        break missingId;
      }

      id = R.id.sign_out_description;
      TextView signOutDescription = ViewBindings.findChildViewById(rootView, id);
      if (signOutDescription == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view message.
      return new ProfileProfileItemBinding((ConstraintLayout) rootView, editButton,
          profileImageBarrier, profileImageDefault, profileImageUserSelected, progressBinding,
          signInButton, signInContainer, signInUserName, signOutContainer, signOutDescription);
    }
    // Reached only by a break; the local name missingId does not clash with the block label, since
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
