/*
 * Process-wide singleton, created lazily under a lock, that maps a class name to one saved focus
 * resource id. SettingBaseFragment writes to it and reads from it. The map itself is not
 * synchronized.
 */
package com.samsung.android.game.gamehome.setting.subpage;

import java.util.HashMap;

public class SettingFocusManager {
    private HashMap<String, Integer> mFocusIDMap = new HashMap<>();
    private static SettingFocusManager mInstance;
    public static synchronized SettingFocusManager getInstance()
    {
        if (mInstance == null)
            mInstance = new SettingFocusManager();
        return mInstance;
    }

    public void saveFocus(String className, int resourceID)
    {
        mFocusIDMap.put(className, resourceID);
    }

    public int loadFocusedResourceId(String className)
    {
        // An unknown class name yields 0 rather than null, which avoids unboxing a missing entry.
        if (mFocusIDMap.containsKey(className))
            return mFocusIDMap.get(className);
        else
            return 0;
    }

    public void clear()
    {
        // Replaces the map, dropping every saved focus id.
        mFocusIDMap = new HashMap<>();
    }
}
