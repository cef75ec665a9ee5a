/*
 * Maps GameType ordinals to switch case numbers: IP_01 to 1, IP_02 to 2, and any other constant
 * stays 0.
 */
package app.model.notice;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType;

public abstract class GameTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType;

    static {
        int[] iArr = new int[GameType.values().length];
        // A constant that is absent at runtime throws NoSuchFieldError. Catching it leaves that
        // slot 0 instead of failing class setup.
        try {
            iArr[GameType.IP_01.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[GameType.IP_02.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$samsung$android$game$gamehome$network$gamelauncher$model$main$constant$GameType = iArr;
    }
}
