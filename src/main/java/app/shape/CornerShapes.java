/*
 * Picks an outline by which ends are rounded, all with radius 26. Both ends gives a fully rounded
 * shape; one end passes r to that end's two corners and 0 to the others; neither gives the plain
 * rectangle.
 */
package app.shape;

import app.ui.graphics.OutlineShape;
import app.ui.graphics.RectangleShapes;
import app.ui.shape.RoundedShapes;

/** Builds shapes whose top and/or bottom corners are rounded */
public abstract class CornerShapes {

    public static final float CORNER_RADIUS = 26;

    public static final OutlineShape createCorners(boolean roundTop, boolean roundBottom) {
        float r = CORNER_RADIUS;
        if (roundTop && roundBottom) return RoundedShapes.roundedAll(r);
        if (roundTop)    return RoundedShapes.roundedCorners(r, r, 0f, 0f, 12);
        if (roundBottom) return RoundedShapes.roundedCorners(0f, 0f, r, r, 3);
        return RectangleShapes.RECTANGLE;
    }
}
