/*
 * Runs a 100 millisecond linear animation of a float, from 0 to 1 when show is true and from 1 to
 * 0 otherwise. Each value goes to an updater bound to the view, and onEnd is passed to the
 * animator's listener.
 */
package app.profile.avatar;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.widget.v_2;

public final class FadeAnimator {
    public static void animateFade(boolean show, View view, lambda.NoArgFunction onEnd) {
        ValueAnimator valueAnimator = new ValueAnimator();
        if (show) {
            valueAnimator.setObjectValues(new Object[]{Float.valueOf(0.0f), Float.valueOf(1.0f)});
        } else {
            valueAnimator.setObjectValues(new Object[]{Float.valueOf(1.0f), Float.valueOf(0.0f)});
        }
        valueAnimator.addUpdateListener(new ValueAnimatorUpdater(view, 0));
        valueAnimator.addListener(new v_2(onEnd, 3));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(100);
        valueAnimator.start();
    }
}
