/*
 * Adds an identity mapData to GameLauncherHeaderResult, so the data passes through unchanged.
 */
package network.result;

public abstract class GameLauncherPassthroughHeader extends GameLauncherHeaderResult {

    @Override
    public final Object mapData(Object data) {
        return data;
    }
}
