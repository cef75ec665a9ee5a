/*
 * Binds the home_continuous_play_activity layout, which exposes no child views, so a binding holds
 * only its ConstraintLayout root. inflate builds the tree and delegates to bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;

/** View binding for the {@code home_continuous_play_activity} layout. */
public final class HomeContinuousPlayActivityBinding implements ViewBinding {

  private final ConstraintLayout root;

  private HomeContinuousPlayActivityBinding(ConstraintLayout root) {
    this.root = root;
  }

  public final ConstraintLayout getRootView() {
    return root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static HomeContinuousPlayActivityBinding bind(View view) {
    // This is the only check made here. A non-null view that is not a ConstraintLayout fails
    // instead at the cast below with a ClassCastException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    return new HomeContinuousPlayActivityBinding((ConstraintLayout) view);
  }

  public static HomeContinuousPlayActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeContinuousPlayActivityBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. addView below attaches the root
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_continuous_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
