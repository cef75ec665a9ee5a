/*
 * Wraps a list item layout whose root is a single BoldCheckedTextView. bind casts the given view
 * and stores that same object as both the root and checkedTextView, so no child lookup is needed.
 * inflate loads the layout and passes the result straight to bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.BoldCheckedTextView;

public final class DetailGamerSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final BoldCheckedTextView rootView;

  @NonNull
  public final BoldCheckedTextView checkedTextView;

  private DetailGamerSpinnerItemBinding(@NonNull BoldCheckedTextView rootView,
      @NonNull BoldCheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @NonNull
  public BoldCheckedTextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailGamerSpinnerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the supplied view is some other type; the null case was
    // already rejected above.
    BoldCheckedTextView checkedTextView = (BoldCheckedTextView) rootView;

    return new DetailGamerSpinnerItemBinding(checkedTextView, checkedTextView);
  }

  @NonNull
  public static DetailGamerSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailGamerSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // With attachToRoot false, the view is returned without a parent and the caller decides where
    // it goes.
    View root = inflater.inflate(R.layout.detail_gamer_spinner_item_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
