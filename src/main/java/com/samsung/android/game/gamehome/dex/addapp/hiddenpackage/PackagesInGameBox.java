/*
 * Gathers the package name of every home item in the shared common data into a set, so duplicate
 * names collapse to one entry.
 */
package com.samsung.android.game.gamehome.dex.addapp.hiddenpackage;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.common.CommonDataInterface;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PackagesInGameBox implements IHiddenPackages {
    @Override
    public Set<String> getPackages() {
        List<HomeItem> homeItemList = CommonDataInterface.getHomeItemList();
        Set<String> set = new HashSet<>();
        // A null list yields an empty set rather than an exception.
        if(homeItemList != null) {
            for (HomeItem homeItem : homeItemList) {
                set.add(homeItem.getPackageName());
            }
        }
        return set;
    }
}
