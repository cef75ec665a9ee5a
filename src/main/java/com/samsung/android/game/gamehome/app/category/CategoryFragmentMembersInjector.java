/*
 * Static setters that assign injected dependencies directly to CategoryFragment fields: the view
 * model's AssistedFactory and a PositionLogger. Each one overwrites its field with the argument as
 * given.
 */
package com.samsung.android.game.gamehome.app.category;

import com.samsung.android.game.gamehome.logger.PositionLogger;

public abstract class CategoryFragmentMembersInjector {
    public static void injectState(CategoryFragment instance,
                                   CategoryViewModel.AssistedFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLogger(CategoryFragment instance, PositionLogger ipCategoriesLogger) {
        instance.ipCategoriesLogger = ipCategoriesLogger;
    }
}
