/*
 * Wraps the detail_daily_play_time_legend layout, whose root is itself the single exposed view:
 * bind casts the root once for getRoot and once as legend, so both references point to the same
 * LinearLayout. No child lookups happen, so bind fails only on a null root or one that is not a
 * LinearLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class DetailDailyPlayTimeLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout legend;

  private DetailDailyPlayTimeLegendBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout legend) {
    this.root = root;
    this.legend = legend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailDailyPlayTimeLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDailyPlayTimeLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.detail_daily_play_time_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDailyPlayTimeLegendBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, with the parameter name as the message, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout legend = (LinearLayout) rootView;

    return new DetailDailyPlayTimeLegendBinding((LinearLayout) rootView, legend);
  }
}
