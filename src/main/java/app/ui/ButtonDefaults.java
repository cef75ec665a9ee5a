/*
 * Supplies button defaults: two dimension constants and textStyle, which builds ButtonColors for a
 * text-style button. textStyle takes the content colour from a token or from the caller, and
 * derives a disabled content colour at alpha 0.4. Any resulting component equal to 16 is filled
 * from a default ButtonColors. That default is built from the local content colour and cached on
 * the current ColorScheme.
 */
package app.ui;

import com.samsung.sesl.compose.component.tokens.SeslButtonColorSchemeKeyTokens;
import androidx.compose.material.ContentAlpha;
import graphics.ColorMath;
import material.ButtonColors;
import androidx.compose.material3.ColorScheme;
import material.ColorSchemeHolder;
import material.LocalColorScheme;
import material.LocalContentColor;
import material.MaterialDefaults;
import androidx.compose.runtime.Composer;
import app.util5.AppHelper;

public abstract class ButtonDefaults {

    public static final float horizontalPadding = (float) 12.0f;

    public static final float iconSize = (float) 24.0f;

    /**
     * Bit value 2 in defaultsMask means the caller gave no colour, so the ContentColor token is
     * used instead. For example, mask 2 ignores color, while mask 0 keeps it.
     */
    public static ButtonColors textStyle(long color, Composer composer, int defaultsMask) {
        long unspecified = ColorMath.Unspecified;
        long contentColor = (defaultsMask & 2) != 0 ? AppHelper.getTokenColorValue(SeslButtonColorSchemeKeyTokens.ContentColor, composer) : color;
        long withAlpha = ColorMath.withAlpha(contentColor, 0.4f);
        int materialDefault = MaterialDefaults.DEFAULT;
        ColorScheme colorScheme = ((ColorSchemeHolder) composer.consume(LocalColorScheme.INSTANCE)).colorScheme;
        long localContentColor = ((ColorMath) composer.consume(LocalContentColor.INSTANCE)).value;
        // Default colours are built once per colour scheme and cached on it.
        ButtonColors buttonColors = colorScheme.cachedButtonColors;
        // The cache lives on the ColorScheme instance, so a new scheme builds it again. Its
        // colours come from whatever LocalContentColor held when it was first built.
        if (buttonColors == null) {
            long transparent = ColorMath.Transparent;
            ButtonColors colors = new ButtonColors(transparent, localContentColor, transparent, ColorMath.withAlpha(localContentColor, ContentAlpha.DISABLED));
            colorScheme.cachedButtonColors = colors;
            buttonColors = colors;
        }
        // Each component equal to 16 falls back to the matching cached default; any other value is
        // kept. containerColor and disabledContainerColor both start from ColorMath.Unspecified,
        // so they take the cached values only when that constant equals 16.
        long containerColor = unspecified != 16 ? unspecified : buttonColors.containerColor;
        long resolvedContentColor = contentColor == 16 ? buttonColors.contentColor : contentColor;
        long disabledContainerColor = unspecified == 16 ? buttonColors.disabledContainerColor : unspecified;
        long disabledContentColor = withAlpha == 16 ? buttonColors.disabledContentColor : withAlpha;
        return new ButtonColors(containerColor, resolvedContentColor, disabledContainerColor, disabledContentColor);
    }
}
