/*
 * Builds two int tables at class initialization that map enum constants to case numbers, one for
 * PriceType and one for the app GameType. Slots that are not set stay 0.
 */
package app.detail2;

import com.samsung.android.game.gamehome.app_domain.model.GameType;
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType;

// Ordinal lookup tables used by switches over these enums.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by PriceType ordinal: FREE is 1, PAID is 2 and UNKNOWN is 3.
     */
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$type$PriceType;
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$app_domain$model$GameType;

    static {
        int[] priceTypes = new int[PriceType.values().length];
        // A constant missing at run time throws NoSuchFieldError here. It is caught, so the
        // remaining entries are still filled.
        try {
            priceTypes[PriceType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            priceTypes[PriceType.PAID.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            priceTypes[PriceType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$type$PriceType = priceTypes;
        // Written by fixed index: slot 0 gets 1 and slot 2 gets 2, while slot 1 and any later
        // slots stay 0.
        int[] gameTypes = new int[GameType.values().length];
        try {
            GameType type = GameType.INSTALLED;
            gameTypes[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            GameType type = GameType.INSTALLED;
            gameTypes[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$samsung$android$game$gamehome$app_domain$model$GameType = gameTypes;
    }
}
