/*
 * Collects the package names of APK files found under a fixed list of preload directories, two of
 * them built from the device seller code. The constructor does all the work:
 * makeInstallPackageList fills appFileList by walking each directory, then each listed file is
 * parsed with PackageManager.getPackageArchiveInfo and its package name goes into hiddenPackage.
 * getPackages only returns that set, so the file scan happens once per instance.
 */
package com.raltarex.addapp.hiddenpackage;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sec.game.gamecast.common.utility.DeviceUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SystemPackage implements IHiddenPackages {

    @SuppressWarnings("SdCardPath")
    private static final String CSC_COMMON_PATH = "/preload/Common_app";
    private static final String SYSTEM_PRELOAD_PATH = "/system/preload";
    private static final String T0_ATT_VPL_PATH = "/system/etc/vpl";
    private static final String SYSTEM_RRELOAD_FACTORYRESET_ONLY_PATH = "/system/preloadFactoryResetOnly";
    private static final String SYSTEM_SPT_PRELOAD_PATH = "/system/hidden/Common_app/";

    /**
     * Package names from the scanned archives; being a set, an APK present in two directories
     * counts once.
     */
    private final Set<String> hiddenPackage = new HashSet<>();
    /**
     * Matches any file name ending in "apk", including names with no dot before it.
     */
    private FilenameFilter mApkFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith("apk");
        }
    };
    private List<File> appFileList = new ArrayList<>();

    public SystemPackage(PackageManager packageManager) {
        // Must run first, because the loop below reads appFileList and this call is what fills it.
        makeInstallPackageList();
        for (File file : appFileList) {
            PackageInfo updatePkg = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            // Files that cannot be parsed as packages return null and are skipped.
            if (updatePkg != null) {
                hiddenPackage.add(updatePkg.packageName);
            }
        }
    }

    private void makeInstallPackageList() {
        String cscCode = DeviceUtil.getDeviceSellerCode();
        addPackageLocation(CSC_COMMON_PATH);
        addPackageLocation("/preload/" + cscCode + "/hidden_app");
        addPackageLocation(SYSTEM_PRELOAD_PATH);
        addPackageLocation(SYSTEM_SPT_PRELOAD_PATH);
        addPackageLocation(T0_ATT_VPL_PATH);
        addPackageLocation("/system/hidden/" + cscCode + "/hidden_app");
        addPackageLocation(SYSTEM_RRELOAD_FACTORYRESET_ONLY_PATH);
    }

    private void addPackageLocation(String path) {
        File currentPath = new File(path);
        if (currentPath.exists()) {
            File[] paths = currentPath.listFiles();
            if (paths != null) {
                // Recurses into every subdirectory before listing this directory's own APK files,
                // so files in deeper folders are added ahead of their parent's files.
                for (File p : paths) {
                    if (p.isDirectory()) {
                        addPackageLocation(p.getPath());
                    }
                }
                if (mApkFilter != null) {
                    File[] files = currentPath.listFiles(mApkFilter);
                    if (files != null) {
                        Collections.addAll(appFileList, files);
                    }
                }
            }
        }
    }

    @Override
    public Set<String> getPackages() {
        return hiddenPackage;
    }
}
