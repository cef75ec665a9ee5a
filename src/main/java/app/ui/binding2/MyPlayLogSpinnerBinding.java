/*
 * Binds a layout that is a single TextView: inflate builds it and bind casts the root, exposing it
 * both through getRoot and through the public text field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class MyPlayLogSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView; no child lookup is done, since a TextView has no children to
   * search.
   */
  @NonNull
  public final TextView text;

  private MyPlayLogSpinnerBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlayLogSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlayLogSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_my_play_log_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlayLogSpinnerBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below without error, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new MyPlayLogSpinnerBinding((TextView) rootView, text);
  }
}
