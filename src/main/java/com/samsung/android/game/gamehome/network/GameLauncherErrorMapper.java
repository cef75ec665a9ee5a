/*
 * Abstract NetworkBoundResource that turns a successful response into an error result when the
 * body is a GameLauncherResponseHeader. It asks the header's companion for its error type. Every
 * other body yields null.
 */
package com.samsung.android.game.gamehome.network;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader;

public abstract class GameLauncherErrorMapper extends NetworkBoundResource {

    @Override
    public final Object toErrorResult(ApiResponse.Success response, kotlin.coroutines.Continuation continuation) {
        Object body = response.getBody();
        // A null body or one of another type fails the instanceof test and produces null rather
        // than an error type.
        GameLauncherResponseHeader gameLauncherResponseHeader = (body instanceof GameLauncherResponseHeader) ? (GameLauncherResponseHeader) body : null;
        if (gameLauncherResponseHeader != null) {
            return GameLauncherResponseHeader.Companion.errorType(gameLauncherResponseHeader);
        } else {
            return null;
        }
    }
}
