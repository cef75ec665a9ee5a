/*
 * Builds the list of installed apps a user can still add to the game home screen, each flagged as
 * a game or not and sorted by label. One instance is created when the class loads, and its
 * constructor reads the game list from the game manager wrapper a single time; isGame consults
 * only that copy. getFilteredAppList combines the installed apps, the current home items and the
 * removable preload packages. The preload packages come from a text file and from APKs found under
 * several preload directories.
 */
package com.samsung.android.game.gamehome.addapps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.data.HardCodingAppList;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.libwrapper.GameManagerWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddAppsDataManager {
    /**
     * Eager static initialisation means the wrapper call in the constructor runs at class load,
     * before getInstance returns.
     */
    private static AddAppsDataManager mAddAppsDataManager = new AddAppsDataManager();

    private List<String> mInstalledGameList = new ArrayList<>();

    private static final String LOG_FILE_PATH_KOR = "/system/etc/removable_preload.txt";
    private static final String T0_ATT_VPL_PATH = "/system/etc/vpl";
    private static final String CSC_COMMON_PATH = "/preload/Common_app";

    private static final String SYSTEM_PRELOAD_PATH = "/system/preload";
    private static final String SYSTEM_SPT_PRELOAD_PATH = "/system/hidden/Common_app/";
    private static final String SYSTEM_RRELOAD_FACTORYRESET_ONLY_PATH = "/system/preloadFactoryResetOnly";

    private AddAppsDataManager() {
        initInstalledGameList();
    }

    public static AddAppsDataManager getInstance() {
        return mAddAppsDataManager;
    }

    private void initInstalledGameList() {
        mInstalledGameList = GameManagerWrapper.create().getGameList();
    }

    /**
     * Matches any name ending in "apk", case-sensitively, so "FOO.APK" is missed and "fooapk" is
     * accepted.
     */
    private final FilenameFilter mApkFilter = (dir, name) -> name.endsWith("apk");

    /**
     * Returns an empty list instead of null when there are no home items, so later contains checks
     * need no null test.
     */
    @NonNull
    private List<String> getHomeItemPackageNameList() {
        List<String> homeItemPackageList = new ArrayList<>();
        List<HomeItem> homeItemList = CommonDataInterface.getHomeItemList();
        if (homeItemList == null) {
            return homeItemPackageList;
        }
        for (HomeItem item : homeItemList) {
            homeItemPackageList.add(item.getPackageName());
        }
        return homeItemPackageList;
    }

    /**
     * Package names from the text file and from parsed APK archives are merged into a set, so a
     * package found in both places appears once. An exception stops the scan but keeps the names
     * gathered so far.
     */
    private Set<String> getRemovablePreloadAppsPackageNameList(Context context) {
        PackageManager pm = context.getPackageManager();
        Set<String> packageList = new HashSet<>();
        try {
            packageList.addAll(getPreloadDataAppsKOR());
            List<File> apkFileList = makePreloadApkFileList();
            for (File file : apkFileList) {
                String packagePath = file.getAbsolutePath();
                // A null result means the file could not be parsed as a package, so it contributes
                // nothing.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(packagePath, 0);
                if (packageInfo != null) {
                    packageList.add(packageInfo.packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageList;

    }

    private Set<String> getPreloadDataAppsKOR() {
        Set<String> preloadAppList = new HashSet<>();

        if (!preloadFileExistsKOR()) {
            return preloadAppList;
        }

        FileInputStream fi = null;
        BufferedReader br = null;
        try {
            fi = new FileInputStream(LOG_FILE_PATH_KOR);
            br = new BufferedReader(new InputStreamReader(fi));
            String line;
            while ((line = br.readLine()) != null) {
                // For a line such as name='com.example.app', the first replace leaves
                // com.example.app' and the second strips every remaining quote. Any other text on
                // the line stays in the stored name.
                if (line.contains("name=")) {
                    line = line.replace("name='", "");
                    line = line.replace("'", "");
                    preloadAppList.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the wrapped stream, so the second close acts on
                // an already closed stream.
                if (br != null) br.close();
                if (fi != null) fi.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return preloadAppList;
    }

    private boolean preloadFileExistsKOR() {
        return new File(LOG_FILE_PATH_KOR).exists();
    }

    /**
     * The country code fills two of the paths. Overlapping directories can yield the same file
     * twice, which is harmless because the names end up in a set.
     */
    private List<File> makePreloadApkFileList() {
        List<File> list = new ArrayList<>();
        String country = DeviceUtil.getCountryCode();
        String path = CSC_COMMON_PATH;
        findApkPathRecursively(list, path);
        String path1 = "/preload/" + country + "/hidden_app";
        findApkPathRecursively(list, path1);
        findApkPathRecursively(list, SYSTEM_PRELOAD_PATH);
        findApkPathRecursively(list, SYSTEM_SPT_PRELOAD_PATH);
        findApkPathRecursively(list, T0_ATT_VPL_PATH);
        String path2 = "/system/hidden/" + country + "/hidden_app";
        findApkPathRecursively(list, path2);
        findApkPathRecursively(list, SYSTEM_RRELOAD_FACTORYRESET_ONLY_PATH);
        return list;
    }

    /**
     * Subdirectories are searched first, then this directory's APKs are appended. A null from
     * listFiles, for example when the directory cannot be read, ends the search of this path
     * silently.
     */
    private void findApkPathRecursively(List<File> list, String path) {
        File f = new File(path);
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files == null) return;
            for (File file : files) {
                if (file.isDirectory()) {
                    findApkPathRecursively(list, file.getPath());
                }
            }
            if (null == mApkFilter) return;
            files = f.listFiles(mApkFilter);
            if (files == null) return;
            Collections.addAll(list, files);
        }
    }

    public List<AddApps.AppItem> getFilteredAppList(Context context) {
        List<AddApps.AppItem> list = new ArrayList<>();

        Map<String, String> installedApps = PackageUtil.getAllInstalledApplication(context, PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
        List<String> homeItemList = getHomeItemPackageNameList();
        Set<String> removablePreloadApps = getRemovablePreloadAppsPackageNameList(context);

        if (installedApps == null || homeItemList == null || removablePreloadApps == null) {
            return list;
        }

        // Iterates over a copy of the keys, so the map is only read by key inside the loop.
        List<String> packageKeyArray = new ArrayList<>(installedApps.keySet());
        for (String key : packageKeyArray) {

            String appName = installedApps.get(key);

            // A whitelisted package skips every exclusion below. It is listed even when it is
            // already a home item or has an empty label.
            if (!HardCodingAppList.getWhiteList().contains(key)) {
                if (homeItemList.contains(key)) continue;
                if (removablePreloadApps.contains(key)) continue;
                if (HardCodingAppList.getBlackList().contains(key)) continue;
                if (appName.length() == 0) continue;
            }

            list.add(new AddApps.AppItem(key, appName, isGame(key)));
        }

        // Sorting happens after filtering, so only the kept items are compared.
        Collections.sort(list, comparator);

        return list;
    }

    private boolean isGame(String packageName) {
        return mInstalledGameList.contains(packageName);
    }

    /**
     * The collator uses the default locale, so label order follows that locale's rules rather than
     * raw character codes.
     */
    private final Collator col = Collator.getInstance();
    private final Comparator<AddApps.AppItem> comparator = (arg0, arg1) -> {
        String name0 = arg0.getLabel();
        String name1 = arg1.getLabel();
        return col.compare(name0, name1);
    };
}
