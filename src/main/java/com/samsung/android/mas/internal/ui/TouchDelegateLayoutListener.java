/*
 * Enlarges the skip layout's touch area after the next layout pass: it posts to the layout's
 * parent so sizes are final, grows the hit rect by half its shorter side on each edge and installs
 * the shared MultiTouchDelegate on that parent.
 */
package com.samsung.android.mas.internal.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class TouchDelegateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final InterstitialLightVideoAdView adView;

  public TouchDelegateLayoutListener(InterstitialLightVideoAdView view) {
    adView = view;
  }

  @Override
  public void onGlobalLayout() {
    final ViewGroup parent = (ViewGroup) adView.binding.interstitialAdSkipLayout.getParent();

    parent.post(() -> setTouchDelegateArea(parent));

    // Removed on its first call, so each registration gives exactly one update.
    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  private void setTouchDelegateArea(ViewGroup parent) {
    Rect expandTouchArea = new Rect();
    adView.binding.interstitialAdSkipLayout.getHitRect(expandTouchArea);
    int skipLayoutWidth = adView.binding.interstitialAdSkipLayout.getWidth();
    int skipLayoutHeight = adView.binding.interstitialAdSkipLayout.getHeight();
    int expandedSize = Math.min(skipLayoutWidth, skipLayoutHeight) / 2;

    expandTouchArea.left -= expandedSize;
    expandTouchArea.bottom += expandedSize;
    expandTouchArea.top -= expandedSize;
    expandTouchArea.right += expandedSize;

    adView.touchDelegate.addDelegate(expandTouchArea, adView.binding.interstitialAdSkipLayout);

    parent.setTouchDelegate(adView.touchDelegate);
  }
}
