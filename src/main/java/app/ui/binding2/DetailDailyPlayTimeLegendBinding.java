/*
 * Wraps a layout whose root is a single LinearLayout and gives typed access to it. The inflate
 * overloads build the hierarchy and pass it to bind, which rejects null and casts the root, so
 * legend and the root are the same view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class DetailDailyPlayTimeLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout legend;

  private DetailDailyPlayTimeLegendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout legend) {
    this.rootView = rootView;
    this.legend = legend;
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDailyPlayTimeLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDailyPlayTimeLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_daily_play_time_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDailyPlayTimeLegendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout legend = (LinearLayout) rootView;

    return new DetailDailyPlayTimeLegendBinding((LinearLayout) rootView, legend);
  }
}
