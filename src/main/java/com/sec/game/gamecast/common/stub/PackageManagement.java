package com.sec.game.gamecast.common.stub;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.net.Uri;

import java.io.File;

/**
 * StubHelper's silent install: the caller's session callback hears the installer's sessions,
 * and APKSilentInstallManager writes and commits the APK.
 */
class PackageManagement {

    private final Context mContext;

    PackageManagement(Context context) {
        mContext = context;
    }

    void intstallPackage(String packagePath, PackageInstaller.SessionCallback callback) {
        mContext.getPackageManager().getPackageInstaller().registerSessionCallback(callback);
        new APKSilentInstallManager().installPackage(mContext, Uri.fromFile(new File(packagePath)));
    }
}
