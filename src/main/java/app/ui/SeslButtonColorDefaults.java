/*
 * Supplies default button colors and a default text style. buttonColors replaces either passed
 * color with a theme token value read through the Composer, and both factories derive the disabled
 * colors at 40% alpha.
 */
package app.ui;

import com.samsung.sesl.compose.component.tokens.SeslButtonColorSchemeKeyTokens;
import graphics.ColorMath;
import app.util5.AppHelper;
import layout.PaddingInsets;
import androidx.compose.runtime.Composer;
import app.mapper.TextStyleSpec;
import typeface.FontFamilyHolder;
import unit.TextUnits;

public abstract class SeslButtonColorDefaults {
    public static final TextStyleSpec defaultTextStyle;

    static {
        // Only constructed; the instance is not stored anywhere.
        new PaddingInsets(16.0f, 8.0f, 16.0f, 8.0f);
        defaultTextStyle = new TextStyleSpec(0L, TextUnits.packInt(15), FontFamilyHolder.DEFAULT, 0L, null, 8355833);
    }

    /**
     * Bit 0x1 of n swaps in the container token and bit 0x2 swaps in the content token. For
     * example, n = 3 ignores both passed colors, while n = 0 keeps them.
     */
    public static final SeslButtonColors buttonColors(long containerColor, long contentColor, Composer composer, int n) {
        if ((n & 0x1) != 0x0) {
            containerColor = AppHelper.getTokenColorValue(SeslButtonColorSchemeKeyTokens.ContainerColor, composer);
        }
        if ((n & 0x2) != 0x0) {
            contentColor = AppHelper.getTokenColorValue(SeslButtonColorSchemeKeyTokens.ContentColor, composer);
        }
        // The disabled colors are the chosen colors with alpha set to 0.4.
        return new SeslButtonColors(containerColor, contentColor, ColorMath.withAlpha(containerColor, 0.4f), ColorMath.withAlpha(contentColor, 0.4f));
    }

    /**
     * The container is transparent in both the enabled and disabled states. The composer is not
     * read.
     */
    public static final SeslButtonColors transparentButtonColors(long contentColor, Composer composer) {
        final long containerColor = ColorMath.TRANSPARENT;
        return new SeslButtonColors(containerColor, contentColor, containerColor, ColorMath.withAlpha(contentColor, 0.4f));
    }
}
