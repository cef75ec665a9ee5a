/*
 * Builds, once at class load, a lookup from SeslPopupColorSchemeKeyTokens ordinals to small branch
 * numbers.
 */
package ui.theme.values;

import com.samsung.sesl.compose.component.tokens.SeslPopupColorSchemeKeyTokens;
import com.samsung.sesl.compose.component.tokens.SeslPopupDrawableSchemeKeyTokens;

public abstract class PopupTokenSwitchMap {
    public static final int[] $SwitchMap$com$samsung$sesl$compose$component$tokens$SeslPopupColorSchemeKeyTokens;

    // Maps enum ordinals to switch branch indices
    static {
        // Sized by the enum's values() length, so every ordinal is a valid index. Slots 0 and 1
        // get 1 and 2, and every other slot keeps the array default 0.
        int[] colorMap = new int[SeslPopupColorSchemeKeyTokens.values().length];
        try {
            colorMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            colorMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] drawableMap = new int[SeslPopupDrawableSchemeKeyTokens.values().length];
        try {
            drawableMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sesl$compose$component$tokens$SeslPopupColorSchemeKeyTokens = colorMap;
    }
}
