/*
 * Holds only the root ConstraintLayout of the terms_activity layout; no children are looked up, so
 * bind succeeds for any ConstraintLayout.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;

public final class TermsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TermsActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsActivityBinding bind(@NonNull View rootView) {
    // There are only two failure cases: a null view, reported with the parameter name, and a root
    // of another type, which throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TermsActivityBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static TermsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating without attaching and then calling addView gives the same tree as attaching during
    // inflation, but keeps the inflated root as the return value instead of the parent.
    View root = inflater.inflate(R.layout.terms_activity, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
