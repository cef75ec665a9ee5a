/*
 * Draws a single indicator dot as a circle at the given coordinates, sizing it by the caller's
 * selection flag and colouring it by comparing the position with the model's selected position.
 */
package com.samsung.android.game.gamehome.dex.discovery.view.indicator.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.dex.discovery.view.indicator.data.IndicatorModel;

public class BasicDrawer extends BaseDrawer {

    public BasicDrawer(@NonNull final Paint paint, @NonNull final IndicatorModel indicator) {
        super(paint, indicator);
    }

    public void draw(@NonNull final Canvas canvas, int position, boolean isSelectedItem, int coordinateX, int coordinateY) {
        // Radius follows the caller's flag but colour follows the model, so the two agree only
        // when the flag matches whether position equals getSelectedPosition().
        float radius = isSelectedItem ? indicator.getRadiusSelected() : indicator.getRadius();
        int selectedColor = indicator.getSelectedColor();
        int unselectedColor = indicator.getUnselectedColor();

        int color = position != indicator.getSelectedPosition() ? unselectedColor : selectedColor;

        paint.setColor(color);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);
    }
}
