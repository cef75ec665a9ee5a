/*
 * Abstract BoundResource that turns a successful response into an error result when the body is a
 * GameLauncherResponseHeader. It asks the header's companion for the matching error type. Any
 * other body yields null.
 */
package com.samsung.android.game.gamehome.network;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader;

public abstract class GameLauncherErrorHandler extends BoundResource {

    @Override
    public final Object toErrorResult(ApiResponse.Success response, kotlin.coroutines.Continuation continuation) {
        Object body = response.getBody();
        // Reading the body through instanceof means a body of another type, or a null body, never
        // reaches errorType and ends in null.
        GameLauncherResponseHeader gameLauncherResponseHeader = (body instanceof GameLauncherResponseHeader) ? (GameLauncherResponseHeader) body : null;
        if (gameLauncherResponseHeader != null) {
            return GameLauncherResponseHeader.Companion.errorType(gameLauncherResponseHeader);
        } else {
            return null;
        }
    }

}
