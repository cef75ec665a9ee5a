/*
 * A one-shot layout listener that enlarges the tap target of the ad view's skipLayout child. On
 * the first global layout it unregisters itself and posts the work to skipLayout's parent, so the
 * measured sizes are used. The rect is added to the HTMLAdView's shared MultiTouchDelegate, which
 * is then installed on the parent. HTMLAdView queues a new instance whenever the skip control's
 * margins or visibility change.
 */
package com.samsung.android.mas.internal.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class SkipTouchAreaListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HTMLAdView htmlAdView;

    SkipTouchAreaListener(HTMLAdView htmlAdView) {
        this.htmlAdView = htmlAdView;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup parent = (ViewGroup) HTMLAdView.getBinding(htmlAdView).skipLayout.getParent();
        parent.post(() -> expandTouchArea(parent));
        htmlAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    private void expandTouchArea(ViewGroup parent) {
        Rect rect = new Rect();
        HTMLAdView.getBinding(htmlAdView).skipLayout.getHitRect(rect);
        // Half the shorter side is added only to the left and bottom: a 40x30 px skipLayout grows
        // 15 px at those two edges.
        int additional =
                Math.min(HTMLAdView.getBinding(htmlAdView).skipLayout.getWidth(),
                         HTMLAdView.getBinding(htmlAdView).skipLayout.getHeight()) / 2;
        rect.left -= additional;
        rect.bottom += additional;

        // Stretch the touch area to the parent's top and right edges
        Rect parentRect = new Rect();
        // The top and right edges come from the parent's own hit rect, so the target reaches as
        // far as the parent does in those directions.
        parent.getHitRect(parentRect);
        rect.top = parentRect.top;
        rect.right = parentRect.right;

        HTMLAdView.getTouchDelegate(htmlAdView).addDelegate(rect,
                HTMLAdView.getBinding(htmlAdView).skipLayout);
        parent.setTouchDelegate(HTMLAdView.getTouchDelegate(htmlAdView));
    }
}
