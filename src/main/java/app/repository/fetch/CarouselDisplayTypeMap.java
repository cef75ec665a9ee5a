/*
 * Builds a table from DisplayType ordinal to case numbers 1 through 10, in the order the constants
 * are written. For example, the slot at HERO's ordinal holds 8. Constants not listed here keep 0.
 */
package app.repository.fetch;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType;

// Ordinal lookup table for switches over DisplayType.
public abstract class CarouselDisplayTypeMap {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$DisplayType;

    static {
        // The table is sized from values().length, so every ordinal of the loaded enum is a valid
        // index.
        int[] table = new int[DisplayType.values().length];
        try {
            // Each assignment is guarded on its own. If a constant is absent from the DisplayType
            // seen at run time, the resulting NoSuchFieldError is swallowed, that slot stays 0,
            // and the remaining entries are still filled.
            table[DisplayType.CAROUSEL_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.MY_GAMES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.PORTRAIT_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.BIG_PORTRAIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.RANKED_PORTRAIT_3.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.CAROUSEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.LANDSCAPE_4.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.HERO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.LANDSCAPE_4_SUBTITLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.RANKED_LANDSCAPE_4.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$DisplayType = table;
    }
}
