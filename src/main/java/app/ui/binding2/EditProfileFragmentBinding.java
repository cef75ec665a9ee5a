/*
 * Binds the edit-profile screen: a FrameLayout root plus twenty-one child references. These cover
 * an app bar, a scroll view, profile image containers with default and user-selected animation
 * views, a text input, two RecyclerViews, an expandable preset panel and two nested bindings for
 * the network-error and progress items. inflate builds the layout without attaching it, adds it to
 * the parent on request and hands it to bind. bind resolves every child in a fixed order and
 * throws a NullPointerException naming the first missing id, so a returned binding holds only
 * views that were found.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.gamehome.R;

public final class EditProfileFragmentBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to FrameLayout; getRootLayout and getRoot both
   * return it.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView defaultProfileText;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final DividerButtonLayout editProfileAppbar;

  @NonNull
  public final ConstraintLayout editProfileContentRoot;

  @NonNull
  public final FloatingBottomLayout editProfileFloatingBottomContainer;

  @NonNull
  public final NestedScrollView editProfileScrollView;

  @NonNull
  public final ImageView expandPresetCloseButton;

  @NonNull
  public final RecyclerView expandRecyclerview;

  @NonNull
  public final ConstraintLayout expandedPresetContainer;

  /**
   * This is a nested binding rather than a view. bind finds the network_error_item child and wraps
   * it with CommonNoItemViewBinding.bind, so that item's own views are reached through this field.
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
   * Also a nested binding, built from the child whose id is progress, so the field name and the id
   * differ.
   */
  @NonNull
  public final CommonProgressViewBinding progressView;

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
   * Private, so every instance comes from bind, which passes each argument only after its lookup
   * succeeded.
   */
  private EditProfileFragmentBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView defaultProfileText, @NonNull ImageView deleteButton,
      @NonNull DividerButtonLayout editProfileAppbar,
      @NonNull ConstraintLayout editProfileContentRoot,
      @NonNull FloatingBottomLayout editProfileFloatingBottomContainer,
      @NonNull NestedScrollView editProfileScrollView, @NonNull ImageView expandPresetCloseButton,
      @NonNull RecyclerView expandRecyclerview,
      @NonNull ConstraintLayout expandedPresetContainer,
      @NonNull CommonNoItemViewBinding networkErrorItem,
      @NonNull ConstraintLayout profileImageContainer,
      @NonNull ConstraintLayout profileImageContainerDefault,
      @NonNull ConstraintLayout profileImageContainerUserSelected,
      @NonNull LottieAnimationView profileImageDefault,
      @NonNull LottieAnimationView profileImageUserSelected,
      @NonNull CommonProgressViewBinding progressView,
      @NonNull ConstraintLayout textInputContainer,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull RecyclerView top5Recyclerview, @NonNull ConstraintLayout topContainer) {
    this.rootLayout = rootLayout;
    this.defaultProfileText = defaultProfileText;
    this.deleteButton = deleteButton;
    this.editProfileAppbar = editProfileAppbar;
    this.editProfileContentRoot = editProfileContentRoot;
    this.editProfileFloatingBottomContainer = editProfileFloatingBottomContainer;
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
    this.progressView = progressView;
    this.textInputContainer = textInputContainer;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.top5Recyclerview = top5Recyclerview;
    this.topContainer = topContainer;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Lookups run in the order the fields are declared and end at the first null. When several views
   * are absent, only the first of them is reported.
   */
  @NonNull
  public static EditProfileFragmentBinding bind(@NonNull View rootLayout) {
    int id;
    // Any break out of this labeled block skips the return and lands on the error path, with id
    // still set to the lookup that failed.
    missingId: {
      // This is the first lookup. If the layout lacks default_profile_text, id stays at this value
      // and nothing after it is tried.
      id = R.id.default_profile_text;
      TextView defaultProfileText = (TextView) ViewBindings.findChildViewById(rootLayout, id);
      if (defaultProfileText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootLayout, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_profile_appbar;
      DividerButtonLayout editProfileAppbar = (DividerButtonLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (editProfileAppbar == null) {
        break missingId;
      }

      id = R.id.edit_profile_content_root;
      ConstraintLayout editProfileContentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (editProfileContentRoot == null) {
        break missingId;
      }

      id = R.id.edit_profile_floating_bottom_container;
      FloatingBottomLayout editProfileFloatingBottomContainer = (FloatingBottomLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (editProfileFloatingBottomContainer == null) {
        break missingId;
      }

      id = R.id.edit_profile_scroll_view;
      NestedScrollView editProfileScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootLayout, id);
      if (editProfileScrollView == null) {
        break missingId;
      }

      id = R.id.expand_preset_close_button;
      ImageView expandPresetCloseButton = (ImageView) ViewBindings.findChildViewById(rootLayout, id);
      if (expandPresetCloseButton == null) {
        break missingId;
      }

      id = R.id.expand_recyclerview;
      RecyclerView expandRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootLayout, id);
      if (expandRecyclerview == null) {
        break missingId;
      }

      id = R.id.expanded_preset_container;
      ConstraintLayout expandedPresetContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (expandedPresetContainer == null) {
        break missingId;
      }

      id = R.id.network_error_item;
      // The nested container is found and null-checked as a plain View first, so its absence is
      // reported under network_error_item before CommonNoItemViewBinding.bind ever runs.
      View network_error_item = ViewBindings.findChildViewById(rootLayout, id);
      if (network_error_item == null) {
        break missingId;
      }
      // Built only after the null check, so CommonNoItemViewBinding.bind always receives a
      // non-null view.
      CommonNoItemViewBinding networkErrorItem = CommonNoItemViewBinding.bind(network_error_item);

      id = R.id.profile_image_container;
      ConstraintLayout profileImageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.profile_image_container_default;
      ConstraintLayout profileImageContainerDefault = (ConstraintLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (profileImageContainerDefault == null) {
        break missingId;
      }

      id = R.id.profile_image_container_user_selected;
      ConstraintLayout profileImageContainerUserSelected = (ConstraintLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (profileImageContainerUserSelected == null) {
        break missingId;
      }

      id = R.id.profile_image_default;
      LottieAnimationView profileImageDefault = (LottieAnimationView) ViewBindings.findChildViewById(rootLayout, id);
      if (profileImageDefault == null) {
        break missingId;
      }

      id = R.id.profile_image_user_selected;
      LottieAnimationView profileImageUserSelected = (LottieAnimationView) ViewBindings.findChildViewById(rootLayout, id);
      if (profileImageUserSelected == null) {
        break missingId;
      }

      id = R.id.progress;
      // Same pattern as the network error item: the progress container must exist before
      // CommonProgressViewBinding.bind wraps it.
      View progress = ViewBindings.findChildViewById(rootLayout, id);
      if (progress == null) {
        break missingId;
      }
      // As above, the wrapper is built only from a view that passed the null check.
      CommonProgressViewBinding progressView = CommonProgressViewBinding.bind(progress);

      id = R.id.text_input_container;
      ConstraintLayout textInputContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (textInputContainer == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootLayout, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // top5_recyclerview and top_container are checked last, so a layout missing either one fails
      // only after all earlier lookups succeeded.
      id = R.id.top5_recyclerview;
      RecyclerView top5Recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootLayout, id);
      if (top5Recyclerview == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootLayout, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root itself is never looked up; this cast requires it to be a FrameLayout and throws
      // ClassCastException otherwise.
      return new EditProfileFragmentBinding((FrameLayout) rootLayout, defaultProfileText,
          deleteButton, editProfileAppbar, editProfileContentRoot, editProfileFloatingBottomContainer,
          editProfileScrollView, expandPresetCloseButton, expandRecyclerview,
          expandedPresetContainer, networkErrorItem, profileImageContainer,
          profileImageContainerDefault, profileImageContainerUserSelected, profileImageDefault,
          profileImageUserSelected, progressView, textInputContainer, textInputEditText,
          textInputLayout, top5Recyclerview, topContainer);
    }
    // Reached only after a break. getResourceName turns the failing id into its package:type/name
    // form, which is appended to the fixed message prefix.
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // applied and the caller has to add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout parameters for the root. attachToRoot
    // stays false, so inflate returns the layout's own root, which bind casts to FrameLayout,
    // rather than the parent.
    View root = inflater.inflate(R.layout.edit_profile_fragment, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }
}
