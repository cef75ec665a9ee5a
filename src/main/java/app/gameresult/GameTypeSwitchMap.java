/*
 * Static table indexed by GameType ordinal: IP_01 gets 1, IP_02 gets 2, and INSTALLATION and any
 * other constant keep the default 0.
 */
package app.gameresult;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType;

public abstract class GameTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType;

    static {
        int[] iArr = new int[GameType.values().length];
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType = iArr;
        iArr[GameType.IP_01.ordinal()] = 1;
        iArr[GameType.IP_02.ordinal()] = 2;
    }
}
