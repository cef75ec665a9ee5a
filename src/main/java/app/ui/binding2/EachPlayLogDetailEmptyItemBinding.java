/*
 * Wraps a layout whose root is a lone TextView. Both inflate overloads create the view and pass it
 * to bind, which only null-checks and casts it, so the binding holds just the root.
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

public final class EachPlayLogDetailEmptyItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EachPlayLogDetailEmptyItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EachPlayLogDetailEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EachPlayLogDetailEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params without
    // adding it; adding is left to the flag.
    View root = inflater.inflate(R.layout.each_play_log_detail_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EachPlayLogDetailEmptyItemBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below without error, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EachPlayLogDetailEmptyItemBinding((TextView) rootView);
  }
}
