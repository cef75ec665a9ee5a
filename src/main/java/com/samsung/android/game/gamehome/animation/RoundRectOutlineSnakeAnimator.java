/*
 * Animates a fading trail of segments running along a rounded-rectangle path on each repeat of the
 * animation. onPrepare sets the paint, the inset rectangle and the measured path, plus the run's
 * start distance, its span, the trail length and two mirror matrices. onDraw builds eleven
 * segments ending at the trail head, each longer and more opaque than the one behind it, and draws
 * each one reflected through both matrices. The fade-in happens on the first repeat and the
 * fade-out on the repeat whose sequence equals repeatCount.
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
 * Draw the outline of the round rectangle, and show the snake effect moving repeatedly.
 */
public class RoundRectOutlineSnakeAnimator extends CanvasAnimationView.CanvasAnimator {

    private Paint paint = new Paint();
    private RectF correctedDrawingRect = new RectF();
    private Path path = new Path();
    private PathMeasure pathMeasure = new PathMeasure();

    private float strokeWidth;
    private int strokeColor;
    private float radius;
    private int snakeColor;

    private float pathStartD;
    private float pathDeltaD;
    /**
     * Total trail length, set in onPrepare to half the straight horizontal side.
     */
    private float snakeLength;

    private Path pathSegment = new Path();
    private Path snakePath1 = new Path();
    private Matrix symmetryMatrix1 = new Matrix();
    private Path snakePath2 = new Path();
    private Matrix symmetryMatrix2 = new Matrix();

    /**
     * Cached from getRepeatCount so that onDraw can recognise the final repeat.
     */
    private int repeatCount;

    public RoundRectOutlineSnakeAnimator() {
    }

    /**
     * Set stroke width.
     * @param strokeWidth stroke width
     */
    public RoundRectOutlineSnakeAnimator setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * Set stroke color.
     * @param strokeColor color value
     */
    public RoundRectOutlineSnakeAnimator setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * Set round rectangle radius.
     * @param radius radius
     */
    public RoundRectOutlineSnakeAnimator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Set snake color.
     * @param snakeColor color value
     */
    public RoundRectOutlineSnakeAnimator setSnakeColor(int snakeColor) {
        this.snakeColor = snakeColor;
        return this;
    }

    @Override
    protected void onPrepare(RectF canvasDrawingRect) {
        // setup paint
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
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
        float realRadius = Math.min(height * 0.5f, radius);
        float pathWidth = width - 2f * realRadius; // include 2 straight lines
        float pathHeight = height - 2f * realRadius;  // include 2 straight lines
        float quarterCircleLength = (float) (2.0 * Math.PI * realRadius / 4.0);
        snakeLength = pathWidth * 0.5f;
        float pathEndD = pathTotalLength - (quarterCircleLength + 0.5f * pathWidth);
        // The head runs snakeLength ahead of the current position, so subtracting it keeps the
        // head from passing the end point.
        pathEndD -= snakeLength; // the snake head must stop before the end
        // The run starts after one vertical straight side and one corner.
        float pathStartD = pathHeight + quarterCircleLength;
        this.pathStartD = pathStartD;
        this.pathDeltaD = pathEndD - pathStartD;

        // setup matrix
        float x1 = -1, y1 = 1, x2 = 1, y2 = -1; // for each quadrant
        float px = correctedDrawingRect.centerX(), py = correctedDrawingRect.centerY();
        // Matrix 1 flips x and matrix 2 flips y about the centre; only these two reflections are
        // drawn, never pathSegment itself.
        symmetryMatrix1.setScale(x1, y1, px, py);
        symmetryMatrix2.setScale(x2, y2, px, py);

        repeatCount = getRepeatCount();
    }

    @Override
    protected void onDraw(Canvas canvas, RectF canvasDrawingRect, float progress, int sequence) {
        // Fade factor: it rises with progress on sequence 0, falls on the sequence equal to
        // repeatCount, and stays 1 on every repeat in between.
        float handleProgress = 1f;
        if (sequence == 0) {
            handleProgress = progress;
        } else if (sequence == repeatCount) {
            handleProgress = 1f - progress;
        }

        int numberOfSnake = 10;
        float lengthReductionRate = 1.2f;
        // Lengths grow by 1.2 per step, so the last of the eleven segments ends exactly
        // snakeLength past the current position; e.g. snakeLength 40 gives a first length of 40 /
        // 1.2^10 ≈ 6.46.
        float segmentLength = snakeLength / (float) Math.pow(lengthReductionRate, numberOfSnake);
        float startD = pathStartD + pathDeltaD * progress;
        // Each stop is pulled back by half the stroke width, which leaves that gap before the next
        // segment starts.
        float stopD = startD + segmentLength - strokeWidth * 0.5f;
        float alphaRate = 0f;
        float alphaStepSize = 1f / numberOfSnake;
        // Runs eleven times (0 to 10 inclusive); alphaRate goes 0, 0.1, … up to 1.0, so before the
        // fade factor the rearmost segment is fully transparent and the head segment is opaque.
        for (int i = 0; i <= numberOfSnake; i++) {
            // setup partial outline path
            pathSegment.reset();
            pathMeasure.getSegment(startD, stopD, pathSegment, true);

            // get symmetry partial outline path
            pathSegment.transform(symmetryMatrix1, snakePath1);
            pathSegment.transform(symmetryMatrix2, snakePath2);

            // draw both paths
            paint.setColor(snakeColor);
            int paintAlpha = (int) (255f * alphaRate * handleProgress);
            paint.setAlpha(paintAlpha);
            alphaRate += alphaStepSize;
            canvas.drawPath(snakePath1, paint);
            canvas.drawPath(snakePath2, paint);

            // update for next segment path
            segmentLength *= lengthReductionRate;
            startD = stopD + strokeWidth * 0.5f;
            // Every stop is measured from the current position, so segment i spans from the
            // previous length to its own length past that point, and the segments tile the trail
            // back to back.
            stopD = pathStartD + pathDeltaD * progress + segmentLength - strokeWidth * 0.5f;
        }
    }

}
