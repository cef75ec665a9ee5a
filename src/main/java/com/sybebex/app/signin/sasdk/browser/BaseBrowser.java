/*
 * Defines the shared state of a sign-in browser: a weakly held context, the hosting activity,
 * optional page headers, a target URL and a browser package name that each subclass picks. Callers
 * set the URL with setUrl before calling start.
 */
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class BaseBrowser {

    protected Activity mActivity;
    protected WeakReference<Context> mContextReference;
    protected String mTargetBrowserPackageName = "";
    protected String mUrl;
    protected Bundle mHeader;

    protected BaseBrowser(@NonNull Context context, @NonNull Activity activity, Bundle header) {
        mContextReference = new WeakReference<>(context);
        mActivity = activity;
        mHeader = header;
        // The subclass hook runs inside this constructor, after the context reference is set, so
        // an override can use mContextReference but not fields of its own subclass.
        mTargetBrowserPackageName = generateTargetBrowserPackageName();
    }

    protected abstract String generateTargetBrowserPackageName();

    public abstract void start();

    public String getTargetBrowserPackageName() {
        return mTargetBrowserPackageName;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
