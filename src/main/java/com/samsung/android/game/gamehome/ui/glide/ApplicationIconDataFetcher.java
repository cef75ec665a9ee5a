/*
 * Loads the launcher icon of a package as a Drawable for Glide, from a package name handed over by
 * the model loader. When the high-resolution flag is set, it asks the package manager for
 * activities in that package that handle ACTION_MAIN and passes the first match to
 * HGHPackageManager.getLargeIcon. If there is no match, or the flag is off, it falls back to
 * PackageUtil's icon-tray icon. The result is delivered synchronously through the callback, and
 * the fetcher holds no resources, so cleanup and cancel have nothing to do.
 */
package com.samsung.android.game.gamehome.ui.glide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.util.List;

public class ApplicationIconDataFetcher implements DataFetcher<Drawable> {
    private final Context context;
    private final String model;
    private final boolean isNeedHighResolution;

    ApplicationIconDataFetcher(Context context, String model, boolean isNeedHighResolution) {
        this.context = context;
        this.model = model;
        this.isNeedHighResolution = isNeedHighResolution;
    }

    @SuppressWarnings("RedundantThrows")
    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
        // The large-icon path needs a ResolveInfo, so it is tried only when the query finds at
        // least one activity; otherwise control drops through to the tray icon.
        if (isNeedHighResolution) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(model);

            final PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                // The first ResolveInfo is used as returned by the package manager, with no
                // further choice among several matches.
                ResolveInfo appInfo = resolveInfo.get(0);
                callback.onDataReady(HGHPackageManager.getLargeIcon(context, model, appInfo));
                return;
            }
        }
        callback.onDataReady(PackageUtil.getApplicationIconForIconTray(context, model));
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the icon came from the device itself and not from the network.
        return DataSource.LOCAL;
    }
}
