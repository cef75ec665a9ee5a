/*
 * Draws one indicator dot during a colour animation, taking the radius from the model and the
 * colour from the animation value. The two dots involved in the move get the forward and reverse
 * colours. Which positions those are depends on whether the animation is interactive.
 */
package com.samsung.android.game.gamehome.dex.discovery.view.indicator.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.dex.discovery.view.indicator.data.IndicatorModel;
import com.samsung.android.game.gamehome.dex.discovery.view.indicator.data.Value;

public class ColorDrawer extends BaseDrawer {

    public ColorDrawer(@NonNull final Paint paint, @NonNull final IndicatorModel indicator) {
        super(paint, indicator);
    }

    public void draw(@NonNull final Canvas canvas, @NonNull final Value value, int position, int coordinateX, int coordinateY) {
        // Any other value type draws nothing for this dot.
        if (!(value instanceof ColorAnimationValue)) {
            return;
        }

        ColorAnimationValue colorValue = (ColorAnimationValue) value;
        float radius = indicator.getRadius();
        int selectedColor = indicator.getSelectedColor();
        int selectedPosition = indicator.getSelectedPosition();
        int selectingPosition = indicator.getSelectingPosition();
        int lastSelectedPosition = indicator.getLastSelectedPosition();

        int color = selectedColor;

        // Interactive mode treats the selecting position as the target and the selected position
        // as the source; otherwise selected is the target and last selected is the source.
        // Example: a non-interactive move from 2 to 3 gives dot 3 getColor() and dot 2
        // getColorReverse().
        if (indicator.isInteractiveAnimation()) {
            if (position == selectingPosition) {
                color = colorValue.getColor();
            } else if (position == selectedPosition) {
                color = colorValue.getColorReverse();
            }
        } else {
            if (position == selectedPosition) {
                color = colorValue.getColor();
            } else if (position == lastSelectedPosition) {
                color = colorValue.getColorReverse();
            }
        }

        paint.setColor(color);
        canvas.drawCircle(coordinateX,coordinateY, radius, paint);
    }
}
