/*
 * Wraps the event_activity layout while exposing nothing but its root: inflate builds the tree,
 * and bind only checks for null and casts the root to ConstraintLayout, without searching for any
 * child.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class EventActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private EventActivityBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_activity, parent, false);
    // With attachToParent true the inflated root is added to parent, which must then be non-null;
    // with false the caller adds it itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout ends here with a ClassCastException.
    return new EventActivityBinding((ConstraintLayout) rootView);
  }
}
