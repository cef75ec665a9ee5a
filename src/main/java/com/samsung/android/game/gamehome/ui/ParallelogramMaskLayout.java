/*
 * The setters and getter that both parallelogram mask layouts forward to their helper: an angle
 * annotated for 0 to 45, a non-negative height, top and bottom mask toggles and outline toggles
 * for each side.
 */
package com.samsung.android.game.gamehome.ui;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

public interface ParallelogramMaskLayout {
    int getParallelogramHeight();

    void setAngle(@FloatRange(from = 0, to = 45) float angle);

    void setExpandLayoutHeight(boolean expandLayoutHeight);

    void setHeight(@IntRange(from = 0) int height);

    void setMaskBottomEnabled(boolean maskBottomEnabled);

    void setMaskTopEnabled(boolean maskTopEnabled);

    void setOutlineEnabled(boolean topEnabled, boolean bottomEnabled,
                           boolean leftEnabled, boolean rightEnabled);
}
