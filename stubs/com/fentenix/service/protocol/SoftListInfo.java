/*
 * Stand-in for the pay SDK's installed-apps list (com.fentenix.service.protocol.SoftListInfo); not in
 * the tree and not served. toSoftArray() reads the installed packages; getOnceJsonArray() hands the
 * list out once (null when there is none), for one upload.
 */
package com.fentenix.service.protocol;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fentenix.apppaysystem.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SoftListInfo {
    private static final SoftListInfo INSTANCE = new SoftListInfo();

    private JSONArray softList = new JSONArray();

    private SoftListInfo() {
    }

    public static SoftListInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void toSoftArray() {
        Context context = Global.getInstance().getContext();
        if (context == null) {
            return;
        }
        JSONArray list = new JSONArray();
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                list.put(new JSONObject().put("packageName", info.packageName).put("versionName", info.versionName));
            }
        } catch (JSONException ignored) {
        }
        softList = list;
    }

    public synchronized int getSoftListSize() {
        return softList.length();
    }

    public synchronized JSONArray getOnceJsonArray() {
        if (softList.length() == 0) {
            return null;
        }
        JSONArray once = softList;
        softList = new JSONArray();
        return once;
    }
}
