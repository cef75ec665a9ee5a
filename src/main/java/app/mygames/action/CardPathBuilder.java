/*
 * Builds a closed outline whose top corners are square and whose bottom corners are each smoothed
 * with three cubic curves, sized from the card corner-radius dimension. The height is always twice
 * that radius, and only the width varies between calls. Results are written into one reused Path,
 * so every caller gets the same instance, and the next call with a new width overwrites it.
 */
package app.mygames.action;

import android.content.Context;
import android.graphics.Path;

import com.samsung.android.game.gamehome.R;

// Builds the card outline with smoothed corners; the result is cached for the last width
public final class CardPathBuilder {
    /**
     * Starts at 0, so a first request for width 0 returns the still-empty cachedPath without
     * building anything.
     */
    public float cachedWidth;
    public float cachedHeight;
    public final float cornerRadius;
    public final float doubleCornerRadius;
    public final Path cachedPath;
    public final Path outlinePath;

    public CardPathBuilder(Context context) {
        android.content.res.Resources resources = context.getResources();
        this.cornerRadius = resources.getDimension(R.dimen.main_my_games_library_card_corner_radius);
        this.doubleCornerRadius = this.cornerRadius * 2;
        this.cachedPath = new Path();
        this.outlinePath = new Path();
    }

    private static final float CURVE_WIDTH = 128.19f;
    private static final float CURVE_ANGLE = 83.62f;
    private static final float CURVE_DEGREE_ACCURACY = 100.0f;

    public final Path buildPath(float width) {

        if (width == cachedWidth) {
            return cachedPath;
        }

        cachedWidth = width;

        Path path = new Path();

        // A zero or negative width or radius leaves an empty path, which is still cached for that
        // width.
        if ((width <= 0.0f) || (doubleCornerRadius <= 0.0f)) {
            path = new Path();
        } else {

            float halfWidth = width / 2.0f;
            float height = doubleCornerRadius;
            float halfHeight = height / 2.0f;

            float cornerLimit = Math.min(halfWidth, halfHeight);
            float cornerRadius = Math.max(this.cornerRadius, 0.0f);
            // With height fixed at 2r, cornerLimit is min(width/2, r) and the clamped radius
            // equals it. So normalizedRadius is 1 and both factors below take their end values,
            // magFactor 0.86122155 and magFactor2 1.042454.
            cornerRadius = Math.min(cornerRadius, cornerLimit);

            float normalizedRadius = cornerRadius / cornerLimit;

            float magFactor = 1.0f;
            if (normalizedRadius > 0.5f) {
                float phase = (normalizedRadius - 0.5f) / 0.4f;
                float clampedPhase = Math.min(1.0f, phase);
                magFactor = 1.0f - (clampedPhase * 0.13877845f);
            }

            float magFactor2 = 1.0f;
            if (normalizedRadius > 0.6) {
                float phase2 = (normalizedRadius - 0.6f) / 0.3f;
                float clampedPhase2 = Math.min(1.0f, phase2);
                magFactor2 = 1.0f + (clampedPhase2 * 0.042454004f);
            }

            path.moveTo(0.0f + halfWidth, 0.0f);
            path.lineTo(0.0f + width, 0.0f);

            // Curve offsets are written for a radius of 100 and scaled by fc. For example, r = 100
            // and width 400 give fc = 1 and x0 = 128.19 × 0.86122155 ≈ 110.4, so the right edge
            // runs down to y = max(100, 200 − 110.4) = 100.
            float fc = cornerRadius / CURVE_DEGREE_ACCURACY;
            float x0 = fc * CURVE_WIDTH * magFactor;
            float rightY = Math.max(halfHeight, height - x0) + 0.0f;
            float sx = 0.0f + width;
            path.lineTo(sx, rightY);


            float sy = 0.0f + height;

            float ix0 = fc * CURVE_ANGLE * magFactor2;

            float ix1 = fc * 4.64f;
            float ix2 = fc * 67.45f;
            path.cubicTo(sx, sy - ix0, sx - ix1, sy - ix2, sx - (fc * 13.36f), sy - (fc * 51.16f));
            float ix3 = fc * 22.07f;
            float ix4 = fc * 34.86f;
            path.cubicTo(sx - ix3, sy - ix4, sx - ix4, sy - ix3, sx - (fc * 51.16f), sy - (fc * 13.36f));
            path.cubicTo(sx - ix2, sy - ix1, sx - ix0, sy, Math.max(halfWidth, width - x0) + 0.0f, sy);

            float curveWidth0 = fc * CURVE_WIDTH * magFactor;
            float minX = Math.min(halfWidth, curveWidth0) + 0.0f;
            path.lineTo(minX, sy);

            float ix01 = fc * CURVE_ANGLE * magFactor2;
            float ix02 = fc * 67.45f;
            float ix03 = fc * 4.64f;
            float ix04 = fc * 51.16f;
            float ix05 = fc * 13.36f;


            path.cubicTo(0.0f + ix01, sy, 0.0f + ix02, sy - ix03, 0.0f + ix04, sy - ix05);
            float ix06 = fc * 34.86f;
            float ix07 = fc * 22.07f;
            path.cubicTo(0.0f + ix06, sy - ix07, 0.0f + ix07, sy - ix06, 0.0f + ix05, sy - ix04);
            path.cubicTo(0.0f + ix03, sy - ix02, 0.0f, sy - ix01, 0.0f, Math.max(halfHeight, height - curveWidth0) + 0.0f);
            path.lineTo(0.0f, 0.0f);
            path.close();
        }

        this.cachedPath.set(path);
        return cachedPath;
    }

}
