/*
 * registerSecure wraps the setting name and resolver in a
 * SecureSettingDataSourceKt$registerSecure$1 block and returns the b_2 that d_2.c builds from it.
 */
package com.samsung.android.game.gamehome.settings.source;

import android.content.ContentResolver;

import kotlinx.coroutines.flow.b_2;
import kotlinx.coroutines.flow.d_2;

public abstract class SecureSettingDataSource {
    public static final b_2 registerSecure(ContentResolver contentResolver, String name) {
        return d_2.c(new SecureSettingDataSourceKt$registerSecure$1(name, contentResolver, null));
    }
}
