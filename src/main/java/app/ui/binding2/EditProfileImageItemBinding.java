/*
 * Holds typed references to the views of an item layout with a ConstraintLayout root: an animation
 * view, a nested ConstraintLayout and two ImageViews. inflate creates the hierarchy, optionally
 * attaches it to a parent and hands it to bind. bind finds each child by id in a fixed order and
 * throws on the first one absent. All fields are final and set once through the private
 * constructor, so a binding never exists with a view left null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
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
  public static EditProfileImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given. addView below does the
    // attaching, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.edit_profile_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileImageItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    missingId: {
      id = R.id.profile_image;
      LottieAnimationView profileImage = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_container;
      ConstraintLayout profileImageContainer =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.view_more;
      ImageView viewMore = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.view_selected;
      ImageView viewSelected = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other root type throws
      // ClassCastException here instead of a missing-view error.
      return new EditProfileImageItemBinding((ConstraintLayout) rootView, profileImage,
          profileImageContainer, viewMore, viewSelected);
    }
    // For example, if profile_image and profile_image_container are found but view_more is not, id
    // still holds view_more's id. The message then ends with its full resource name, of the form
    // package:id/view_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
