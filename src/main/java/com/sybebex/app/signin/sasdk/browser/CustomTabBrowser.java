/*
 * Opens the sign-in URL in a Custom Tab of a browser that is picked when the object is built.
 * start binds to that browser's Custom Tabs service. On connection it warms the browser up and
 * launches the tab with a session; if binding fails it launches at once without a session.
 * unbindCustomTabsService releases the connection and clears the client and session that the
 * callbacks share.
 */
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.sybebex.app.signin.sasdk.common.SDKLog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * CustomTabBrowser provides Custom Tab features.
 */
public class CustomTabBrowser extends BaseBrowser {
    private static final String TAG = "CustomTabBrowser";
    private static final String CHROME = "chrome";
    private static final String SBROWSER = "sbrowser";
    private static final String FIRFOX = "firefox";
    private static final String DEFAULT_GOOGLE_URL = "https://www.google.com";

    private CustomTabsClient mCustomTabsClient;
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsServiceConnection mCustomTabsServiceConnection;

    CustomTabBrowser(@NonNull Context context, @NonNull Activity activity, Bundle header) {
        super(context, activity, header);
    }

    /**
     * Called from the BaseBrowser constructor, so it can use only mContextReference, which is
     * already set. It lists every activity that handles a view intent for an https URL and hands
     * them to findPriorityCustomTabBrowser.
     */
    @Override
    public String generateTargetBrowserPackageName() {
        Uri uri = Uri.parse(DEFAULT_GOOGLE_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> resolveInfoList = mContextReference.get().getPackageManager()
                .queryIntentActivities(intent,
                        PackageManager.MATCH_ALL);
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();

        String targetPackageName = findPriorityCustomTabBrowser(iterator);
        SDKLog.i(TAG, "targetPackageName : " + targetPackageName);
        return targetPackageName;
    }

    @Override
    public void start() {
        bindCustomTabsService();
    }

    /**
     * Returns the first resolved package whose name contains one of the three substrings, in the
     * order the package manager listed them. For example "com.android.chrome" matches on "chrome".
     * Returns null when nothing matches.
     */
    private String findPriorityCustomTabBrowser(Iterator<ResolveInfo> iterator) {
        while(iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            if (resolveInfo.activityInfo.packageName.contains(CHROME) ||
                    resolveInfo.activityInfo.packageName.contains(SBROWSER) ||
                    resolveInfo.activityInfo.packageName.contains(FIRFOX)) {
                SDKLog.i(TAG, "findPriorityCustomTabBrowser resolveInfo : "
                        + resolveInfo.activityInfo.packageName);
                return resolveInfo.activityInfo.packageName;
            }
        }
        return null;
    }

    private void bindCustomTabsService() {
        final WeakReference<Activity> weakActivity = new WeakReference<>(mActivity);
        mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName,
                    CustomTabsClient customTabsClient) {
                // If the activity has already been collected, the tab is not launched and the
                // client is not stored.
                if(weakActivity.get() == null) {
                    return;
                }

                mCustomTabsClient = customTabsClient;
                // warmup is called before the tab is launched, so the browser can prepare while
                // the intent is being built.
                mCustomTabsClient.warmup(0L);
                launchCustomTab(weakActivity.get());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                SDKLog.i(TAG, "onServiceDisconnected");
                mCustomTabsClient = null;
                mCustomTabsSession = null;
            }
        };

        // A null package name skips binding, which then counts as a failure and takes the
        // launch-without-session path below.
        boolean bound = mTargetBrowserPackageName != null && CustomTabsClient
                .bindCustomTabsService(mContextReference.get(), mTargetBrowserPackageName,
                        mCustomTabsServiceConnection);
        if (!bound) {
            SDKLog.i(TAG, "bindCustomTabsService failed, launching without session");
            // Clearing the connection here makes a later unbindCustomTabsService only log, because
            // nothing was bound.
            mCustomTabsServiceConnection = null;
            launchCustomTab(mActivity);
        }
    }

    private void launchCustomTab(Activity activity) {
        // getSession returns null when no client is connected, so the fallback path builds a plain
        // Custom Tabs intent.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(getSession()).build();
        if (mHeader != null) {
            // The header bundle goes in as an intent extra under this key and reaches the server
            // only if the browser reads that extra.
            customTabsIntent.intent.putExtra("com.android.browser.headers", mHeader);
        }

        // mUrl comes from setUrl, which has to be called before start for this launch to open the
        // intended page.
        customTabsIntent.launchUrl(activity, Uri.parse(mUrl));
    }

    /**
     * With no client, any old session is dropped. With a client, a session is created on the first
     * call and reused on later calls until the connection is cleared.
     */
    private CustomTabsSession getSession() {
        if (mCustomTabsClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            mCustomTabsSession = mCustomTabsClient.newSession(new NavigationCallback());
        }
        return mCustomTabsSession;
    }

    /**
     * Calling this again after it has run, or after a failed bind, finds a null connection and
     * only logs.
     */
    public void unbindCustomTabsService() {
        if (mCustomTabsServiceConnection == null) {
            SDKLog.i(TAG, "connection already closed.");
            return;
        }

        SDKLog.i(TAG, "unbindCustomTabsService");
        mContextReference.get().unbindService(mCustomTabsServiceConnection);
        mCustomTabsClient = null;
        mCustomTabsSession = null;
        mCustomTabsServiceConnection = null;
    }

    /**
     * Only logs each navigation event code from the browser and keeps no state.
     */
    private static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            SDKLog.i(TAG, "onNavigationEvent: Code = " + navigationEvent);
        }
    }
}
