/*
 * A frame layout that rounds each corner by erasing pixels after its children draw. The radii come
 * from styled attributes, with one shared dimension as the fallback for any corner left unset.
 * Each draw saves an offscreen layer, lets the children paint into it, fills a corner shape with a
 * DST_OUT paint for every corner whose radius is above zero, and restores the layer to blend the
 * result into the parent. With no attributes, all radii stay zero and nothing is erased.
 */
package com.samsung.android.game.gamehome.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import styleable.RoundAngleStyleable;

public class RoundAngleFrameLayout extends FrameLayout {
    private Paint imagePaint;
    private Paint roundPaint;
    /**
     * The radii are in pixels; a corner whose radius is zero or below is skipped in drawing.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Index 2 is read first and becomes the default for the four corner values; for
            // example, if only it is set to 12 px, every corner gets 12 px.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, RoundAngleStyleable.ROUND_ANGLE_ATTRS);
            float defaultDimension = typedArray.getDimension(2, 0.0F);
            this.topLeftRadius = typedArray.getDimension(3, defaultDimension);
            this.topRightRadius = typedArray.getDimension(4, defaultDimension);
            this.bottomLeftRadius = typedArray.getDimension(0, defaultDimension);
            this.bottomRightRadius = typedArray.getDimension(1, defaultDimension);
            typedArray.recycle();
        }

        this.roundPaint = new Paint();
        this.roundPaint.setColor(Color.WHITE);
        this.roundPaint.setAntiAlias(true);
        this.roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT clears the destination wherever this paint is opaque, so the white fill works as
        // a full-strength eraser and its color never appears.
        this.roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        this.imagePaint = new Paint();
        this.imagePaint.setXfermode(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The erasing must happen in its own layer; otherwise DST_OUT would also cut through
        // whatever the parent drew beneath this view.
        canvas.saveLayer(new RectF(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight()), this.imagePaint, 31);
        super.dispatchDraw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        // Restoring blends the layer, with its corners now transparent, back onto the parent
        // canvas.
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (this.topLeftRadius > 0.0F) {
            Path topLeftPath = new Path();
            // The path goes from radius down the left edge, to the corner, along the top edge,
            // then arcs back, so it encloses only the area outside the quarter circle; for radius
            // 10, the arc runs in a 20 by 20 box from (10,0) at -90 degrees to (0,10) at -180.
            topLeftPath.moveTo(0.0F, this.topLeftRadius);
            topLeftPath.lineTo(0.0F, 0.0F);
            topLeftPath.lineTo(this.topLeftRadius, 0.0F);
            RectF rectF = new RectF(0.0F, 0.0F, this.topLeftRadius * 2.0F, this.topLeftRadius * 2.0F);
            topLeftPath.arcTo(rectF, -90.0F, -90.0F);
            topLeftPath.close();
            canvas.drawPath(topLeftPath, this.roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (this.topRightRadius > 0.0F) {
            int width = getWidth();
            Path topRightPath = new Path();
            // Mirrors the top-left shape against the right edge; for width 200 and radius 10, the
            // arc starts at (200,10) at 0 degrees and sweeps back to (190,0).
            topRightPath.moveTo((float) width - this.topRightRadius, 0.0F);
            topRightPath.lineTo((float) width, 0.0F);
            topRightPath.lineTo((float) width, this.topRightRadius);
            RectF rectF = new RectF((float) width - this.topRightRadius * 2.0F, 0.0F, (float) width, this.topRightRadius * 2.0F);
            topRightPath.arcTo(rectF, 0.0F, -90.0F);
            topRightPath.close();
            canvas.drawPath(topRightPath, this.roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (this.bottomLeftRadius > 0.0F) {
            int height = getHeight();
            Path bottomLeftPath = new Path();
            // The arc runs from 90 to 180 degrees, from (r, height) along the bottom edge to (0,
            // height - r) on the left edge, closing the sliver between them and the corner.
            bottomLeftPath.moveTo(0.0F, (float) height - this.bottomLeftRadius);
            bottomLeftPath.lineTo(0.0F, (float) height);
            bottomLeftPath.lineTo(this.bottomLeftRadius, (float) height);
            RectF rectF = new RectF(0.0F, (float) height - this.bottomLeftRadius * 2.0F, this.bottomLeftRadius * 2.0F, (float) height);
            bottomLeftPath.arcTo(rectF, 90.0F, 90.0F);
            bottomLeftPath.close();
            canvas.drawPath(bottomLeftPath, this.roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (this.bottomRightRadius > 0.0F) {
            int height = getHeight();
            int width = getWidth();
            Path bottomRightPath = new Path();
            // After the line up to (width, height - r), the arc starts at that same point at 0
            // degrees and sweeps 90 to (width - r, height), where the path began.
            bottomRightPath.moveTo((float) width - this.bottomRightRadius, (float) height);
            bottomRightPath.lineTo((float) width, (float) height);
            bottomRightPath.lineTo((float) width, (float) height - this.bottomRightRadius);
            RectF rectF = new RectF((float) width - this.bottomRightRadius * 2.0F, (float) height - this.bottomRightRadius * 2.0F, (float) width, (float) height);
            bottomRightPath.arcTo(rectF, 0.0F, 90.0F);
            bottomRightPath.close();
            canvas.drawPath(bottomRightPath, this.roundPaint);
        }
    }
}
