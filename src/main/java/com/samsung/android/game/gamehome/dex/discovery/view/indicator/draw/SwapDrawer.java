/*
 * Draws one indicator dot during a swap animation, moving it along the indicator's axis by an
 * animated coordinate. In one branch a stroked ring in the selected colour is drawn at the forward
 * coordinate, and in the other a filled circle in the unselected colour at the reverse coordinate.
 * Which positions take those roles depends on interactive mode. The orientation decides whether
 * the coordinate replaces x or y.
 */
package com.samsung.android.game.gamehome.dex.discovery.view.indicator.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.dex.discovery.view.indicator.data.IndicatorModel;
import com.samsung.android.game.gamehome.dex.discovery.view.indicator.data.SwapAnimationValue;
import com.samsung.android.game.gamehome.dex.discovery.view.indicator.data.Value;

public class SwapDrawer extends BaseDrawer {

    /**
     * Kept apart from the shared fill paint so the ring's stroke style and width never alter that
     * paint; its style and anti-aliasing are set once in the constructor.
     */
    private final Paint strokePaint = new Paint();

    public SwapDrawer(@NonNull final Paint paint, @NonNull final IndicatorModel indicator) {
        super(paint, indicator);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    public void draw(
            @NonNull final Canvas canvas,
            @NonNull final Value value,
            int position,
            int coordinateX,
            int coordinateY
    ) {

        if (!(value instanceof SwapAnimationValue)) {
            return;
        }

        SwapAnimationValue swapValue = (SwapAnimationValue) value;

        int selectedColor = indicator.getSelectedColor();
        int unselectedColor = indicator.getUnselectedColor();
        int selectedPosition = indicator.getSelectedPosition();
        int selectingPosition = indicator.getSelectingPosition();
        int lastSelectedPosition = indicator.getLastSelectedPosition();

        // Positions matching neither branch are drawn filled at the forward coordinate with the
        // normal radius, using whatever colour the fill paint last held.
        boolean isStrokeMode = false;
        int coordinate = swapValue.getCoordinate();

        if (indicator.isInteractiveAnimation()) {
            if (position == selectingPosition) {
                isStrokeMode = true;
                coordinate = swapValue.getCoordinate();
                strokePaint.setColor(selectedColor);
                strokePaint.setStrokeWidth(indicator.getSelectedStroke());
            } else if (position == selectedPosition) {
                coordinate = swapValue.getCoordinateReverse();
                paint.setColor(unselectedColor);
            }
        } else {
            if (position == lastSelectedPosition) {
                isStrokeMode = true;
                coordinate = swapValue.getCoordinate();
                strokePaint.setColor(selectedColor);
                strokePaint.setStrokeWidth(indicator.getSelectedStroke());
            } else if (position == selectedPosition) {
                coordinate = swapValue.getCoordinateReverse();
                paint.setColor(unselectedColor);
            }
        }

        // Only the stroked ring uses the selected radius.
        int radius = isStrokeMode ? indicator.getRadiusSelected() : indicator.getRadius();

        // When horizontal, the animated value is x and y stays fixed; when vertical, it is the
        // other way round.
        if (indicator.getOrientation() == IndicatorModel.Orientation.HORIZONTAL) {
            canvas.drawCircle(coordinate, coordinateY, radius, isStrokeMode ? strokePaint : paint);
        } else {
            canvas.drawCircle(coordinateX, coordinate, radius, isStrokeMode ? strokePaint : paint);
        }
    }
}
