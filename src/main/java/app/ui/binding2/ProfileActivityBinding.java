/*
 * Binds the profile activity layout, which has no named child views, so the binding only wraps its
 * ConstraintLayout root. inflate creates the tree, and bind checks and casts that root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class ProfileActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private; bind is the only caller.
   */
  private ProfileActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message rootView on a null argument, and
   * ClassCastException if the root is not a ConstraintLayout. No child lookups are done.
   */
  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileActivityBinding((ConstraintLayout) rootView);
  }
}
