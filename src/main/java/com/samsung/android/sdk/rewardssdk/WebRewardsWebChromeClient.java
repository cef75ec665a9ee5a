/*
 * WebChromeClient for the rewards web view that logs console messages and load progress and
 * handles a page's request for the device location. It holds the host activity through a weak
 * reference so a finished activity is not kept alive, and it skips the prompt once the activity is
 * gone.
 */
package com.samsung.android.sdk.rewardssdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.samsung.android.game.common.gos.BindStatusLogger;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

@Keep
public class WebRewardsWebChromeClient extends WebChromeClient {
    private WeakReference<Activity> parent;

    public WebRewardsWebChromeClient(Activity context) {
        this.parent = new WeakReference<>(context);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.verbose(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // With no activity, it returns without invoking the callback, so the page's location
        // request gets no answer.
        if (parent.get() == null) return;
        // checkSelfPermission returns 0 when a permission is granted; both coarse and fine
        // location must be granted before the user is asked about this page.
        if (ContextCompat.checkSelfPermission(RewardsSDK.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0
                || ContextCompat.checkSelfPermission(RewardsSDK.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            try {
                // Requests both permissions from the app with request code 20151, then denies this
                // page's request at once without remembering it, so the page must ask again after
                // the permissions are granted.
                ActivityCompat.requestPermissions(parent.get(), new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 20151);
            } catch (IllegalArgumentException e) {
                Logger.error(e.toString());
            }
            callback.invoke(origin, false, false);
            return;
        }
        // With the permissions granted, the user decides for each origin; OK, Cancel or dismissing
        // the dialog each invoke the callback once, and none of these answers is remembered.
        new AlertDialog.Builder(parent.get())
                .setMessage(origin + " wants to use your device location.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.verbose(BindStatusLogger.concatWithInt(newProgress, "web view progress : "));
        super.onProgressChanged(view, newProgress);
    }
}
