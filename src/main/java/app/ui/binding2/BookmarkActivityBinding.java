/*
 * Wraps the inflated bookmark activity layout, whose root is a ConstraintLayout and which exposes
 * no other views. The two inflate overloads funnel into bind, which checks only for null and casts
 * the root, so callers get the same kind of object from either entry point.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class BookmarkActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BookmarkActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; attaching it happens
    // separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new BookmarkActivityBinding((ConstraintLayout) rootView);
  }
}
