/*
 * A one-shot layout listener that enlarges the tap target of the ad view's adInfo child. On the
 * first global layout it posts the work to adInfo's parent and unregisters itself, so the sizes it
 * reads are measured ones and it runs once. The grown rect is added to the HTMLAdView's shared
 * MultiTouchDelegate, and that delegate is installed on the parent.
 */
package com.samsung.android.mas.internal.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class CloseTouchAreaListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HTMLAdView htmlAdView;

    CloseTouchAreaListener(HTMLAdView htmlAdView) {
        this.htmlAdView = htmlAdView;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup parent = (ViewGroup) HTMLAdView.getBinding(htmlAdView).adInfo.getParent();
        // Posting runs the enlargement after the current layout pass finishes, when adInfo's hit
        // rect holds its final position.
        parent.post(() -> expandTouchArea(parent));
        htmlAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    private void expandTouchArea(ViewGroup parent) {
        Rect rect = new Rect();
        HTMLAdView.getBinding(htmlAdView).adInfo.getHitRect(rect);
        // Half the shorter side is added on all four sides: a 48x32 px adInfo gets 16 px more in
        // every direction, giving an 80x64 px target.
        int additional =
                Math.min(HTMLAdView.getBinding(htmlAdView).adInfo.getWidth(),
                        HTMLAdView.getBinding(htmlAdView).adInfo.getHeight()) / 2;
        rect.left -= additional;
        rect.top -= additional;
        rect.right += additional;
        rect.bottom += additional;

        HTMLAdView.getTouchDelegate(htmlAdView).addDelegate(rect,
                HTMLAdView.getBinding(htmlAdView).adInfo);
        parent.setTouchDelegate(HTMLAdView.getTouchDelegate(htmlAdView));
    }
}
