/*
 * Binds the seven child views of the bookmark_add_app_fragment layout, whose root is a
 * FrameLayout, to typed final fields. inflate inflates the layout detached, adds it to a parent
 * only when asked, and hands the root to bind. bind looks up each id in a fixed order and throws
 * at the first one it cannot find; otherwise it calls the private constructor, so a returned
 * binding has every field set.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;

public final class BookmarkAddAppFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final SquircleImageView image;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView inputLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller, and bind passes each view only after a null check.
   */
  private BookmarkAddAppFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomBar, @NonNull ScrollView container,
      @NonNull SquircleImageView image, @NonNull TextInputEditText inputField,
      @NonNull TextView inputLabel, @NonNull TextInputLayout inputLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.image = image;
    this.inputField = inputField;
    this.inputLabel = inputLabel;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower FrameLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static BookmarkAddAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkAddAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params.
    // attachToParent is applied by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_add_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkAddAppFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id. For
    // example, if bottom_bar and container exist but image does not, id ends as R.id.image and the
    // four later views are never looked up.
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

      id = R.id.image;
      SquircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_label;
      TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups pass, and it throws
      // ClassCastException for any other root type.
      return new BookmarkAddAppFragmentBinding((FrameLayout) rootView, bottomBar, container, image,
          inputField, inputLabel, inputLayout, toolbar);
    }
    // getResourceName yields a full name such as package:id/image, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
