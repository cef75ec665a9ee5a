package com.samsung.android.game.gamehome.downloadable;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * for installing apk from internal storage, it need to run installPackage within
 * activity but we need to handle many things in installing. so using singleton
 * class can't manage many thing processing because current running activity will
 * be changed. so we have to manage installing all process in installing manager.
 */
public class InstallApplicationManager {
    /** TAG*/
    private static final String TAG = "InstallApplicationManager";
    /** singleton manager*/
    private static InstallApplicationManager mInstance;
    /** packageManager for checking app info*/
    private PackageManager mPackageManager;
    /** Interface manager so using interface instance*/
    private IHomePackageManager mHomePackageManager;
    /** listener just for checking listener is correct when package installed*/
    private IHomePackageListener mHomePackageListener = new IHomePackageListener() {
        @Override
        public void onPackageInstalled(String packageName, int returnCode) {
            LogUtil.d(TAG + "packageInstalled: " + packageName);
        }
    };
    /**
     * A HashSet stores a callback only once. The synchronized register and unregister methods are
     * the only code that changes it.
     */
    private Set<InstallPackageListener> mInstallPackageListenerSet = new HashSet<>();

    public interface InstallPackageListener {
        void packageInstalled(String packageName, int resultCode);
    }

    /**
     * constructor
     */
    private InstallApplicationManager(Context context) {
        mPackageManager = context.getPackageManager();
        mHomePackageManager = new HomePackageManager(context);
    }

    /**
     * Synchronized so two first callers cannot build two instances. The context from the first
     * call is the one kept, and contexts passed later are ignored.
     */
    synchronized public static InstallApplicationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new InstallApplicationManager(context);
        }
        return mInstance;
    }

    /**
     * check app is installed(nearby package name)
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            // if can't find package, throw exception
            mPackageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * check available update for installed package
     *
     * @return true if can update
     */
    public boolean havePackageUpdate(String packageName, long newVersionCode) {
        boolean result = false;

        try {
            PackageInfo installedPackageInfo = mPackageManager.getPackageInfo(packageName, 0);
            // getLongVersionCode exists only from API 28 (P); older releases have just the int
            // versionCode field. Example: installed 120, offered 121 gives a negative compare, so
            // true. Equal or lower gives false. A package that is not installed also gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result = 0 > Long.compare(installedPackageInfo.getLongVersionCode(), newVersionCode);
            } else {
                result = 0 > Long.compare(installedPackageInfo.versionCode, newVersionCode);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }

        return result;
    }

    /**
     * check installing of any package
     *
     * @return true if have installing package
     */
    public boolean havePackagesInstalling() {
        return mHomePackageManager.havePackagesInstalling();
    }

    /**
     * check installing the package
     *
     * @return true if installing
     */
    public boolean isPackageInstalling(String packageName) {
        return mHomePackageManager.isPackageInstalling(packageName);
    }

    synchronized public boolean registerInstallPackageListener(Context context, InstallPackageListener callback) {
        // Only the first successful add hooks mHomePackageListener into mHomePackageManager.
        // Adding a callback that is already present returns false and changes nothing.
        boolean result = mInstallPackageListenerSet.add(callback);
        if (result && mInstallPackageListenerSet.size() == 1) {
            mHomePackageManager.setHomePackageListener(context, mHomePackageListener);
        }

        return result;
    }

    synchronized public boolean unregisterInstallPackageListener(Context context, InstallPackageListener callback) {
        boolean result = mInstallPackageListenerSet.remove(callback);
        // The listener is detached only when the last callback leaves. Removing an unknown
        // callback returns false and leaves it attached.
        if (result && mInstallPackageListenerSet.size() == 0) {
            mHomePackageManager.setHomePackageListener(context, null);
        }

        return result;
    }

    /**
     * install package with already downloaded apk file
     */
    public void installPackage(Context context, String packageName, File fileToInstall) {
        // if no file to load, there is no 'install' job
        if (!fileToInstall.exists()) {
            LogUtil.e(TAG + "apk file not exist for package: " + packageName);
            return;
        }
        // The file's existence is the only check made here. The install itself is delegated.
        mHomePackageManager.installPackage(context, packageName, fileToInstall);
    }
}
