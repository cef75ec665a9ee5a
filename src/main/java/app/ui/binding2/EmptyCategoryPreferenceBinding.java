/*
 * Wraps the empty settings category preference layout as a plain View with no child references.
 * bind accepts any view type and throws NullPointerException with the message "rootView" only when
 * given null; no cast is made.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class EmptyCategoryPreferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private EmptyCategoryPreferenceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true, it must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.settings_empty_category_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCategoryPreferenceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No type or child check happens, so any non-null view is accepted.
    return new EmptyCategoryPreferenceBinding(rootView);
  }
}
