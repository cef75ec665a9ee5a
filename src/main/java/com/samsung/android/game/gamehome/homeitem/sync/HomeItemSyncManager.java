package com.samsung.android.game.gamehome.homeitem.sync;

import android.content.Context;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.libwrapper.GameManagerWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the home items in step with the device's games: the games the game service lists that are
 * not on the home yet are added with their game info (CommonDataInterface, which adds only the
 * installed ones); the callback, when given, hears which were added.
 */
public class HomeItemSyncManager {
    private static final HomeItemSyncManager INSTANCE = new HomeItemSyncManager();

    public static HomeItemSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync(Context context, List<HomeItem> homeItems, CommonDataCallback<List<String>> callback) {
        List<String> games = GameManagerWrapper.create().getGameList();
        if (games == null) {
            return;
        }
        Set<String> onHome = new HashSet<>();
        if (homeItems != null) {
            for (HomeItem item : homeItems) {
                onHome.add(item.getPackageName());
            }
        }
        List<String> missing = new ArrayList<>();
        for (String packageName : games) {
            if (!onHome.contains(packageName)) {
                missing.add(packageName);
            }
        }
        if (!missing.isEmpty()) {
            CommonDataInterface.addOrUpdateHomeItemAndGameInfo(context, missing, callback);
        }
    }
}
