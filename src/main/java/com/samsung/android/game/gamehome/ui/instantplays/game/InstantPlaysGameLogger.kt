/*
 * Turns each user action on the instant-game screen into one analytics event from the InstantGame
 * group of LogData. Events with no detail go through BigData.logEvent directly. The others use the
 * BigData.with builder, chaining the content id, a source, a user segment and action-specific
 * fields before ending with logEvent. The object holds no state, so calls need no order and each
 * method issues exactly one logEvent.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.entity.UserSegmentData
import com.samsung.android.game.gamehome.ui.instantplays.SmartTipType

object InstantPlaysGameLogger {
    /**
     * Short alias so each method can name its event as SCREEN.X.
     */
    private val SCREEN = LogData.InstantGame
    private val KEY = LogData.Key

    fun openPage() {
        BigData.logEvent(SCREEN.PageOpen)
    }

    fun clickNavigationUp() {
        BigData.logEvent(SCREEN.NavigateUp)
    }

    /**
     * The game's content id is recorded through putPackageName, and a null id is passed on
     * unchanged.
     */
    fun showPrivacyPolicy(contentId: String?) {
        BigData.with(SCREEN.PPOpened)
            .putPackageName(contentId)
            .logEvent()
    }

    /**
     * The flag chooses between the two values of the Button field, recording which of two consent
     * buttons was tapped.
     */
    fun agreePrivacyPolicy(contentId: String?, isYellowButton: Boolean) {
        BigData.with(SCREEN.PlayNow)
            .putPackageName(contentId)
            .put("Button", if (isYellowButton) "Yellow" else "Purple")
            .logEvent()
    }

    /**
     * Sent without a content id, unlike the click and expanded-tip events below.
     */
    fun showSmartTipIcon() {
        BigData.logEvent(SCREEN.SmartTipIconShown)
    }

    fun clickSmartTipIcon(contentId: String?, source: String, userSegment: UserSegmentData) {
        BigData.with(SCREEN.SmartTipIconClicked)
            .putPackageName(contentId)
            .put("Source", source)
            .putUserSegment(userSegment)
            .logEvent()
    }

    /**
     * The SmartTip field takes type.value, the enum's own string, rather than its name.
     */
    fun showExpandedSmartTipIcon(
        contentId: String?,
        source: String,
        type: SmartTipType,
        userSegment: UserSegmentData
    ) {
        BigData.with(SCREEN.SmartTipShown)
            .putPackageName(contentId)
            .put("Source", source)
            .put("SmartTip", type.value)
            .putUserSegment(userSegment)
            .logEvent()
    }

    /**
     * This is the only method here whose content id is non-null.
     */
    fun clickShareGame(contentId: String) {
        BigData.with(SCREEN.Share)
            .putPackageName(contentId)
            .logEvent()
    }

    fun startGame(contentId: String?, source: String, userSegment: UserSegmentData) {
        BigData.with(SCREEN.GameLoaded)
            .putPackageName(contentId)
            .put("Source", source)
            .putUserSegment(userSegment)
            .logEvent()
    }

    /**
     * Logged when the user taps add-shortcut. addedShortcut logs the completion, and that later
     * event carries no Source.
     */
    fun clickAddShortcut(
        contentId: String?,
        isAddToHome: Boolean,
        source: String,
        userSegment: UserSegmentData
    ) {
        BigData.with(SCREEN.AddShortcut)
            .putPackageName(contentId)
            .put("Added", getShortcutValue(isAddToHome))
            .put("Source", source)
            .putUserSegment(userSegment)
            .logEvent()
    }

    fun addedShortcut(contentId: String?, isAddToHome: Boolean, userSegment: UserSegmentData) {
        BigData.with(SCREEN.AddShortcutDone)
            .putPackageName(contentId)
            .put("Added", getShortcutValue(isAddToHome))
            .putUserSegment(userSegment)
            .logEvent()
    }

    /**
     * Shared by both shortcut events so their Added field matches. For example, true gives "Home"
     * and false gives "GLOnly".
     */
    private fun getShortcutValue(isAddToHome: Boolean): String {
        return if (isAddToHome) "Home" else "GLOnly"
    }
}
