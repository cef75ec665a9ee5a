/*
 * Tracks the progress of guide cues. Each guide has a done flag and a first-shown timestamp, and
 * the two together decide whether that guide may still appear. The set…TimeStamp methods record
 * when a guide is first shown, the enable… methods check that flag and timestamp, and initData
 * resets all of it.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.entity

import com.samsung.android.game.gamehome.utility.TimeUtil

data class InlineCueData(
    var updateAfterStep: Int = 0,
    var guideType: Int = -1,
    var locationGuideDone: Boolean = false,
    var locationGuideTimeStamp: Long = 0,
    var addShortcutGuideDone: Boolean = false,
    var addShortcutGuideTimeStamp: Long = 0,
    var marketingGuideDone: Boolean = false,
    var marketingGuideTimeStamp: Long = 0
) {
    /**
     * Only the first call has an effect, because zero means never stamped, so the time window
     * keeps counting from the first display.
     */
    fun setAddShortcutGuideTimeStamp() {
        if (addShortcutGuideTimeStamp == 0L)
            addShortcutGuideTimeStamp = getCurrentTime()
    }

    fun setMarketingGuideTimeStamp() {
        if (marketingGuideTimeStamp == 0L)
            marketingGuideTimeStamp = getCurrentTime()
    }

    private fun getCurrentTime() = System.currentTimeMillis()

    /**
     * Returns true while the guide is not done and is either unstamped or stamped recently enough
     * for TimeUtil.isIn24Hours; setting done disables it for good.
     */
    fun enableAddShortcutGuide() =
        if (!addShortcutGuideDone) {
            if (addShortcutGuideTimeStamp == 0L || TimeUtil.isIn24Hours(addShortcutGuideTimeStamp)) true else false
        } else false

    fun enableMarketingGuide() =
        if (!marketingGuideDone) {
            if (marketingGuideTimeStamp == 0L || TimeUtil.isIn24Hours(marketingGuideTimeStamp)) true else false
        } else false

    /**
     * Restores the constructor defaults in place, including guideType -1.
     */
    fun initData() {
        updateAfterStep = 0
        guideType = -1
        locationGuideDone = false
        locationGuideTimeStamp = 0
        addShortcutGuideDone = false
        addShortcutGuideTimeStamp = 0
        marketingGuideDone = false
        marketingGuideTimeStamp = 0
    }
}
