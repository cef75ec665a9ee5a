/*
 * Extension functions on GameLauncherSettingProvider keep moved bookmark package names as one
 * Gson-encoded JSON list under a single key and expose the raw string as LiveData; further helpers
 * read a timestamp and a count for the share tips and migration.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import java.lang.reflect.Type

fun GameLauncherSettingProvider.getMovedBookmarkPackageNameListStrAsLiveData(): LiveData<String> = registerJsonLiveData("pref_data_moved_bookmark_package_name_list", getMovedBookmarkPackageNameListStr())

private fun GameLauncherSettingProvider.getMovedBookmarkPackageNameListStr(): String = getJsonData("pref_data_moved_bookmark_package_name_list")

/**
 * An empty stored string gives an empty list without calling Gson.
 */
fun GameLauncherSettingProvider.getMovedBookmarkPackageNameList(): List<String> = getMovedBookmarkPackageNameListStr().run {
    if (this.isEmpty()) {
        emptyList()
    } else {
        Gson().fromJson(this, MOVED_BOOKMARK_PACKAGE_NAME_LIST_OBJECT_TYPE)
    }
}

private val MOVED_BOOKMARK_PACKAGE_NAME_LIST_OBJECT_TYPE: Type = object : TypeToken<List<String>>() {}.type

fun GameLauncherSettingProvider.setMovedBookmarkPackageNameList(packageNameList: List<String>) {
    Gson().toJson(packageNameList).also {
        putJsonData("pref_data_moved_bookmark_package_name_list", it)
    }
}

/**
 * Stores "[]" rather than an empty string; both read back as an empty list.
 */
fun GameLauncherSettingProvider.clearMovedBookmarkPackageNameList() = setMovedBookmarkPackageNameList(emptyList())

fun GameLauncherSettingProvider.addMovedBookmarkPackageName(packageName: String) {
    // Reads, appends and rewrites the whole list, so a name already present is added again.
    getMovedBookmarkPackageNameList().toMutableList().apply {
        add(packageName)
    }.let(::setMovedBookmarkPackageNameList)
}

/**
 * True only while the stored timestamp is exactly 0.
 */
fun GameLauncherSettingProvider.needToShowBookmarkShareTips(): Boolean = getTimeStamp("pref_key_is_first_time_to_bookmark_page") == 0L

fun GameLauncherSettingProvider.disableBookmarkShareTips() = putTimeStamp("pref_key_is_first_time_to_bookmark_page")

fun GameLauncherSettingProvider.hasMovedBookmarkItemFromLibraryWhenMigration(): Boolean = getCount("pref_count_stamp_bookmark_added_when_migration") > 0L
