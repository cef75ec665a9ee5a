/*
 * Holds the paint and indicator model that each drawer subclass reads from and recolours while
 * drawing, so one paint is shared within a drawer instance.
 */
package com.samsung.android.game.gamehome.dex.discovery.view.indicator.draw;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.dex.discovery.view.indicator.data.IndicatorModel;

class BaseDrawer {

    Paint paint;
    IndicatorModel indicator;

    BaseDrawer(@NonNull final Paint paint, @NonNull final IndicatorModel indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }
}
