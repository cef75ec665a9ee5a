/*
 * Wraps a layout whose root is itself the only bound view, a BoldCheckedTextView, so no child
 * lookups are needed. inflate builds the view and bind checks and casts the root.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.BoldCheckedTextView;

public final class PlayLogSpinnerItemBinding implements ViewBinding {
  /**
   * Same object as text, because bind passes the root for both.
   */
  private final BoldCheckedTextView rootView;

  public final BoldCheckedTextView text;

  private PlayLogSpinnerItemBinding(BoldCheckedTextView rootView,
      BoldCheckedTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public final BoldCheckedTextView getRootView() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PlayLogSpinnerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayLogSpinnerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_my_play_log_spinner_drop_down_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayLogSpinnerItemBinding bind(View rootView) {
    // With no id lookup that could fail, this is the only check. A null root throws with the
    // message rootView, and a root of another class throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BoldCheckedTextView text = (BoldCheckedTextView) rootView;

    return new PlayLogSpinnerItemBinding((BoldCheckedTextView) rootView, text);
  }
}
