/*
 * Wraps the root FrameLayout of the activity_test_settings_sesl layout as a ViewBinding that holds
 * no child views. Both inflate overloads end in bind, which only null-checks and casts the root,
 * so getRoot and getRootLayout return the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityTestSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTestSettingsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attaching is left to the addView
    // below. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_test_settings_sesl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSettingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ActivityTestSettingsBinding((FrameLayout) rootView);
  }
}
