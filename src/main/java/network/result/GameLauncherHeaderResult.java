/*
 * Same error mapping as GameLauncherErrorResult, but it extends BoundResource directly, so it does
 * not take PlainResult's no-cache overrides. Data that is not a GameLauncherResponseHeader yields
 * a null exception.
 */
package network.result;

import com.samsung.android.game.gamehome.network.BoundResource;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader;

public abstract class GameLauncherHeaderResult extends BoundResource {

    @Override
    public final Exception toException(final Success result) {
        GameLauncherResponseHeader header = result.data instanceof GameLauncherResponseHeader
                ? (GameLauncherResponseHeader) result.data : null;
        return header != null ? GameLauncherResponseHeader.Companion.errorType(header) : null;
    }
}
