package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.utility.DateFormatter

/**
 * Centralizes GameDetails bigdata logging behavior for game details related events.
 */
class GameDetailsLogger(private val bigData: BigData) {
    enum class Template {
        General,
        Targeted
    }

    private val templateLabels = mapOf(
        Template.General to "General",
        Template.Targeted to "Targeted",
    )

    fun logPageClose() {
        bigData.sendEvent(BigDataEvents.BigDataEventCategory.pageClose())
    }

    fun logPackageRemove(packageName: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.packageRemove())
            .setPackageName(packageName)
            .send()
    }

    fun logPackageUpdate(packageName: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.packageUpdate())
            .setPackageName(packageName)
            .send()
    }

    fun logPackageBlock(packageName: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.packageBlock())
            .setPackageName(packageName)
            .send()
    }

    /**
     * Records an exposure under YTB_KEY on the "detail" screen and passes videoIndex as the final
     * argument.
     */
    fun logYoutubeDetail(videoId: String, totalUniqueId: Int, videoIndex: Int) {
        bigData.sendExposureLog("YTB_KEY", "detail", videoId, totalUniqueId, null, null, videoIndex)
    }

    fun logGameTypeSelected(packageName: String, gameType: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.gameTypeSelected())
            .setPackageName(packageName)
            .putDetail("GameType", gameType)
            .send()
    }

    /**
     * Because type has a default but gameType does not, a caller that wants the "UnInstalled"
     * default must pass gameType by name.
     */
    fun logObjectiveEvent(packageName: String, type: String = "UnInstalled", gameType: String) {
        bigData.setCategory(BigDataEvents.BigDataEventCategory)

        bigData.createEvent(BigDataEvents.BigDataEventCategory.objective())
            .setPackageName(packageName)
            .putDetail("Objective", type)
            .putDetail("GameType", gameType)
            .send()
    }

    /**
     * Used by the promotion view, click and marketing methods. Every promotion event carries the
     * promotion link and the fixed Type detail "GL".
     */
    fun logPromotionEvent(packageName: String, event: BigDataEvents.BigDataLogEvent, promotion: Promotion) {
        bigData.createEvent(event)
            .setPackageName(packageName)
            .setLink(promotion.link)
            .putDetail("Type", "GL")
            .send()
    }

    fun logGameTypeEvent(packageName: String, gameType: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.gameType())
            .setPackageName(packageName)
            .putDetail("GameType", gameType)
            .send()
    }

    /**
     * Sends two records: the category event and an MKT_KEY exposure on "detail" keyed by package
     * name with the promotion link.
     */
    fun logMarketingPromotion(packageName: String, promotion: Promotion) {
        logPromotionEvent(packageName, BigDataEvents.BigDataEventCategory.marketingPromotion(), promotion)

        bigData.sendExposureLog("MKT_KEY", "detail", packageName, 0, promotion.link, null, null)
    }

    fun logPromotionView(packageName: String, promotion: Promotion) {
        logPromotionEvent(packageName, BigDataEvents.BigDataEventCategory.promotionView(), promotion)
    }

    /**
     * Pairs the category event with an MKT_KEY click log, matching the exposure sent by
     * logMarketingPromotion.
     */
    fun logPromotionClick(packageName: String, promotion: Promotion) {
        logPromotionEvent(packageName, BigDataEvents.BigDataEventCategory.promotionClick(), promotion)

        bigData.sendClickLog("MKT_KEY", "detail", packageName, 0, promotion.link, null)
    }

    fun logDownloadLinkClick(packageName: String, link: String) {
        bigData.sendClickLog("DOWNLOAD_BUTTON_KEY", "detail", packageName, 0, link, null)
    }

    fun logScreenView() {
        bigData.sendEvent(BigDataEvents.BigDataEventCategory.screenView())
    }

    fun logPackageSelected(packageName: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.packageSelected())
            .setPackageName(packageName)
            .send()
    }

    fun logPackageDetailView(packageName: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.packageDetailView())
            .setPackageName(packageName)
            .send()
    }

    /**
     * The integer is sent unchanged as the BadgeShown detail.
     */
    fun logBadgeShown(packageName: String, extra: Int) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.badgeShown())
            .setPackageName(packageName)
            .putDetail("BadgeShown", extra)
            .send()
    }

    /**
     * The link goes only to the exposure log. The category event carries just the package name.
     */
    fun logDownloadButton(packageName: String, link: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.downloadButton())
            .setPackageName(packageName)
            .send()

        bigData.sendExposureLog("DOWNLOAD_BUTTON_KEY", "detail", packageName, 0, link, null, null)
    }

    fun logDetailPeriod(packageName: String, period: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.detailPeriod())
            .setPackageName(packageName)
            .putDetail("Detail", period)
            .send()
    }

    fun logPackageFocus(packageName: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.packageFocus())
            .setPackageName(packageName)
            .send()
    }

    fun logHomeView() {
        bigData.sendEvent(BigDataEvents.BigDataEventCategory.homeView())
    }

    fun logPackageDismiss(packageName: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.packageDismiss())
            .setPackageName(packageName)
            .send()
    }

    /**
     * The event gets the raw session time in milliseconds. The exposure log gets the same value
     * formatted by DateFormatter.toLogDuration, under the caller's logKey and keyed by videoId
     * rather than package name.
     */
    fun logVideoSession(packageName: String, logKey: String, videoId: String, videoAutoPlayOn: Boolean, sessionTimeInMs: Long) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.videoSession())
            .setPackageName(packageName)
            .putDetail("VideoID", videoId)
            .putDetail("AutoPlay", videoAutoPlayOn)
            .putDetail("SessionTime", sessionTimeInMs)
            .send()

        bigData.sendExposureLog(logKey, "detail", videoId, 0, null, null, DateFormatter.toLogDuration(sessionTimeInMs))
    }

    fun logVideoSelect(packageName: String, videoId: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.videoSelect())
            .setPackageName(packageName)
            .putDetail("VideoID", videoId)
            .send()
    }

    fun logVideoPlay(packageName: String, videoId: String) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.videoPlay())
            .setPackageName(packageName)
            .putDetail("VideoID", videoId)
            .send()
    }

    fun logAutoPlayToggle(packageName: String, value: Boolean) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.autoPlayToggle())
            .setPackageName(packageName)
            .putDetail("AutoPlay", value)
            .send()
    }

    /**
     * The click log uses the caller-supplied key and totalUniqueId and is keyed by videoId.
     */
    fun logVideoPlayback(packageName: String, logKEY: String, videoId: String, totalUniqueId: Int, videoAutoPlayOn: Boolean, firstVideoIndex: Boolean) {
        bigData.createEvent(BigDataEvents.BigDataEventCategory.videoPlayback())
            .setPackageName(packageName)
            .putDetail("VideoID", videoId)
            .putDetail("AutoPlay", firstVideoIndex)
            .send()

        bigData.sendClickLog(logKEY, "detail", videoId, totalUniqueId, null, null)
    }

    /**
     * Same exposure as logYoutubeDetail but on the "youtube_more" screen.
     */
    fun logYoutubeMore(videoId: String, totalUniqueId: Int, videoIndex: Int) {
        bigData.sendExposureLog("YTB_KEY", "youtube_more", videoId, totalUniqueId, null, null, videoIndex)
    }
}
