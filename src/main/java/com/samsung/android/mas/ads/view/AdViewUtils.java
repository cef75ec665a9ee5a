/*
 * Converts a dp value to pixels for the display density and writes it into a view's bottom or end
 * margin.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

class AdViewUtils {

  private AdViewUtils() { }

  public static void setMarginBottom(Context context, Button widget, int dp) {
    // The cast truncates: 3 dp at density 1.5 gives 4.5, stored as 4 px.
    int margin = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    // The widget's layout params must be MarginLayoutParams, or this cast throws.
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) widget.getLayoutParams();
    layoutParams.bottomMargin = margin;
    widget.setLayoutParams(layoutParams);
  }

  public static void setMarginEnd(Context context, View widget, int dp) {
    int margin = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) widget.getLayoutParams();
    // The end margin is the right side in left-to-right layouts and the left side in right-to-left
    // ones.
    layoutParams.setMarginEnd(margin);
    widget.setLayoutParams(layoutParams);
  }
}
