/*
 * Stand-in for the vector parsing library's drawable state (see vectormodel.RootNode): the parser,
 * the parsed root, the intrinsic size in pixels, and the attribute readers the parsing code uses.
 */
package vector;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import vectormodel.RootNode;

public class VectorState {
    public float scaleRatio = 1.0f;
    public float strokeRatio = 1.0f;
    public int widthPx = -1;
    public int heightPx = -1;
    public int offsetX;
    public int offsetY;
    public XmlResourceParser xmlParser;
    public RootNode root;

    /** The root's width in pixels (its dp size at the system density); 0 before a root is parsed. */
    public int getIntrinsicWidth() {
        return root == null ? 0 : Math.round(root.width * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getIntrinsicHeight() {
        return root == null ? 0 : Math.round(root.height * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The index of the attribute with that (unprefixed) name, or -1. */
    public static int attributeIndex(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** "24dp" / "24dip" / "24px" as its number. */
    public static float parseDimension(String value) {
        return Float.parseFloat(value.replaceAll("[^0-9.\\-]", ""));
    }

    /** "#rgb", "#argb", "#rrggbb" or "#aarrggbb"; other text gives 0 (transparent). */
    public static int parseColor(String value) {
        if (value.length() == 4 || value.length() == 5) {
            StringBuilder sb = new StringBuilder("#");
            for (int i = 1; i < value.length(); i++) {
                sb.append(value.charAt(i)).append(value.charAt(i));
            }
            return Color.parseColor(sb.toString());
        }
        return value.length() == 7 || value.length() == 9 ? Color.parseColor(value) : 0;
    }

    public static Path.FillType parseFillType(String value) {
        return "1".equals(value) || "evenOdd".equals(value) ? Path.FillType.EVEN_ODD : Path.FillType.WINDING;
    }

    public static Paint.Cap parseLineCap(String value) {
        if ("1".equals(value) || "round".equals(value)) return Paint.Cap.ROUND;
        if ("2".equals(value) || "square".equals(value)) return Paint.Cap.SQUARE;
        return Paint.Cap.BUTT;
    }

    public static Paint.Join parseLineJoin(String value) {
        if ("1".equals(value) || "round".equals(value)) return Paint.Join.ROUND;
        if ("2".equals(value) || "bevel".equals(value)) return Paint.Join.BEVEL;
        return Paint.Join.MITER;
    }
}
