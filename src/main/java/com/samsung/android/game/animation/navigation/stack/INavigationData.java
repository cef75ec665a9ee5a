/*
 * Read-only view of a navigation request: the target scene type, how many steps to go back, an
 * optional payload and a flag to skip the animation.
 */
package com.samsung.android.game.animation.navigation.stack;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public interface INavigationData {
    @IntRange(from = 0)
    int getType();

    @IntRange(from = 0)
    int getStepsToBack();

    @Nullable
    Object getData();

    boolean withoutAnimation();
}
