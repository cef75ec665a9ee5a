/*
 * Decides which main-screen help tooltip to show next, from showed-info records loaded from
 * settings and sorted by type. A cursor walks that sorted list and publishes the current type
 * through mainHelpPopupType. Skipping the current type moves the cursor to the next type that
 * canShowPopup allows. donePopupType updates a record's count and time, then writes popupData back
 * to settings. The sorted list holds the same record objects as popupData.dataList, so those
 * updates reach what is saved.
 */
package com.samsung.android.game.gamehome.ui.main.home.tooltip

import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.data.model.MainHelpPopupShowedInfo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getMainHelpPopupData
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.setMainHelpPopupData
import com.samsung.android.game.gamehome.utility.TimeUtil

class MainHelpPopupManager(private val settingProvider: GameLauncherSettingProvider) {
    internal var popupData = settingProvider.getMainHelpPopupData()
    internal var needToShowTooltipList =
        popupData.dataList.sortedBy { it.type }
    private var currentShowTipIndex = 0
    val mainHelpPopupType = MutableLiveData<Int>()
    private val skipPopupTypeSet = mutableSetOf<Int>()

    init {
        // The first type is published without a canShowPopup check. An empty list publishes
        // nothing.
        if (currentShowTipIndex < toolTipListSizeToShow()) {
            val mainHelpPopupTypeItem = currentToolTipTypeToShow()
            mainHelpPopupType.value = mainHelpPopupTypeItem
        }
    }

    fun skipPopupType(popupType: Int) {
        skipPopupTypeSet.add(popupType)
        if (!(currentShowTipIndex < toolTipListSizeToShow())) {
            return
        }
        // Only skipping the type that is currently shown moves the cursor. Other types are just
        // remembered in the skip set, which canShowPopup consults later.
        if (currentToolTipTypeToShow() == popupType) {
            trySetNextTipIndex()
        }
    }

    fun donePopupType(popupType: Int) {
        // An unknown type changes nothing and saves nothing.
        getShowedInfo(popupType)?.run {
            showedCount += 1
            lastShowedTime = System.currentTimeMillis()
            settingProvider.setMainHelpPopupData(popupData)
        }
    }

    fun getShowedInfo(popupType: Int): MainHelpPopupShowedInfo? {
        return needToShowTooltipList.find { it.type == popupType }
    }

    /**
     * False when the type has no record or no last showed time. Otherwise TimeUtil.isInTime checks
     * it against SHOWED_IN_TIME of 3000 ms.
     */
    fun popupShowedInTime(popupType: Int): Boolean {
        return getShowedInfo(popupType)?.lastShowedTime?.let { showedTime ->
            TimeUtil.isInTime(showedTime, SHOWED_IN_TIME)
        } ?: false
    }

    private fun trySetNextTipIndex() {
        // The pre-increment moves past the current entry. The loop stops at the first type that
        // differs from the live value and passes canShowPopup. If none passes, the cursor ends at
        // the list size and the live value keeps the old type.
        while (++currentShowTipIndex < toolTipListSizeToShow()) {
            val safeCurrentTipIndex =
                currentShowTipIndex.coerceIn(0, toolTipListSizeToShow() - 1)
            currentShowTipIndex = safeCurrentTipIndex
            val mainHelpPopupTypeItem = currentToolTipTypeToShow()
            val liveDataValue = mainHelpPopupType.value
            if (liveDataValue == null || liveDataValue != mainHelpPopupTypeItem) {
                if (canShowPopup(mainHelpPopupTypeItem)) {
                    mainHelpPopupType.value = mainHelpPopupTypeItem
                    break
                }
            }
        }
    }

    internal fun currentToolTipShowedInfo(): MainHelpPopupShowedInfo {
        // Requires currentShowTipIndex below the list size. init and skipPopupType check this
        // before calling.
        return needToShowTooltipList[currentShowTipIndex]
    }

    private fun currentToolTipTypeToShow(): Int {
        return currentToolTipShowedInfo().type
    }

    private fun toolTipListSizeToShow(): Int {
        return needToShowTooltipList.size
    }

    fun canShowPopup(popupType: Int): Boolean {
        if (skipPopupTypeSet.contains(popupType)) return false
        val popupShowedInfo = getShowedInfo(popupType) ?: return false
        if (popupShowedInfo.done()) {
            return false
        }
        // Only type 8 is limited by time since it was last shown. Every other type that is not
        // skipped or done can show.
        return if (popupType == 8) {
            checkNeedToShowInstantTip(popupShowedInfo)
        } else {
            true
        }
    }

    internal fun checkNeedToShowInstantTip(item: MainHelpPopupShowedInfo): Boolean {
        val timeMillis = item.lastShowedTime ?: 0L
        // Worked cases: never shown gives true. Shown once needs 7 days since the last show, so a
        // show 3 days ago gives false. Shown twice needs 4 weeks. Three or more shows never
        // repeat. A missing time is read as 0L.
        return when (item.showedCount) {
            0 -> {
                true
            }
            1 -> {
                !TimeUtil.isIn7Days(timeMillis)
            }
            2 -> {
                !TimeUtil.isIn4Weeks(timeMillis)
            }
            else -> {
                false
            }
        }
    }

    companion object {
        private const val SHOWED_IN_TIME = 3 * 1000L
    }
}
