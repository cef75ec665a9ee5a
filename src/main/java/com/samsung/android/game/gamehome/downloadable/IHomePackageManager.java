/*
 * Base class for install managers. It holds the system PackageManager from the constructor's
 * context and the listener set through setHomePackageListener, both of which subclasses read.
 * Install queueing and status queries are left abstract and package-private.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public abstract class IHomePackageManager {

    protected IHomePackageListener mHomePackageListener;
    protected PackageManager mPackageManager;

    public IHomePackageManager(Context context) {
        mPackageManager = context.getPackageManager();
    }

    public void setHomePackageListener(Context context, IHomePackageListener homePackageListener) {
        mHomePackageListener = homePackageListener;
    }
    abstract void installPackage(Context context, String packageName, File apkFile);
    abstract boolean isPackageInstalling(String packageName);
    abstract boolean havePackagesInstalling();
}
