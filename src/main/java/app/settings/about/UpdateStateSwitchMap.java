/*
 * Holds a lookup table, built once when the class initializes, that a switch over UpdateState
 * indexes by ordinal to choose its case.
 */
package app.settings.about;

import com.samsung.android.game.gamehome.app.setting.about.UpdateState;

public abstract class UpdateStateSwitchMap {
    // Maps UpdateState ordinals to switch case labels.
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$app$setting$about$UpdateState;

    static {
        int[] is = new int[UpdateState.values().length];
        // Each write sits in its own try, so a NoSuchFieldError skips only that entry. Entries
        // that are never written stay 0 and fall to a switch's default.
        try {
            UpdateState state = UpdateState.UPDATE_AVAILABLE;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UpdateState state = UpdateState.UPDATE_AVAILABLE;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            UpdateState state = UpdateState.UPDATE_AVAILABLE;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$game$gamehome$app$setting$about$UpdateState = is;
    }
}
