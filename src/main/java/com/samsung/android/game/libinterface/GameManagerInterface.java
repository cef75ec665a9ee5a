/*
 * Declares the game-manager operations: version, game list, mode get and set, JSON requests and a
 * foreground-game check.
 */
package com.samsung.android.game.libinterface;

import java.util.List;

public interface GameManagerInterface {
	String getVersion();
	List<String> getGameList();
	boolean setMode(int mode);
	int getMode();
	String requestWithJson(String packageName, String input);
	boolean isForegroundGame();
}
