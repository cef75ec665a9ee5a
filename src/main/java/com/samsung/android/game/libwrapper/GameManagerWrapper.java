/*
 * Picks one GameManagerInterface at creation, SeGameManager when PlatformUtils.isSemDevice() is
 * true and SdlGameManager otherwise, then forwards every call to it. Only getVersion adds logic,
 * turning the string version into a float.
 */
package com.samsung.android.game.libwrapper;

import com.samsung.android.game.libinterface.GameManagerInterface;
import com.samsung.android.game.libsdl.SdlGameManager;
import com.samsung.android.game.libse.SeGameManager;

import java.util.List;

public class GameManagerWrapper {
    private GameManagerInterface instance = null;

    private GameManagerWrapper(GameManagerInterface object) {
        instance = object;
    }

    /**
     * The constructor is private, so create is the only way to get an instance, and the platform
     * check runs once here rather than on each call.
     */
    public static GameManagerWrapper create() {
        GameManagerWrapper gameManagerWrapper = null;
        if (PlatformUtils.isSemDevice()) {
            gameManagerWrapper = new GameManagerWrapper(new SeGameManager());
        } else {
            gameManagerWrapper = new GameManagerWrapper(new SdlGameManager());
        }
        return gameManagerWrapper;
    }

    public float getVersion() {
        float result = -1;
        String version = instance.getVersion();
        // A version of "failed", in any letter case, gives -1; anything else is parsed, so the "0"
        // fallback from SeGameManager gives 0.0f.
        if (!version.equalsIgnoreCase("failed")) {
            result = Float.valueOf(version).floatValue();
        }
        return result;
    }

    public List<String> getGameList() {
        return instance.getGameList();
    }

    public boolean setMode(int type) {
        return instance.setMode(type);
    }

    public int getMode() {
        return instance.getMode();
    }

    public String requestWithJson(String command, String json) {
        return instance.requestWithJson(command, json);
    }

    /** Sends the packages the game service is to watch, as its set_monitored_apps request; returns its answer. */
    public String setMonitoredAppList(String json) {
        return instance.requestWithJson("set_monitored_apps", json);
    }

    public boolean isForegroundGame() {
        return instance.isForegroundGame();
    }
}
