/*
 * Maps each main GameType ordinal to a small case number: IP_01 to 1, IP_02 to 2, and all others
 * left at 0, for switching on plain ints.
 */
package app.gametype;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType;

public abstract class MainGameTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType;

    static {
        int[] map = new int[GameType.values().length];
        // The separate guards let a constant that is absent at runtime leave its slot at 0 instead
        // of failing class loading.
        try {
            map[GameType.IP_01.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[GameType.IP_02.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType = map;
    }
}
