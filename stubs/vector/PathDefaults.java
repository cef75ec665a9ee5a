/*
 * Stand-in for the vector parsing library's defaults (see vectormodel.RootNode): the platform's
 * defaults for a path with no fill type, cap or join.
 */
package vector;

import android.graphics.Paint;
import android.graphics.Path;

public final class PathDefaults {
    public static final Path.FillType FILL_TYPE_DEFAULT = Path.FillType.WINDING;
    public static final Paint.Cap STROKE_CAP_DEFAULT = Paint.Cap.BUTT;
    public static final Paint.Join STROKE_JOIN_DEFAULT = Paint.Join.MITER;

    private PathDefaults() {
    }
}
