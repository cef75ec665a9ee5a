/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefManager {
    private static final String FILE = "smp_stand_in";
    private static PrefManager instance;
    private final SharedPreferences prefs;

    private PrefManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized PrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefManager(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean isSmpDeactivated() {
        return getBoolean("deactivated");
    }

    public String getPushType() {
        return getString("push_type");
    }

    public void setPushToken(String token) {
        putString("push_token", token);
    }

    public void setUploadFailCount(int count) {
        prefs.edit().putInt("upload_fail_count", count).apply();
    }

    public void setRandomSmpIdGenerated(boolean generated) {
        putBoolean("random_smp_id_generated", generated);
    }

    /** The id of the notification channel the SDK saved for a channel type (null if none). */
    public String getNotiChannelId(int channelType) {
        return getString("noti_channel_id_" + channelType);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
