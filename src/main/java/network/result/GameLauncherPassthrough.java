/*
 * Adds an identity mapData to GameLauncherErrorResult, so fetched data is returned unchanged.
 */
package network.result;

public abstract class GameLauncherPassthrough extends GameLauncherErrorResult {

    @Override
    public final Object mapData(Object data) {
        return data;
    }
}
