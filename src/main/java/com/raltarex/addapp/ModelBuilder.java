/*
 * Builds the lists for the add-application screen from the launcher activities installed on the
 * device. The constructor takes the packages that count as games and seeds a set of packages to
 * hide, which add and addAll can grow before build runs. build drops system, updated-system and
 * hidden packages and splits the rest into games and other apps in a holder. It then logs the
 * total count and sorts the holder.
 */
package com.raltarex.addapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.raltarex.addapp.model.DexAddAppModel;
import com.raltarex.addapp.model.DexAddAppModelHolder;
import com.sec.game.gamecast.common.bigdata.BigData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelBuilder {
    private static final String PACKAGE_NAME_BLACK = "com.sec.android.automotive.drivelink";

    private final Set<String> mGamePackageSet;
    private Set<String> removablePreloadApps;

    public ModelBuilder(List<String> mGameList) {
        // Copied into a HashSet for constant-time lookups in isGameApp; a null list throws
        // NullPointerException here.
        mGamePackageSet = new HashSet<>(mGameList);
        initHiddenSet();
    }

    private void initHiddenSet() {
        // Packages left out of build whatever their flags; the capacity matches the three entries
        // added below.
        removablePreloadApps = new HashSet<>(3);

        add("com.samsung.android.game.gamehome");
        add("com.samsung.android.game.gametools");
        add(PACKAGE_NAME_BLACK);
    }

    /**
     * Extra hidden packages only take effect if added before build; duplicates collapse in the
     * set.
     */
    public void addAll(Set<String> set) {
        removablePreloadApps.addAll(set);
    }

    public void add(String item) {
        removablePreloadApps.add(item);
    }

    public DexAddAppModelHolder build(PackageManager mPackageManager) {
        DexAddAppModelHolder dexAddAppModelHolder = new DexAddAppModelHolder();

        // Build a launcher intent.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Collect all activities that can be performed for the intent.
        final List<ResolveInfo> mAppList = mPackageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo packageInfo : mAppList) {
            final ActivityInfo addAppInfo = packageInfo.activityInfo;

            // Filter System apps and removable preloads from App list
            if (((addAppInfo.applicationInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) != 0)
                    || removablePreloadApps.contains(addAppInfo.packageName)) {
                continue;
            }

            // loadLabel returns the app's label and falls back to the package name when no label
            // is set.
            final String appName = addAppInfo.applicationInfo.loadLabel(mPackageManager).toString();
            final DexAddAppModel dexAddAppModel =
                    new DexAddAppModel(appName, addAppInfo.packageName);

            if (isGameApp(dexAddAppModel.getPackageName())) {
                dexAddAppModelHolder.addGame(dexAddAppModel);
            } else {
                dexAddAppModelHolder.addApp(dexAddAppModel);
            }
        }

        // The logged count covers games and other apps together; sorting afterwards does not
        // change it.
        BigData.sendSALog("104", "1024", dexAddAppModelHolder.getAll().size());
        dexAddAppModelHolder.sort();

        return dexAddAppModelHolder;
    }

    /**
     * A package is a game only when its exact package name is in the set.
     */
    private boolean isGameApp(String appPackageName) {
        return mGamePackageSet == null ? false : mGamePackageSet.contains(appPackageName);
    }
}
