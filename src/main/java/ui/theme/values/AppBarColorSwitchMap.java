/*
 * Builds a static int table sized to the app bar colour token enum and fills positions 0 to 4 with
 * the numbers 1 to 5, for switch code that reads the table by index. Tables for the dimension and
 * drawable token enums are built the same way in the static block.
 */
package ui.theme.values;

import com.samsung.sesl.compose.component.tokens.SeslAppBarColorSchemeKeyTokens;
import com.samsung.sesl.compose.component.tokens.SeslAppBarDimensionSchemeKeyTokens;
import com.samsung.sesl.compose.component.tokens.SeslAppBarDrawableSchemeKeyTokens;

public abstract class AppBarColorSwitchMap {
    public static final int[] $SwitchMap$com$samsung$sesl$compose$component$tokens$SeslAppBarColorSchemeKeyTokens;

    static {
        // Index 4 below needs the enum to have at least five constants; an out-of-range index
        // throws ArrayIndexOutOfBoundsException, which the catches here do not handle.
        int[] colorMap = new int[SeslAppBarColorSchemeKeyTokens.values().length];
        // Each write sits in its own try, so a NoSuchFieldError thrown when a referenced enum
        // constant is absent at run time skips only that slot. A skipped slot keeps the default 0.
        try {
            colorMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SeslAppBarColorSchemeKeyTokens tokens = SeslAppBarColorSchemeKeyTokens.TopAppBarBackgroundColor;
            colorMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SeslAppBarColorSchemeKeyTokens tokens = SeslAppBarColorSchemeKeyTokens.TopAppBarBackgroundColor;
            colorMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SeslAppBarColorSchemeKeyTokens tokens = SeslAppBarColorSchemeKeyTokens.TopAppBarBackgroundColor;
            colorMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SeslAppBarColorSchemeKeyTokens tokens = SeslAppBarColorSchemeKeyTokens.TopAppBarBackgroundColor;
            colorMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] dimensionMap = new int[SeslAppBarDimensionSchemeKeyTokens.values().length];
        try {
            dimensionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        int[] drawableMap = new int[SeslAppBarDrawableSchemeKeyTokens.values().length];
        try {
            drawableMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        // Only the colour table is published through the field.
        $SwitchMap$com$samsung$sesl$compose$component$tokens$SeslAppBarColorSchemeKeyTokens = colorMap;
    }
}
