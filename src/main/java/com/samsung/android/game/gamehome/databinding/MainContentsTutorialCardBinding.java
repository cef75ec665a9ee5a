/*
 * Binds the main_contents_tutorial_card_view layout: inflate creates the view tree, and bind
 * fetches three TextView children (button_not_now, button_try, title) before building the instance
 * around the ConstraintLayout root. Any absent child stops bind with a NullPointerException naming
 * that id.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

/**
 * The three text views are public final fields set only in the private constructor, so a caller
 * holding an instance has all three.
 */
public final class MainContentsTutorialCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView buttonNotNow;

  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final TextView title;

  private MainContentsTutorialCardBinding(@NonNull ConstraintLayout root,
      @NonNull TextView buttonNotNow, @NonNull TextView buttonTry, @NonNull TextView title) {
    this.root = root;
    this.buttonNotNow = buttonNotNow;
    this.buttonTry = buttonTry;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainContentsTutorialCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentsTutorialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attaching, if requested, follows.
    View root = inflater.inflate(R.layout.main_contents_tutorial_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentsTutorialCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.button_not_now;
      // A null result means no descendant of rootView carries button_not_now, and control jumps
      // past the return.
      TextView buttonNotNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotNow == null) {
        break missingId;
      }

      id = R.id.button_try;
      TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTry == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MainContentsTutorialCardBinding((ConstraintLayout) rootView, buttonNotNow,
          buttonTry, title);
    }
    // For a missing button_try, id still holds R.id.button_try, and the message ends with a name
    // of the form package:id/button_try.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
