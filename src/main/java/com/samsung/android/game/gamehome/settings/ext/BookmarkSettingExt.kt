/*
 * Keeps the moved bookmark package names as one Gson JSON string under a single preference key.
 * Reads go through the repository's preferenceSource, and writes go through setStringPreference.
 * Appending reads the whole list and writes the whole list back. The bookmark-page first-time flag
 * is kept as a timestamp under its own key.
 */
package com.samsung.android.game.gamehome.settings.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import java.lang.reflect.Type

/**
 * Gson needs this TypeToken type to deserialize into a List of nullable strings rather than raw
 * objects.
 */
val movedBookmarkPackageNameListType: Type = object :
    TypeToken<List<String?>?>() {
}.type

/**
 * The cast throws unless the receiver is a GameLauncherSettingRepositoryImpl; the empty default
 * stands for no list stored.
 */
suspend fun SettingsRepositoryOps.getMovedBookmarkPackageNameJson(): String =
    (this as GameLauncherSettingRepositoryImpl).preferenceSource.observeString("pref_data_moved_bookmark_package_name_list", "").first()

suspend fun SettingsRepositoryOps.getMovedBookmarkPackageNameList(): List<String?> {
    val movedBookmarkPackageNameJson: String = this.getMovedBookmarkPackageNameJson()
    // An empty string means nothing is stored yet, so Gson is skipped and an empty list is
    // returned.
    if (movedBookmarkPackageNameJson.isEmpty()) {
        return emptyList<String>()
    }
    return Gson().fromJson<List<String?>>(
        movedBookmarkPackageNameJson,
        movedBookmarkPackageNameListType
    )!!
}

/**
 * Duplicates are not checked, so adding the same name twice stores it twice.
 */
suspend fun SettingsRepositoryOps.addMovedBookmarkPackageName(packageName: String) {
    val list = getMovedBookmarkPackageNameList().toMutableList()
    list.add(packageName)
    saveMovedBookmarkPackageNameList(list)
}

suspend fun SettingsRepositoryOps.saveMovedBookmarkPackageNameList(list: List<String?>) {
    val json: String = Gson().toJson(list)
    this.setStringPreference("pref_data_moved_bookmark_package_name_list", json)
}

/**
 * Tips are due while the stored timestamp is 0; clearFirstTimeToBookmarkPage stores one through
 * saveTimestamp.
 */
suspend fun SettingsRepositoryOps.needToShowBookmarkShareTips(): Boolean =
    this.readFirstValue("pref_key_is_first_time_to_bookmark_page") == 0L

suspend fun SettingsRepositoryOps.clearFirstTimeToBookmarkPage() {
    this.saveTimestamp("pref_key_is_first_time_to_bookmark_page")
}
