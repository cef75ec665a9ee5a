/*
 * Result type without a cache that turns GameLauncherResponseHeader data in a Success into an
 * exception through errorType. Any other data type, or null data, yields null.
 */
package network.result;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader;

public abstract class GameLauncherErrorResult extends PlainResult {

    @Override
    public final Exception toException(final Success result) {
        GameLauncherResponseHeader header = result.data instanceof GameLauncherResponseHeader
                ? (GameLauncherResponseHeader) result.data : null;
        return header != null ? GameLauncherResponseHeader.Companion.errorType(header) : null;
    }
}
