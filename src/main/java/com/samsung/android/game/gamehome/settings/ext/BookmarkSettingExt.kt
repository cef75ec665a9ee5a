package com.samsung.android.game.gamehome.settings.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import java.lang.reflect.Type

val movedBookmarkPackageNameListType: Type = object :
    TypeToken<List<String?>?>() {
}.type

suspend fun SettingRepository.getMovedBookmarkPackageNameJson(): String =
    this.observeStringSettingS("pref_data_moved_bookmark_package_name_list")

suspend fun SettingRepository.getMovedBookmarkPackageNameList(): List<String?> {
    val movedBookmarkPackageNameJson: String = this.getMovedBookmarkPackageNameJson()
    // An empty stored value means no list has been saved yet, and parsing is skipped.
    if (movedBookmarkPackageNameJson.isEmpty()) {
        return emptyList<String>()
    }
    // Gson returns null for the stored text "null", which makes the !! throw.
    return Gson().fromJson<List<String?>>(
        movedBookmarkPackageNameJson,
        movedBookmarkPackageNameListType
    )!!
}

suspend fun SettingRepository.addMovedBookmarkPackageName(packageName: String) {
    val list = getMovedBookmarkPackageNameList().toMutableList()
    // Appends even when the name is already in the list.
    list.add(packageName)
    saveMovedBookmarkPackageNameList(list)
}

suspend fun SettingRepository.saveMovedBookmarkPackageNameList(list: List<String?>) {
    val json: String = Gson().toJson(list)
    this.setStringSettingByKey("pref_data_moved_bookmark_package_name_list", json)
}

/**
 * Tips are due while the stored timestamp is 0; clearFirstTimeToBookmarkPage stores one through
 * putTimeStamp.
 */
suspend fun SettingRepository.needToShowBookmarkShareTips(): Boolean =
    this.getTimeStamp("pref_key_is_first_time_to_bookmark_page") == 0L

suspend fun SettingRepository.clearFirstTimeToBookmarkPage() {
    this.putTimeStamp("pref_key_is_first_time_to_bookmark_page")
}
