/*
 * Extension functions that store a list of package names as one JSON string preference and check
 * whether the bookmark share tip is due. The list functions cast the receiver to
 * GameLauncherSettingRepositoryImpl, so any other receiver throws ClassCastException.
 */
package com.samsung.android.game.gamehome.settings.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import java.lang.reflect.Type
import kotlinx.coroutines.flow.first
import app.flow.switching.SettingsRepositoryOps

/**
 * Gson needs this token to read back the generic List<String>.
 */
val stringListType: Type = object : TypeToken<List<String>>() {}.type

suspend fun SettingsRepositoryOps.addMovedBookmarkPackageName(packageName: String) {
    // Duplicates are not filtered, and the read and write are separate suspending calls.
    this.getMovedBookmarkPackageNameList().toMutableList().apply {
        add(packageName)
    }.also {
        val json = Gson().toJson(it)
        (this as GameLauncherSettingRepositoryImpl).preferenceSource.putString(
            "pref_data_moved_bookmark_package_name_list",
            json
        )
    }
}

suspend fun SettingsRepositoryOps.getMovedBookmarkPackageNameList(): List<String> {
    val json = (this as GameLauncherSettingRepositoryImpl).preferenceSource
        .getString("pref_data_moved_bookmark_package_name_list", "").first()
    // An unset preference yields the empty default, which becomes an empty list instead of being
    // parsed.
    if (json.isEmpty()) {
        return emptyList()
    } else {
        return Gson().fromJson(json, stringListType)
    }
}

suspend fun SettingsRepositoryOps.needToShowBookmarkShareTips(): Boolean {
    return readFirstValue("pref_key_is_first_time_to_bookmark_page") == 0L
}
