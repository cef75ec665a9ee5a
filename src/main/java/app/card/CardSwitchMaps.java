/*
 * Builds int tables once, at class initialization, that turn enum constants into small case
 * numbers. Each public array is sized by its enum's values() and indexed by ordinal. Listed
 * constants are set to 1, 2 or 3, and every other slot stays at 0.
 */
package app.card;

import com.samsung.android.game.gamehome.app_domain.usecase.main.CardInfoFactory;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType;

// Ordinal lookup tables used by switches over these enums.
public abstract class CardSwitchMaps {
    /**
     * QUICK_ACCESS, CAROUSEL_VIDEO and CATEGORY_LIST map to 1, 2 and 3. Looking up any other
     * DisplayType yields 0.
     */
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$DisplayType;
    /**
     * IP_01 maps to 1 and IP_02 maps to 2. Any other GameType yields 0.
     */
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType;

    static {
        int[] displayTypes = new int[DisplayType.values().length];
        try {
            // Each store has its own try. A constant absent from the enum at run time throws
            // NoSuchFieldError, which then leaves only that slot at 0 instead of stopping class
            // initialization.
            displayTypes[DisplayType.QUICK_ACCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            displayTypes[DisplayType.CAROUSEL_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            displayTypes[DisplayType.CATEGORY_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$DisplayType = displayTypes;
        int[] gameTypes = new int[GameType.values().length];
        try {
            gameTypes[GameType.IP_01.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            gameTypes[GameType.IP_02.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType = gameTypes;
        // This table is filled by fixed index rather than by ordinal: slots 0, 1 and 2 receive 1,
        // 2 and 3.
        int[] thumbnailTypes = new int[CardInfoFactory.ThumbnailType.values().length];
        try {
            thumbnailTypes[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            CardInfoFactory.ThumbnailType type = CardInfoFactory.ThumbnailType.PORTRAIT;
            thumbnailTypes[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            CardInfoFactory.ThumbnailType type = CardInfoFactory.ThumbnailType.PORTRAIT;
            thumbnailTypes[2] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
