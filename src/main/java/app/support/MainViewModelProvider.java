/*
 * Supplies one of two states from the main view model's standard connection, chosen by a fixed
 * index.
 */
package app.support;

import com.samsung.android.game.gamehome.app.main.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class MainViewModelProvider implements Function0<Object> {

    public final int index;
    public final MainViewModel owner;

    public MainViewModelProvider(MainViewModel owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Fields are read at invoke time, so a replaced standardConnection is seen; any index but
        // 0 gets secondaryState.
        switch (index) {
            case 0:
                return owner.standardConnection.primaryState;
            case 1:
            default:
                return owner.standardConnection.secondaryState;
        }
    }
}
