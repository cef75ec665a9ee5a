/*
 * Holds typed references to the views of the bookmark_add_image_fragment layout, whose root is a
 * FrameLayout, plus a nested binding for its bottom button bar. inflateInto and inflateAttached
 * inflate the layout and both end in bind, which can also be called on a view inflated elsewhere.
 * bind looks up each child by id in a fixed order and builds the object only when every one is
 * found. Otherwise it throws an exception naming the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class BookmarkAddImageFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Wraps the view found under R.id.bottom_bar in its own binding, which bind builds.
   */
  public final BottomButtonBarBinding bottomBar;

  public final ImageView image;

  public final TextInputEditText inputField;

  public final TextView inputLabel;

  public final TextInputLayout inputLayout;

  public final View progressLayout;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order, with scrollView second, so bind passes its arguments
   * in this list's order.
   */
  private BookmarkAddImageFragmentBinding(FrameLayout rootView,
      BottomButtonBarBinding bottomBar, ScrollView scrollView,
      ImageView image, TextInputEditText inputField,
      TextView inputLabel, TextInputLayout inputLayout,
      View progressLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.image = image;
    this.inputField = inputField;
    this.inputLabel = inputLabel;
    this.inputLayout = inputLayout;
    this.progressLayout = progressLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BookmarkAddImageFragmentBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static BookmarkAddImageFragmentBinding inflateAttached(LayoutInflater inflater,
      ViewGroup attachedParent, boolean attachedParentAndAttachToParent) {
    // attachToRoot is always false here. Passing the parent still lets the inflater build layout
    // params for the root, and the view is attached by hand below.
    View view = inflater.inflate(R.layout.bookmark_add_image_fragment, attachedParent, false);
    // If the flag is true, attachedParent must be non-null because addView is called on it.
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  public static BookmarkAddImageFragmentBinding bind(View view) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the one that was not
    // found. When several views are absent, the first in this order is reported.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(view, id);
      if (bottomBar == null) {
        break missingId;
      }
      BottomButtonBarBinding bottomBarBinding = BottomButtonBarBinding.bind(bottomBar);

      id = com.samsung.android.mas.R.id.container;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.samsung.android.mas.R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(view, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_label;
      TextView inputLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(view, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BookmarkAddImageFragmentBinding((FrameLayout) view, bottomBarBinding, scrollView,
          image, inputField, inputLabel, inputLayout, progressLayout, toolbar);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
