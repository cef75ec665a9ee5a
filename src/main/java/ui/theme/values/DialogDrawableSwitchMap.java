/*
 * Builds a static int table sized to the dialog drawable token enum, in which slot 0 holds 1 and
 * every other slot stays 0.
 */
package ui.theme.values;

import com.samsung.sesl.compose.component.tokens.SeslDialogDrawableSchemeKeyTokens;

public abstract class DialogDrawableSwitchMap {
    public static final int[] $SwitchMap$com$samsung$sesl$compose$component$tokens$SeslDialogDrawableSchemeKeyTokens;

    static {
        int[] drawableMap = new int[SeslDialogDrawableSchemeKeyTokens.values().length];
        // A NoSuchFieldError from the Background reference at run time skips the write and leaves
        // slot 0 at 0.
        try {
            SeslDialogDrawableSchemeKeyTokens tokens = SeslDialogDrawableSchemeKeyTokens.Background;
            drawableMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sesl$compose$component$tokens$SeslDialogDrawableSchemeKeyTokens = drawableMap;
    }
}
