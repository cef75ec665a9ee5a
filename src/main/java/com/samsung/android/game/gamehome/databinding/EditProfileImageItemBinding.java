/*
 * Binds the edit_profile_image_item layout: inflate builds the item and passes its root to bind,
 * which collects a Lottie animation view, a ConstraintLayout and two ImageViews by id and returns
 * them with the root, or throws naming the first missing id.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;

public final class EditProfileImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView profileImage;

  @NonNull
  public final ConstraintLayout profileImageContainer;

  @NonNull
  public final ImageView viewMore;

  @NonNull
  public final ImageView viewSelected;

  /**
   * Arguments are positional and both ImageViews share a type, so swapping viewMore and
   * viewSelected in the call within bind would compile and bind them to the wrong fields.
   */
  private EditProfileImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView profileImage,
      @NonNull ConstraintLayout profileImageContainer, @NonNull ImageView viewMore,
      @NonNull ImageView viewSelected) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileImageContainer = profileImageContainer;
    this.viewMore = viewMore;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching happens below so the return value
    // stays the item root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_profile_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.profile_image;
      // The declared LottieAnimationView type drives the generic lookup, so a view of another
      // class under profile_image throws ClassCastException rather than the missing-id error.
      LottieAnimationView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_container;
      ConstraintLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.view_more;
      ImageView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.view_selected;
      ImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root is cast to ConstraintLayout
      // here.
      return new EditProfileImageItemBinding((ConstraintLayout) rootView, profileImage,
          profileImageContainer, viewMore, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
