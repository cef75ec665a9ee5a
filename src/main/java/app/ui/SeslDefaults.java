/*
 * Collects fixed sizing constants, a disabled color, a label text style and an empty layout
 * lambda. resolveColors picks tooltip colors by reading the Boolean composition local
 * ThemeHost.TOKEN_LOCAL from the Composer, choosing one palette container color and one content
 * color for each branch.
 */
package app.ui;

import androidx.compose.ui.text.font.FontWeight;
import graphics.ColorMath;
import androidx.compose.material.Colors;
import app.theme3.SeslColorPalette;
import runtime.BitField;
import androidx.compose.runtime.Composer;
import ui.shape.SeslRoundedCornerShape;
import sg.AppUtils;
import app.mapper.TextStyleSpec;
import app.theme2.ThemeHost;
import unit.TextUnits;

public abstract class SeslDefaults {
    public static final SeslRoundedCornerShape defaultContainer = AppUtils.createDefaultPool();
    public static final float iconSize = 10.0f;
    public static final float largeRadius = 18;
    public static final float mediumRadius = 10.0f;
    /**
     * Tied to iconSize, so changing iconSize changes minSize too.
     */
    public static final float minSize = iconSize;
    public static final float smallRadius = 8.0f;
    public static final float strokeWidth = 6.0f;
    public static final float thumbSize = 50.0f;
    public static final float zeroSpacing = 0.0f;
    /**
     * DEFAULT_COLOR with alpha 0.15.
     */
    public static final long disabledColor = ColorMath.withAlpha(ColorMath.DEFAULT_COLOR, 0.15f);
    public static final TextStyleSpec labelStyle = new TextStyleSpec(0L, TextUnits.packInt(16), new FontWeight(400), 0L, null, 16744441);
    public static final LayoutLambda emptyInsets = new LayoutLambda(0);

    public static final SeslTooltipColor resolveColors(Composer composer) {
        BitField themeLocal = ThemeHost.TOKEN_LOCAL;
        long containerColor;
        // The local must hold a Boolean, or the cast throws. It is consumed once per color, and
        // both reads pick the same branch.
        if ((Boolean)composer.consume(themeLocal)) {
            containerColor = SeslColorPalette.paletteColor08;
        } else {
            containerColor = SeslColorPalette.paletteColor01;
        }

        long contentArgb;
        // true pairs paletteColor08 with the first content long; false pairs paletteColor01 with
        // the second.
        if ((Boolean)composer.consume(themeLocal)) {
            contentArgb = 4294638335L;
        } else {
            contentArgb = 4280624424L;
        }

        // Only the content long goes through Colors.colorOf; the container color is passed exactly
        // as taken from the palette.
        return new SeslTooltipColor(containerColor, Colors.colorOf(contentArgb));
    }
}
