/*
 * Returns a fresh HashSet copy of GameItem.getNormalAppList(), so duplicates collapse and callers
 * can change the result without touching that list.
 */
package com.raltarex.addapp.hiddenpackage;

import com.samsung.android.game.gamehome.dex.addapp.hiddenpackage.IHiddenPackages;

import com.samsung.android.game.gamehome.data.home.GameItem;

import java.util.HashSet;
import java.util.Set;

public class PackagesInGameBox implements IHiddenPackages {

    public PackagesInGameBox() {
    }

    @Override
    public Set<String> getPackages() {
        Set<String> list = new HashSet<>();
        list.addAll(GameItem.getNormalAppList());
        return list;
    }
}
