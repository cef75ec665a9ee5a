package app.util5;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.consent3.NavigationHelper;
import com.samsung.android.game.gamehome.R;
import com.samsung.sesl.compose.component.tokens.SeslGoToTopColorSchemeKeyTokens;

/**
 * Resolves the theme's color scheme keys to packed colors in a composition.
 */
public final class AppHelper {

    private AppHelper() {
    }

    /**
     * The go-to-top keys resolve to the list's go-to-top colors of the composition's context, dark or
     * light as its night mode is (the same resources the theme's go-to-top tokens are built from).
     */
    public static long getTokenColorValue(SeslGoToTopColorSchemeKeyTokens token, Composer composer) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        boolean dark = NavigationHelper.isDarkMode(context);
        int colorId;
        switch (token) {
            case ArrowTop:
                colorId = dark ? R.color.sesl_list_go_to_top_arrow_top_dark_v35 : R.color.sesl_list_go_to_top_arrow_top_light_v35;
                break;
            case ArrowBottom:
                colorId = dark ? R.color.sesl_list_go_to_top_arrow_bottom_dark_v35 : R.color.sesl_list_go_to_top_arrow_bottom_light_v35;
                break;
            default:
                colorId = dark ? R.color.sesl_list_go_to_top_inner_round_dark_v26 : R.color.sesl_list_go_to_top_inner_round_light_v26;
                break;
        }
        return ColorKt.Color(context.getColor(colorId));
    }
}
