/*
 * Builds the data for the main help popup from a JSON string stored in settings. When nothing is
 * stored, it returns a default list. When the stored version matches USER_MANUAL_VERSION, it
 * returns the stored data as is. Any other version gets the current defaults, with counts and
 * priorities copied in from the stored items that are visible.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.HelpPopupData
import com.samsung.android.game.gamehome.data.model.HelpPopupItem
import com.samsung.android.game.gamehome.settings.respository.SettingRepository

class GetMainHelpPopupDataUseCase(
    private val settingRepository: SettingRepository,
) {
    companion object {
        /**
         * Stored data whose version differs from this number is rebuilt from the defaults rather
         * than returned.
         */
        private const val USER_MANUAL_VERSION = 3
    }

    suspend operator fun invoke(): HelpPopupData {
        val json = settingRepository.readString("pref_data_main_help_popup_list")
        // An empty stored string means no list has been saved yet.
        return if (json.isEmpty()) {
            defaultPopupData()
        } else {
            val userData = Gson().fromJson(json, HelpPopupData::class.java)
            if (userData.version != USER_MANUAL_VERSION) {
                // Stored data is from another version: carry the visible items' values over to the defaults
                val defaultData = defaultPopupData()
                // Hidden stored items pass nothing on, and stored ids that are not among the
                // defaults are dropped.
                val visibleItems = userData.items.filter { it.visible }
                // Edits the fresh default items in place and copies only count and priority, so
                // visibility always comes from the defaults. For example, a visible stored item
                // with id 9 and count 2 makes the default id 9 take count 2. Id 8 keeps its
                // default count of 3 unless a visible stored id 8 exists.
                defaultData.items.forEach { defaultItem ->
                    visibleItems.find { it.id == defaultItem.id }?.let { userItem ->
                        defaultItem.count = userItem.count
                        defaultItem.priority = userItem.priority
                    }
                }
                defaultData
            } else {
                userData
            }
        }
    }

    /**
     * Returns new objects on each call, so the in-place edits in invoke never carry over between
     * calls. Ids 0 and 9 start visible, id 8 starts with count 3, and every other field takes the
     * HelpPopupItem defaults.
     */
    fun defaultPopupData() =
        HelpPopupData(
            USER_MANUAL_VERSION,
            listOf(
                HelpPopupItem(
                    id = 0,
                    visible = true,
                ),
                HelpPopupItem(
                    id = 1,
                ),
                HelpPopupItem(
                    id = 4,
                ),
                HelpPopupItem(
                    id = 5
                ),
                HelpPopupItem(
                    id = 6
                ),
                HelpPopupItem(
                    id = 7
                ),
                HelpPopupItem(
                    id = 9,
                    visible = true
                ),
                HelpPopupItem(
                    id = 8,
                    count = 3
                ),
            )
        )
}
