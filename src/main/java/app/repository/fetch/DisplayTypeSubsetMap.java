/*
 * Builds a table from DisplayType ordinal to case numbers 1 through 9. It lists the same constants
 * as CarouselDisplayTypeMap except MY_GAMES, whose slot stays 0 like any other unlisted constant.
 */
package app.repository.fetch;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType;

// Ordinal lookup table for switches over DisplayType, without MY_GAMES.
public abstract class DisplayTypeSubsetMap {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$DisplayType;

    static {
        int[] table = new int[DisplayType.values().length];
        // As in the other tables, a constant missing at run time raises NoSuchFieldError, which is
        // caught so the slot stays 0.
        try {
            table[DisplayType.CAROUSEL_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Because MY_GAMES is left out, every number from here on is one lower than in
            // CarouselDisplayTypeMap; for example, HERO is 7 here and 8 there. The two tables are
            // therefore not interchangeable.
            table[DisplayType.PORTRAIT_3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.BIG_PORTRAIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.RANKED_PORTRAIT_3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.CAROUSEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.LANDSCAPE_4.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.HERO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.LANDSCAPE_4_SUBTITLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            table[DisplayType.RANKED_LANDSCAPE_4.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$DisplayType = table;
    }
}
