/*
 * Update listener that writes each animated float into the owner's paint stroke width, keeps
 * halfStrokeWidth at half of it and invalidates the drawable. Both kind values run the same steps.
 */
package app.support2;

import android.animation.ValueAnimator;

public final class StrokeWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final StrokeDrawable owner;

    public StrokeWidthAnimatorListener(StrokeDrawable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0: {
                float width = ((Float)animator.getAnimatedValue()).floatValue();
                StrokeDrawable drawable = this.owner;
                drawable.paint.setStrokeWidth(width);
                // A width of 6 stores 3 here; halfStrokeWidth is updated in the same step so it
                // always matches the paint width.
                drawable.halfStrokeWidth = width / 2f;
                drawable.invalidateSelf();
                return;
            }
            default: {
                float width = ((Float)animator.getAnimatedValue()).floatValue();
                StrokeDrawable drawable = this.owner;
                drawable.paint.setStrokeWidth(width);
                drawable.halfStrokeWidth = width / 2f;
                drawable.invalidateSelf();
                return;
            }
        }
    }
}
