/*
 * Maps each instant-play GameType ordinal to a small case number: IP1 to 1, IP2 to 2, and every
 * other constant left at 0, so a switch over the enum can branch on plain ints.
 */
package app.gametype;

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType;

public abstract class InstantPlayGameTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$instantplays$constant$GameType;

    static {
        int[] map = new int[GameType.values().length];
        // Each entry is guarded separately, so a constant missing from the runtime enum leaves its
        // slot at 0 instead of failing class loading.
        try {
            map[GameType.IP1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[GameType.IP2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$instantplays$constant$GameType = map;
    }
}
