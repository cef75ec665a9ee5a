/*
 * Stand-in for the Samsung platform's game manager (com.samsung.android.game.SemGameManager), a
 * client of a system service that only Samsung firmware runs. This machine has no such service, so
 * every call fails with IllegalStateException, which the callers catch and answer with their
 * fallbacks.
 */
package com.samsung.android.game;

import java.util.List;

public class SemGameManager {
    public SemGameManager() {
    }

    private static IllegalStateException notRunning() {
        return new IllegalStateException("game manager service is not running on this device");
    }

    public String getVersion() {
        throw notRunning();
    }

    public List<String> getGameList() {
        throw notRunning();
    }

    public String getForegroundApp() {
        throw notRunning();
    }

    public boolean isForegroundGame() {
        throw notRunning();
    }

    public boolean setMode(int mode) {
        throw notRunning();
    }

    public int getMode() {
        throw notRunning();
    }

    public String requestWithJson(String command, String json) {
        throw notRunning();
    }
}
