package com.samsung.android.game.gamehome.downloadable;

import android.content.Context;

import java.util.HashSet;

/**
 * Process-wide hub of the running download services: it holds the package manager client whose
 * install results its listener hands to each receiver of the DownloadRegistry.
 */
public class ViewModelFactory {
    public static ViewModelFactory instance;
    public final HashSet services = new HashSet();
    public final HomePackageManager client;
    public final IHomePackageListener listener = (packageName, result) -> {
        DownloadRegistry registry = DownloadRegistry.instance;
        if (registry == null) {
            return;
        }
        for (Object receiver : registry.receivers.toArray()) {
            ((InstallReceiver) receiver).onPackageInstalled(packageName, result);
        }
    };

    public ViewModelFactory(Context context) {
        client = new HomePackageManager(context.getApplicationContext());
    }
}
