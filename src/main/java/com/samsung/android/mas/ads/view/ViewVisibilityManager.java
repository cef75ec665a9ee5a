package com.samsung.android.mas.ads.view;

import android.graphics.Rect;
import android.view.View;

class ViewVisibilityManager {
  private View view;

  ViewVisibilityManager(View view) {
    this.view = view;
  }

  /**
   * Only mediaView changes; contentView is ignored, and a null mediaView does nothing.
   */
  static void setViewVisibility(View contentView, View mediaView, boolean isVisible) {
    if (mediaView != null) {
      if (isVisible) {
        mediaView.setVisibility(View.VISIBLE);
      } else {
        mediaView.setVisibility(View.GONE);
      }
    }
  }

  // True when the view is shown, not at the top edge, and at least half of its height is visible.
  boolean isHalfVisibleOnScreen() {
    Rect r = new Rect();
    int[] coords = new int[2];
    boolean displayed = view.getGlobalVisibleRect(r);
    view.getLocationOnScreen(coords);
    // Integer halving: a 101-pixel-tall view passes with 50 rows visible.
    return displayed && coords[1] != 0 && r.height() >= view.getHeight() / 2;
  }
}
