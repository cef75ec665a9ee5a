/*
 * Binds the edit_profile_fragment layout, whose root is a FrameLayout, to twenty-two public view
 * fields. Either inflate method builds the tree and forwards its root to bind, which looks up
 * twenty-two ids one after another and stops at the first one absent. Two entries, the network
 * error item and the progress view, are included layouts: bind finds their root by id and wraps it
 * in that layout's own binding class, so callers reach their inner views through a nested binding
 * rather than a raw View. All fields are final and set once in the constructor.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.game.gamehome.R;

public final class EditProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView defaultProfileText;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ActionMenuView editProfileAppbar;

  @NonNull
  public final ConstraintLayout editProfileAppbarContainer;

  @NonNull
  public final ConstraintLayout editProfileContentRoot;

  @NonNull
  public final NestedScrollView editProfileScrollView;

  @NonNull
  public final ImageView expandPresetCloseButton;

  @NonNull
  public final RecyclerView expandRecyclerview;

  @NonNull
  public final ConstraintLayout expandedPresetContainer;

  /**
   * A nested binding for the included no-item layout, not the View itself; bind builds it from the
   * view found under the network_error_item id.
   */
  @NonNull
  public final CommonNoItemViewBinding networkErrorItem;

  @NonNull
  public final ConstraintLayout profileImageContainer;

  @NonNull
  public final ConstraintLayout profileImageContainerDefault;

  @NonNull
  public final ConstraintLayout profileImageContainerUserSelected;

  @NonNull
  public final LottieAnimationView profileImageDefault;

  @NonNull
  public final LottieAnimationView profileImageUserSelected;

  /**
   * Nested binding for the included progress layout, built in bind from the view carrying the
   * progress id.
   */
  @NonNull
  public final CommonProgressViewBinding progress;

  @NonNull
  public final ConstraintLayout textInputContainer;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final RecyclerView top5Recyclerview;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Declared, looked up and passed to the constructor last; the constructor assigns it first,
   * which changes nothing since every field is final and set once.
   */
  @NonNull
  public final FloatingBottomLayout editProfileFloatingBottomContainer;

  /**
   * Parameter order matches the lookup order in bind; the call at the end of bind passes arguments
   * positionally, so reordering parameters or lookups must be done in both places or views of the
   * same type, like the many ConstraintLayouts, would silently swap.
   */
  private EditProfileFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView defaultProfileText, @NonNull ImageView deleteButton,
      @NonNull ActionMenuView editProfileAppbar,
      @NonNull ConstraintLayout editProfileAppbarContainer,
      @NonNull ConstraintLayout editProfileContentRoot,
      @NonNull NestedScrollView editProfileScrollView,
      @NonNull ImageView expandPresetCloseButton, @NonNull RecyclerView expandRecyclerview,
      @NonNull ConstraintLayout expandedPresetContainer,
      @NonNull CommonNoItemViewBinding networkErrorItem,
      @NonNull ConstraintLayout profileImageContainer,
      @NonNull ConstraintLayout profileImageContainerDefault,
      @NonNull ConstraintLayout profileImageContainerUserSelected,
      @NonNull LottieAnimationView profileImageDefault,
      @NonNull LottieAnimationView profileImageUserSelected, @NonNull CommonProgressViewBinding progress,
      @NonNull ConstraintLayout textInputContainer,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull RecyclerView top5Recyclerview, @NonNull ConstraintLayout topContainer, @NonNull FloatingBottomLayout editProfileFloatingBottomContainer) {
    this.rootView = rootView;
    this.editProfileFloatingBottomContainer = editProfileFloatingBottomContainer;
    this.defaultProfileText = defaultProfileText;
    this.deleteButton = deleteButton;
    this.editProfileAppbar = editProfileAppbar;
    this.editProfileAppbarContainer = editProfileAppbarContainer;
    this.editProfileContentRoot = editProfileContentRoot;
    this.editProfileScrollView = editProfileScrollView;
    this.expandPresetCloseButton = expandPresetCloseButton;
    this.expandRecyclerview = expandRecyclerview;
    this.expandedPresetContainer = expandedPresetContainer;
    this.networkErrorItem = networkErrorItem;
    this.profileImageContainer = profileImageContainer;
    this.profileImageContainerDefault = profileImageContainerDefault;
    this.profileImageContainerUserSelected = profileImageContainerUserSelected;
    this.profileImageDefault = profileImageDefault;
    this.profileImageUserSelected = profileImageUserSelected;
    this.progress = progress;
    this.textInputContainer = textInputContainer;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.top5Recyclerview = top5Recyclerview;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to the constructor, the same object given to bind, so it is
    // the inflated tree's root.
    return rootView;
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the FrameLayout root from its
    // XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the view is added manually afterwards,
    // which requires parent to be non-null, and the method still returns a binding for the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.edit_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // If this first lookup fails, id still equals R.id.default_profile_text at the break, so the
      // exception text ends with that id's resource name and no later lookup is attempted.
      id = R.id.default_profile_text;
      TextView defaultProfileText = ViewBindings.findChildViewById(rootView, id);
      if (defaultProfileText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_profile_appbar;
      // The local's declared type picks the generic type of findChildViewById, so a view of
      // another class under this id fails with ClassCastException at this assignment, not with the
      // missing-id message.
      ActionMenuView editProfileAppbar = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAppbar == null) {
        break missingId;
      }

      id = R.id.edit_profile_appbar_container;
      ConstraintLayout editProfileAppbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAppbarContainer == null) {
        break missingId;
      }

      id = R.id.edit_profile_content_root;
      ConstraintLayout editProfileContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (editProfileContentRoot == null) {
        break missingId;
      }

      id = R.id.edit_profile_scroll_view;
      NestedScrollView editProfileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileScrollView == null) {
        break missingId;
      }

      id = R.id.expand_preset_close_button;
      ImageView expandPresetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (expandPresetCloseButton == null) {
        break missingId;
      }

      id = R.id.expand_recyclerview;
      RecyclerView expandRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (expandRecyclerview == null) {
        break missingId;
      }

      id = R.id.expanded_preset_container;
      ConstraintLayout expandedPresetContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedPresetContainer == null) {
        break missingId;
      }

      id = R.id.network_error_item;
      View networkErrorItem = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorItem == null) {
        break missingId;
      }
      // Bound immediately, before the lookups below, and only the nested binding is kept; the
      // local View is not stored in this binding.
      CommonNoItemViewBinding binding_networkErrorItem = CommonNoItemViewBinding.bind(networkErrorItem);

      id = R.id.profile_image_container;
      ConstraintLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.profile_image_container_default;
      // Three ConstraintLayouts for the profile image are looked up separately; mixing up their
      // ids would not be caught here since all share one type.
      ConstraintLayout profileImageContainerDefault = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainerDefault == null) {
        break missingId;
      }

      id = R.id.profile_image_container_user_selected;
      ConstraintLayout profileImageContainerUserSelected = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainerUserSelected == null) {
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
      // Same pattern as the network error item: the progress include is wrapped in its own binding
      // at this point in the order.
      CommonProgressViewBinding binding_progress = CommonProgressViewBinding.bind(progress);

      id = R.id.text_input_container;
      ConstraintLayout textInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (textInputContainer == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.top5_recyclerview;
      RecyclerView top5Recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (top5Recyclerview == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The last id checked; a layout lacking only this container still fails after all twenty-one
      // earlier lookups succeeded.
      id = R.id.edit_profile_floating_bottom_container;
      FloatingBottomLayout editProfileFloatingBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFloatingBottomContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the FrameLayout cast happens
      // here, after every lookup, so a root of another type throws ClassCastException only once
      // all views were found.
      return new EditProfileFragmentBinding((FrameLayout) rootView, defaultProfileText, deleteButton,
          editProfileAppbar, editProfileAppbarContainer, editProfileContentRoot,
          editProfileScrollView, expandPresetCloseButton, expandRecyclerview,
          expandedPresetContainer, binding_networkErrorItem, profileImageContainer,
          profileImageContainerDefault, profileImageContainerUserSelected, profileImageDefault,
          profileImageUserSelected, binding_progress, textInputContainer, textInputEditText,
          textInputLayout, top5Recyclerview, topContainer, editProfileFloatingBottomContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
