/*
 * Stand-in for the mini-game platform SDK's game-event hub (com.cocos.game.platform.CocosGameManager);
 * not in the tree and not served. Keeps the host's listeners; the SDK's plugin, which would report
 * game starts to them, is not loaded here (see stubs/com/qihoo360/replugin).
 */
package com.cocos.game.platform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CocosGameManager {
    private static final List<GameListener> LISTENERS = new CopyOnWriteArrayList<>();

    private CocosGameManager() {
    }

    public static void registGameListener(GameListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregistGameListener(GameListener listener) {
        LISTENERS.remove(listener);
    }

    public interface GameListener {
        void onGameStart(String gameId, String gameName, String iconUrl);
    }
}
