/*
 * Builds, once at construction, the set of package names for APK files found under several fixed
 * preload directories. The constructor walks each directory tree and collects files whose names
 * end in apk. It then asks the package manager to parse each archive and keeps the package name it
 * reports. getPackages returns that same set on every call, so filesystem changes after
 * construction are not reflected.
 */
package com.samsung.android.game.gamehome.dex.addapp.hiddenpackage;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SystemPackage implements IHiddenPackages {
    private static final String CSC_COMMON_PATH = "/preload/Common_app";
    private static final String SYSTEM_PRELOAD_PATH = "/system/preload";
    private static final String SYSTEM_SPT_PRELOAD_PATH = "/system/hidden/Common_app/";
    private static final String T0_ATT_VPL_PATH = "/system/etc/vpl";
    private static final String SYSTEM_RRELOAD_FACTORYRESET_ONLY_PATH = "/system/preloadFactoryResetOnly";
    private final Set<String> hiddenPackage;
    private FilenameFilter mApkFilter;
    private List<File> appFileList;

    public SystemPackage(PackageManager packageManager) {
        hiddenPackage = new HashSet<>();
        mApkFilter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matches by suffix alone, so any name ending in apk passes, even without a dot
                // before it.
                return name.endsWith("apk");
            }
        };
        appFileList = new ArrayList<>();
        // Must run before the loop below, which reads the list this call fills.
        makeInstallPackageList();

        for(File file : appFileList){
            PackageInfo information = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            // Archives the package manager cannot parse give null and are skipped.
            if(information != null){
                hiddenPackage.add(information.packageName);
            }
        }
    }

    /**
     * Directories that do not exist are skipped silently, so missing paths are harmless.
     */
    private void makeInstallPackageList() {
        addPackageLocation(CSC_COMMON_PATH);
        addPackageLocation(SYSTEM_PRELOAD_PATH);
        addPackageLocation(SYSTEM_SPT_PRELOAD_PATH);
        addPackageLocation(T0_ATT_VPL_PATH);
        addPackageLocation(SYSTEM_RRELOAD_FACTORYRESET_ONLY_PATH);
    }

    private void addPackageLocation(String path){
        File dir = new File(path);
        if(!dir.exists()) {
            return;
        }

        File[] subdirs = dir.listFiles();
        // listFiles gives null when the path is not a readable directory.
        if(subdirs == null) {
            return;
        }

        // Subdirectories are walked first, so nested APKs enter the list before this directory's
        // own files.
        for (File subdir : subdirs) {
            if(subdir.isDirectory()) {
                addPackageLocation(subdir.getPath());
            }
        }

        if(mApkFilter != null) {
            File[] apklist = dir.listFiles(mApkFilter);
            if(apklist == null) {
                return;
            }
            Collections.addAll(appFileList, apklist);
        }
    }

    @Override
    public Set<String> getPackages() {
        // Hands out the internal set itself, not a copy.
        return hiddenPackage;
    }
}
