/*
 * Stand-in for the vector parsing library's <path> node (see RootNode): the drawing attributes as
 * the parser sets them; finish() turns pathData into the node's Path.
 */
package vectormodel;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.PathParser;

public class PathNode {
    public float fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeMiterLimit = 4.0f, strokeWidth;
    public float trimPathStart, trimPathEnd = 1.0f, trimPathOffset;
    public int fillColor, strokeColor;
    public Path.FillType fillType = Path.FillType.WINDING;
    public Paint.Cap strokeLineCap = Paint.Cap.BUTT;
    public Paint.Join strokeLineJoin = Paint.Join.MITER;
    public String pathData;
    private Path path = new Path();

    public void setFillAlpha(float value) { fillAlpha = value; }

    public void setFillColor(int value) { fillColor = value; }

    public void setFillType(Path.FillType value) { fillType = value; }

    public void setPathData(String value) { pathData = value; }

    public void setStrokeAlpha(float value) { strokeAlpha = value; }

    public void setStrokeColor(int value) { strokeColor = value; }

    public void setStrokeLineCap(Paint.Cap value) { strokeLineCap = value; }

    public void setStrokeLineJoin(Paint.Join value) { strokeLineJoin = value; }

    public void setStrokeMiterLimit(float value) { strokeMiterLimit = value; }

    public void setStrokeWidth(float value) { strokeWidth = value; }

    public void setTrimPathEnd(float value) { trimPathEnd = value; }

    public void setTrimPathOffset(float value) { trimPathOffset = value; }

    public void setTrimPathStart(float value) { trimPathStart = value; }

    /** A node without pathData keeps an empty path. */
    public void finish() {
        path = pathData == null ? new Path() : PathParser.createPathFromPathData(pathData);
        path.setFillType(fillType);
    }

    public Path getPath() { return path; }
}
