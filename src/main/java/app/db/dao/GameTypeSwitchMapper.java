/*
 * Static table from GameType ordinal to case number: IP_01 gets 1, IP_02 gets 2, INSTALLATION gets
 * 3, and any other constant stays 0. It is keyed by ordinal(), so it holds for any declaration
 * order.
 */
package app.db.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType;

public abstract class GameTypeSwitchMapper {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType;

    static {
        int[] iArr = new int[GameType.values().length];
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType = iArr;
        iArr[GameType.IP_01.ordinal()] = 1;
        iArr[GameType.IP_02.ordinal()] = 2;
        iArr[GameType.INSTALLATION.ordinal()] = 3;
    }
}
