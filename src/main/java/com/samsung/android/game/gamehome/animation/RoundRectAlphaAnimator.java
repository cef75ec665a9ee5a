/*
 * Animates a rounded rectangle whose fill fades in with progress while its outline keeps the
 * stroke colour. The setters return this for chaining. onPrepare derives the paint, the inset
 * rectangle and the target fill alpha once, and onDraw repaints both layers each frame from that
 * state. Setter changes therefore take effect only at the next onPrepare.
 */
package com.samsung.android.game.gamehome.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.sec.game.gamecast.common.view.CanvasAnimationView;

/**
 * Round rectangle alpha animation.
 */
public class RoundRectAlphaAnimator extends CanvasAnimationView.CanvasAnimator {

    private Paint paint = new Paint();
    private RectF correctedDrawingRect = new RectF();

    private float strokeWidth;
    private int strokeColor;
    private float radius;
    private int fillColor;
    private int fillAlpha;

    public RoundRectAlphaAnimator() {
    }

    /**
     * Set stroke width.
     * @param strokeWidth stroke width
     */
    public RoundRectAlphaAnimator setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * Set stroke color.
     * @param strokeColor color value
     */
    public RoundRectAlphaAnimator setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * Set round rectangle radius.
     * @param radius radius
     */
    public RoundRectAlphaAnimator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Set fill color.
     * @param fillColor color value
     */
    public RoundRectAlphaAnimator setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    protected void onPrepare(RectF canvasDrawingRect) {
        paint.reset();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setDither(true);

        // Insetting by the full stroke width keeps the stroke, which is centred on the rectangle
        // edge, inside canvasDrawingRect.
        float correctionPadding = strokeWidth;
        correctedDrawingRect.set(canvasDrawingRect);
        correctedDrawingRect.inset(correctionPadding, correctionPadding);

        fillAlpha = Color.alpha(fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas, RectF canvasDrawingRect, float progress, int sequence) {
        // Fill alpha grows linearly from 0 to the fill colour's own alpha; for example an alpha of
        // 200 at progress 0.5 gives 100.
        int curFillAlpha = (int) (fillAlpha * progress);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // setAlpha must follow setColor, because setColor also replaces the alpha.
        paint.setAlpha(curFillAlpha);
        canvas.drawRoundRect(correctedDrawingRect, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        // setColor brings back the stroke colour's own alpha, so the outline is not faded along
        // with the fill.
        paint.setColor(strokeColor);
        canvas.drawRoundRect(correctedDrawingRect, radius, radius, paint);
    }

}
