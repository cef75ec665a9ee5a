/*
 * Constants and factories for the go-to-top control: gap and height sizes, an easing curve, a
 * colour set read from three theme tokens, and padding with only its last value set.
 */
package app.ui;

import androidx.compose.animation.core.CubicBezierEasing;
import com.samsung.sesl.compose.component.tokens.SeslGoToTopColorSchemeKeyTokens;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import app.util5.AppHelper;

public final class GoToTopDefaults {
    public static final float Shape;

    public static final float gapSmall = (float) 6.0f;

    /**
     * Twice gapSmall, which gives 12.
     */
    public static final float gapLarge = (float) (2 * GoToTopDefaults.gapSmall);

    public static final float minHeight = (float) 40.0f;

    /**
     * Equal to minHeight, so the height range collapses to a fixed 40.
     */
    public static final float maxHeight = GoToTopDefaults.minHeight;

    public static final CubicBezierEasing easing = new CubicBezierEasing(0.22f, 0.5f, 0.0f, 1.0f);

    /**
     * Reads the Background, ArrowBottom and ArrowTop tokens, in that order, into a
     * SeslGoToTopColors.
     */
    public final static SeslGoToTopColors createColors(Composer composer) {
        SeslGoToTopColorSchemeKeyTokens token = SeslGoToTopColorSchemeKeyTokens.Background;
        long value = AppHelper.getTokenColorValue(token, composer);
        long value2 = AppHelper.getTokenColorValue(SeslGoToTopColorSchemeKeyTokens.ArrowBottom, composer);
        return new SeslGoToTopColors(value, value2, AppHelper.getTokenColorValue(SeslGoToTopColorSchemeKeyTokens.ArrowTop, composer));
    }

    /**
     * Start, top and end are always 0, so only the last argument of paddingValues varies. Bit
     * value 8 in i means value was omitted, and Shape (24) is used instead; for example, i = 8
     * with value 5 gives 24, while i = 0 keeps 5.
     */
    public final static PaddingValues createPadding(float value, int i) {
        float start = 0;
        float top = 0;
        float end = 0;
        if ((i & 8) != 0) value = GoToTopDefaults.Shape;
        return GoToTopPaddingKt.paddingValues(start, top, end, value);
    }

    static {
        // Shape is assigned here rather than inline, and createPadding reads it as its default.
        float goToTopSpacingToBar = 24.0f;
        Shape = goToTopSpacingToBar;
    }
}
