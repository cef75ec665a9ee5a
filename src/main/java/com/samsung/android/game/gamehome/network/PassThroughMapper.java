/*
 * Fills in passThrough for GameLauncherErrorMapper by returning the given value as it is.
 */
package com.samsung.android.game.gamehome.network;

public abstract class PassThroughMapper extends GameLauncherErrorMapper {

    @Override
    public final Object passThrough(Object value, kotlin.coroutines.Continuation continuation) {
        return value;
    }

}
