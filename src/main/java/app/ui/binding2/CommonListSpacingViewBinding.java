/*
 * Wraps a layout whose root is a single TextView. inflate builds the view tree and hands it to
 * bind, which only checks for null and casts, because there are no child views to look up.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class CommonListSpacingViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CommonListSpacingViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static CommonListSpacingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout params against,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListSpacingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_list_spacing_view, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so attachToParent may only be true
      // when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListSpacingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root view is not a TextView, this cast throws ClassCastException.
    return new CommonListSpacingViewBinding((TextView) rootView);
  }
}
