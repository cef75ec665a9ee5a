/*
 * Adapts the device's SemGameManager to GameManagerInterface, forwarding each interface call to
 * the one SemGameManager made in the constructor. Most calls catch IllegalStateException, print
 * its trace and return a fallback instead of throwing: version "0", an empty list, false or mode
 * 0. requestWithJson is reached by reflection, looked up once at construction; if that lookup
 * fails the handle stays null and every such request returns null.
 */
package com.samsung.android.game.libse;

import com.samsung.android.game.SemGameManager;
import com.samsung.android.game.libinterface.GameManagerInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SeGameManager implements GameManagerInterface {
    private SemGameManager mGameManager = null;
    /**
     * Reflective handle for requestWithJson(String, String), or null when the lookup threw
     * NoSuchMethodException; requestWithJson checks it before invoking.
     */
    private Method requestWithJsonMethod = null;

    public SeGameManager() {
        mGameManager = new SemGameManager();
        try {
            requestWithJsonMethod = mGameManager.getClass().getMethod("requestWithJson",
                    String.class, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getVersion() {
        String version = "0";
        try {
            version = mGameManager.getVersion();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public List<String> getGameList() {
        List<String> gameList = null;
        try {
            gameList = mGameManager.getGameList();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // A null list from the manager, or one never assigned because of the exception, becomes a
        // fresh empty list, so callers never get null here.
        return gameList == null ? new ArrayList<String>() : gameList;
    }

    @Override
    public String requestWithJson(String command, String json) {
        String result  = null;
        try {
            // A non-null return value is turned into its toString form; a null return, a missing
            // handle or an access or invocation failure all leave result null.
            Object object = requestWithJsonMethod == null ? null
                    : requestWithJsonMethod.invoke(mGameManager, command, json);
            if (object != null) {
                result = object.toString();
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isForegroundGame() {
        boolean result = false;
        try {
            result = mGameManager.isForegroundGame();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean setMode(int mode) {
        boolean result = false;
        try {
            result = mGameManager.setMode(mode);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getMode() {
        int  result = 0;
        try {
            result = mGameManager.getMode();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return result;
    }
}
