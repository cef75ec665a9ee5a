/*
 * Mutable navigation request built in one of two shapes: a back request carrying only a step
 * count, or a forward request carrying a scene type and payload. The animation flag is set
 * separately afterwards.
 */
package com.samsung.android.game.animation.navigation.stack;

import androidx.annotation.IntRange;

public class NavigationData implements INavigationData {
    /**
     * Stays -1 when the object is built from a step count, so a back request carries no scene type
     * of its own.
     */
    private int type = -1;
    private int stepsToBack = 0;
    private Object data;
    private boolean withoutAnimation;

    public NavigationData(int stepsToBack) {
        this.stepsToBack = stepsToBack;
    }

    /**
     * Leaves stepsToBack at 0 and the animation flag false until setWithoutAnimation is called.
     */
    public NavigationData(@IntRange(from = 0) int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @IntRange(from = 0)
    @Override
    public int getType() {
        return type;
    }

    @IntRange(from = 0)
    @Override
    public int getStepsToBack() {
        return stepsToBack;
    }

    @Override
    public Object getData() {
        return data;
    }

    public void setWithoutAnimation(boolean withoutAnimation) {
        this.withoutAnimation = withoutAnimation;
    }

    @Override
    public boolean withoutAnimation() {
        return withoutAnimation;
    }
}
