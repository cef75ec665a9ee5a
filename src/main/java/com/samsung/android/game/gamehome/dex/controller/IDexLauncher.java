/*
 * Contract for launching apps from the DeX launcher. setFeatures supplies the featured list.
 * startApplication accepts a wrapped game item, a stored HomeItem, or only a package name.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;
import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;

import java.util.List;

public interface IDexLauncher {
    /**
     * In DexLauncher, each call replaces the featured package set that decides the DeX flag for
     * HomeItem launches.
     */
    void setFeatures(List<DexDiscoveryResult.DexFeaturedItem> dexFeaturedItemList);

    void startApplication(@NonNull Context context, @NonNull DexGameItemWrapper gameItemWrapper);

    void startApplication(@NonNull Context context, @NonNull HomeItem neededItem);

    void startApplication(@NonNull Context context, @NonNull String packageName);
}
