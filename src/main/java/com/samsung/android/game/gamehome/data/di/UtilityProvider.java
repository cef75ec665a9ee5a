/*
 * Supplies the Marker from AppModule.provideUtility, which takes no arguments. The value is
 * null-checked before it is returned.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.utility.Marker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UtilityProvider implements Factory {

    public static Marker provideUtility(AppModule module) {
        return (Marker) Preconditions.checkNotNullFromProvides(module.provideUtility());
    }
}
