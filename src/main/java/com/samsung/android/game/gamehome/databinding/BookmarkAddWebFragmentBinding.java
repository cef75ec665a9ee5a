/*
 * Wraps an inflated layout that has a FrameLayout root and holds direct references to its bottom
 * navigation bar, toolbar, scroll container, two label-and-input groups and an included progress
 * bar. Callers get an instance either from inflate, which inflates the layout and then passes it
 * to bind, or from bind on a view they already have. bind looks up each child by id in a fixed
 * order and fails on the first one that is absent, so every public field of a returned instance is
 * non-null. The instance holds nothing beyond these references.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.gamehome.R;

public final class BookmarkAddWebFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a FrameLayout so callers
   * need no cast.
   */
  private final FrameLayout rootView;

  public final BottomNavigationView bottomBar;

  public final ScrollView container;

  public final ConstraintLayout containerAddress;

  public final ConstraintLayout containerName;

  public final TextInputEditText inputFieldAddress;

  public final TextInputEditText inputFieldName;

  public final TextView inputLabelAddress;

  public final TextView inputLabelName;

  public final TextInputLayout inputLayoutAddress;

  public final TextInputLayout inputLayoutName;

  /**
   * Not a raw view: bind wraps the view found under progress_bar_name in its own binding, so its
   * inner views are reached through this object.
   */
  public final CommonProgressBarViewBinding progressBarName;

  public final Toolbar toolbar;

  private BookmarkAddWebFragmentBinding(FrameLayout rootView, BottomNavigationView bottomBar,
      ScrollView container, ConstraintLayout containerAddress, ConstraintLayout containerName,
      TextInputEditText inputFieldAddress, TextInputEditText inputFieldName,
      TextView inputLabelAddress, TextView inputLabelName, TextInputLayout inputLayoutAddress,
      TextInputLayout inputLayoutName, CommonProgressBarViewBinding progressBarName,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.containerAddress = containerAddress;
    this.containerName = containerName;
    this.inputFieldAddress = inputFieldAddress;
    this.inputFieldName = inputFieldName;
    this.inputLabelAddress = inputLabelAddress;
    this.inputLabelName = inputLabelName;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutName = inputLayoutName;
    this.progressBarName = progressBarName;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must place it.
   */
  public static BookmarkAddWebFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookmarkAddWebFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's own root, which
    // bind needs, rather than the parent; attaching is done by hand below. Passing parent still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.bookmark_add_web_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookmarkAddWebFragmentBinding bind(View rootView) {
    // Set before each search so that, on a break, the error names exactly the view whose lookup
    // just failed.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and falling through to the
    // return means all required views were found. Checks run in the order shown, so if both
    // bottom_bar and toolbar are missing, only bottom_bar is reported.
    missingId: {
      id = R.id.bottom_bar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_address;
      ConstraintLayout containerAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerAddress == null) {
        break missingId;
      }

      id = R.id.container_name;
      ConstraintLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.input_field_address;
      TextInputEditText inputFieldAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldAddress == null) {
        break missingId;
      }

      id = R.id.input_field_name;
      TextInputEditText inputFieldName = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldName == null) {
        break missingId;
      }

      id = R.id.input_label_address;
      TextView inputLabelAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLabelAddress == null) {
        break missingId;
      }

      id = R.id.input_label_name;
      TextView inputLabelName = ViewBindings.findChildViewById(rootView, id);
      if (inputLabelName == null) {
        break missingId;
      }

      id = R.id.input_layout_address;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.input_layout_name;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.id.progress_bar_name;
      View progressBarName = ViewBindings.findChildViewById(rootView, id);
      if (progressBarName == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding is always built from a view
      // that was found.
      CommonProgressBarViewBinding binding_progressBarName = CommonProgressBarViewBinding.bind(progressBarName);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a FrameLayout, for example
      // when bind is called on the root of a different layout.
      return new BookmarkAddWebFragmentBinding((FrameLayout) rootView, bottomBar, container,
          containerAddress, containerName, inputFieldAddress, inputFieldName, inputLabelAddress,
          inputLabelName, inputLayoutAddress, inputLayoutName, binding_progressBarName, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing bottom
    // bar is reported with a name ending in id/bottom_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
