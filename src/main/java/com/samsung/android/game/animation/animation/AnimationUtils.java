/*
 * Restores a view's alpha and scale to 1 and its translation and rotations to 0, undoing any
 * transform the builders animate.
 */
package com.samsung.android.game.animation.animation;

import androidx.core.view.ViewCompat;
import android.view.View;

public class AnimationUtils {

    public static void clear(View v) {
        ViewCompat.setAlpha(v, 1);
        ViewCompat.setScaleX(v, 1);
        ViewCompat.setScaleY(v, 1);
        ViewCompat.setTranslationX(v, 0);
        ViewCompat.setTranslationY(v, 0);
        ViewCompat.setRotation(v, 0);
        ViewCompat.setRotationX(v, 0);
        ViewCompat.setRotationY(v, 0);
    }

}
