/*
 * Holds the host app's package name and its version name, both filled from the Context by
 * loadPackageInfo. It also holds an optional extension that each setExt call replaces whole.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import android.content.Context;

import com.samsung.android.mas.internal.utils.PackageUtils;

class App {
    private String bundle;
    private String ver;
    private Ext ext;

    public void loadPackageInfo(Context context) {
        bundle = context.getPackageName();
        // The version is looked up through PackageUtils for the package name read on the line
        // above.
        ver = PackageUtils.getVersionName(context, bundle);
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }
}
