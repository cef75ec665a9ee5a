/*
 * Draws a rounded-rectangle outline that grows over the animation, mirrored left to right so that
 * two halves grow together. onPrepare builds and measures the round-rect path, computes where the
 * trace starts and how far it runs, and sets a mirror matrix about the rectangle centre. onDraw
 * appends only the piece between the previous and the current progress to a path kept across
 * frames, then draws that path with its mirror image. onPrepare must run before the first onDraw
 * and again after a size or setter change.
 */
package com.samsung.android.game.gamehome.animation;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.sec.game.gamecast.common.view.CanvasAnimationView;

/**
 * Draw the outline of the round rectangle by gradually increasing the length.
 */
public class RoundRectOutlineAnimator extends CanvasAnimationView.CanvasAnimator {

    private Paint paint = new Paint();
    private RectF correctedDrawingRect = new RectF();
    private Path path = new Path();
    private PathMeasure pathMeasure = new PathMeasure();

    private float strokeWidth;
    private int strokeColor;
    private float radius;

    /**
     * Distance along the path where the trace begins, and how far it travels from progress 0 to 1.
     */
    private float pathStartD;
    private float pathDeltaD;

    private Path pathSegment = new Path();
    private Matrix symmetryMatrix = new Matrix();
    private Path symmetryPathSegment = new Path();

    /**
     * Progress of the last drawn frame, and whether no frame has been drawn since onPrepare;
     * together they let onDraw extend the segment instead of rebuilding it.
     */
    private float prevProgress;
    private boolean isFirstDrawing;

    public RoundRectOutlineAnimator() {

    }

    /**
     * Set stroke width.
     * @param strokeWidth stroke width
     */
    public RoundRectOutlineAnimator setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * Set stroke color.
     * @param strokeColor color value
     */
    public RoundRectOutlineAnimator setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * Set round rectangle radius.
     * @param radius radius
     */
    public RoundRectOutlineAnimator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    protected void onPrepare(RectF canvasDrawingRect) {
        // setup paint
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        paint.setAntiAlias(true);
        paint.setDither(true);

        // setup rect
        float correctionPadding = strokeWidth;
        correctedDrawingRect.set(canvasDrawingRect);
        correctedDrawingRect.inset(correctionPadding, correctionPadding);

        // setup path measure
        path.reset();
        path.addRoundRect(correctedDrawingRect, radius, radius, Path.Direction.CCW);
        pathMeasure.setPath(path, false);
        pathMeasure.nextContour();

        // calculate the animation length
        float pathTotalLength = pathMeasure.getLength();
        float width = correctedDrawingRect.width();
        float height = correctedDrawingRect.height();
        // Caps the radius at half the height so that the straight vertical length below stays
        // non-negative.
        float realRadius = Math.min(height * 0.5f, radius);
        float pathWidth = width - 2f * realRadius; // include 2 straight lines
        float pathHeight = height - 2f * realRadius;  // include 2 straight lines
        float quarterCircleLength = (float) (2.0 * Math.PI * realRadius / 4.0);
        float animateBoundaryGap = 0.25f;
        // The start adds one vertical straight side, one corner and half a horizontal side; the
        // end stops one corner and half a side short of the total; 0.25 widens each end slightly.
        // E.g. an inset 100x40 rect with radius 10 gives a corner of ≈15.71, a total of ≈262.83, a
        // start of ≈75.46 and an end of ≈207.37.
        float pathEndD = pathTotalLength - (quarterCircleLength + 0.5f * pathWidth) + animateBoundaryGap;
        float pathStartD = pathHeight + quarterCircleLength + 0.5f * pathWidth - animateBoundaryGap;
        this.pathStartD = pathStartD;
        this.pathDeltaD = pathEndD - pathStartD;

        // setup reusable paths
        pathSegment.reset();

        // setup matrix
        float x = -1, y = 1;
        float px = correctedDrawingRect.centerX(), py = correctedDrawingRect.centerY();
        // A scale of -1 in x about the centre reflects the traced half onto the opposite side.
        symmetryMatrix.setScale(x, y, px, py);

        prevProgress = 0f;
        isFirstDrawing = true;
    }

    @Override
    protected void onDraw(Canvas canvas, RectF canvasDrawingRect, float progress, int sequence) {
        // get partial outline path
        float startD = pathStartD + pathDeltaD * prevProgress;
        float stopD = pathStartD + pathDeltaD * progress;
        boolean startWithMoveTo = isFirstDrawing;
        // getSegment appends to pathSegment, which is reset only in onPrepare, so each frame adds
        // just the new piece and the whole grown outline is redrawn; only the first call starts
        // with a moveTo, so later pieces join on continuously.
        pathMeasure.getSegment(startD, stopD, pathSegment, startWithMoveTo);

        // get symmetry partial outline path
        pathSegment.transform(symmetryMatrix, symmetryPathSegment);

        // draw both paths
        canvas.drawPath(pathSegment, paint);
        canvas.drawPath(symmetryPathSegment, paint);

        this.prevProgress = progress;
        if (isFirstDrawing) {
            isFirstDrawing = false;
        }
    }
}
