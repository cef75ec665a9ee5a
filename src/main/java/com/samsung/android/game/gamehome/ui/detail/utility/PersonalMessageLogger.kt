/*
 * Sends analytics for the personal-message area of the game detail screen: promotions being shown,
 * clicked or removed, notifications being shown, clicked or removed, and dynamic card clicks. Each
 * promotion action has two overloads. One takes a raw Promotion, whose link and Type tag depend on
 * isPersonPromotion. The other takes a TargetedPromotion, which is always tagged as GS. Show and
 * click also send a BigData promotion event with the fixed key "MKT_KEY" and the screen "detail".
 * Remove only logs its event.
 */
package com.samsung.android.game.gamehome.ui.detail.utility

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.DynamicCardLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard
import com.samsung.android.game.gamehome.model.TargetedPromotion
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion

object PersonalMessageLogger {
    fun clickPromotion(packageName: String, promotion: Promotion) {
        sendPromotion(packageName, LogData.GameDetails.MarketingTextClicked, promotion)
        // This is the same link choice that sendPromotion makes, so the event log and the click
        // event both record one URL.
        val link = if (promotion.isPersonPromotion) promotion.person_link else promotion.link
        BigData.sendPromotionClickEvent("MKT_KEY", "detail",
            packageName, 0, link, null, null)
    }

    fun clickPromotion(targetedPromotion: TargetedPromotion) {
        val packageName = targetedPromotion.packageName
        // Passing the event first picks the TargetedPromotion overload of sendPromotion. The other
        // overload takes the package name first.
        sendPromotion(LogData.GameDetails.MarketingTextClicked, packageName, targetedPromotion)
        BigData.sendPromotionClickEvent("MKT_KEY", "detail",
            packageName, 0, targetedPromotion.link, null, null)
    }

    fun showPromotion(packageName: String, promotion: Promotion) {
        sendPromotion(packageName, LogData.GameDetails.MarketingTextShown, promotion)
        // The impression event takes the same person_link or link choice as the click path.
        val link = if (promotion.isPersonPromotion) promotion.person_link else promotion.link
        BigData.sendPromotionImpressionEvent("MKT_KEY", "detail",
            packageName, 0, link, null)
    }

    fun showPromotion(targetedPromotion: TargetedPromotion) {
        val packageName = targetedPromotion.packageName
        sendPromotion(LogData.GameDetails.MarketingTextShown, packageName, targetedPromotion)
        BigData.sendPromotionImpressionEvent("MKT_KEY", "detail",
            packageName, 0, targetedPromotion.link, null)
    }

    /**
     * Removal sends no separate BigData promotion event. Only the MarketingTextRemoved log entry
     * is sent.
     */
    fun removePromotion(packageName: String, promotion: Promotion) {
        sendPromotion(packageName, LogData.GameDetails.MarketingTextRemoved, promotion)
    }

    fun removePromotion(targetedPromotion: TargetedPromotion) {
        val packageName = targetedPromotion.packageName
        sendPromotion(LogData.GameDetails.MarketingTextRemoved, packageName, targetedPromotion)
    }

    /**
     * The Type tag follows isPersonPromotion. A person promotion logs person_link with "GS", and
     * any other promotion logs link with "GL". Both links are nullable.
     */
    private fun sendPromotion(
        packageName: String,
        event: LogData.Event,
        promotion: Promotion
    ) {
        val type: String
        val url: String?
        if (promotion.isPersonPromotion) {
            url = promotion.person_link
            type = GALAXY_STORE
        } else {
            url = promotion.link
            type = GAME_LAUNCHER
        }

        BigData.with(event)
            .putPackageName(packageName)
            .putLink(url)
            .put("Type", type)
            .logEvent()
    }

    /**
     * A targeted promotion has no person/general split, so it always logs its own link with the
     * "GS" tag.
     */
    private fun sendPromotion(
        event: LogData.Event,
        packageName: String,
        promotion: TargetedPromotion
    ) {
        BigData.with(event)
            .putPackageName(packageName)
            .putLink(promotion.link)
            .put("Type", GALAXY_STORE)
            .logEvent()
    }

    /**
     * Notification events carry only the package name, with no link or Type tag.
     */
    fun clickNotification(packageName: String) {
        BigData.with(LogData.GameDetails.NotificationClicked)
            .putPackageName(packageName)
            .logEvent()
    }

    fun showNotification(packageName: String) {
        BigData.with(LogData.GameDetails.NotificationShown)
            .putPackageName(packageName)
            .logEvent()
    }

    fun removeNotification(packageName: String) {
        BigData.with(LogData.GameDetails.NotificationRemoved)
            .putPackageName(packageName)
            .logEvent()
    }

    /**
     * The logging is handed to DynamicCardLogger, fixed to the Detail location and the Click type.
     */
    fun clickDynamicCard(dynamicCard: DynamicCard) {
        DynamicCardLogger.logEvent(DynamicCardLogger.Location.Detail, DynamicCardLogger.LogType.Click, null, dynamicCard)
    }

    /**
     * These are the two values written under the "Type" key by the sendPromotion overloads.
     */
    private const val GAME_LAUNCHER = "GL"
    private const val GALAXY_STORE = "GS"
}
