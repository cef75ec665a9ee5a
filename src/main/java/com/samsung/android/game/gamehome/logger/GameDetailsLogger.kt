/*
 * Turns detail-screen user actions into analytics records through the injected BigData instance.
 * Most methods start an event from a BigDataEvents category with newEvent, chain setPackageName
 * and putParam for the fields, and finish with send. Methods with nothing to attach use trackEvent
 * instead. Several methods also call the static BigData.sendPromotionImpressionEvent or
 * sendPromotionClickEvent, so one action produces two records, the second keyed by a log key and a
 * screen name. Apart from the injected BigData the class keeps no state, so its methods can be
 * called in any order.
 */
package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion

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

    /**
     * trackEvent sends the bare category with no package name or parameters, the same pattern
     * logScreenView, logHomeView, logBack and logGradeInfoClick use.
     */
    fun logPageClose() {
        bigData.trackEvent(BigDataEvents.BigDataEventCategory.pageClose())
    }

    /**
     * Records only the package name under the packageRemove category; logPackageUpdate and
     * logPackageBlock below have the same shape with their own categories.
     */
    fun logPackageRemove(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.packageRemove())
            .setPackageName(packageName)
            .send()
    }

    fun logPackageUpdate(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.packageUpdate())
            .setPackageName(packageName)
            .send()
    }

    fun logPackageBlock(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.packageBlock())
            .setPackageName(packageName)
            .send()
    }

    /**
     * Records an exposure under YTB_KEY on the "detail" screen (the server's impression log has no
     * slot for videoIndex).
     */
    fun logYoutubeDetail(videoId: String, totalUniqueId: Int, videoIndex: Int) {
        // videoId goes in the slot that logMarketingPromotion fills with a package name, and both
        // the link and the final argument are null, so the record is tied to the video alone.
        BigData.sendPromotionImpressionEvent("YTB_KEY", "detail", videoId, totalUniqueId, null, null)
    }

    /**
     * gameType is sent under the GameType key, the same key logGameTypeEvent, logObjectiveEvent
     * and the position events use.
     */
    fun logGameTypeSelected(packageName: String, gameType: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.gameTypeSelected())
            .setPackageName(packageName)
            .putParam("GameType", gameType)
            .send()
    }

    /**
     * The defaulted type comes before the required gameType, so a caller that wants the
     * UnInstalled default must pass gameType by name, e.g. logObjectiveEvent(pkg, gameType = "X").
     */
    fun logObjectiveEvent(packageName: String, type: String = "UnInstalled", gameType: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.objective())
            .setPackageName(packageName)
            .putParam("Objective", type)
            .putParam("GameType", gameType)
            .send()
    }

    /**
     * Shared by logMarketingPromotion, logPromotionView and logPromotionClick: the caller picks
     * the event category, the promotion supplies Link, and Type is always the constant GL.
     */
    fun logPromotionEvent(packageName: String, event: BigDataEvents.EventInfo, promotion: Promotion) {
        bigData.newEvent(event)
            .setPackageName(packageName)
            .putParam("Link", promotion.link)
            .putParam("Type", "GL")
            .send()
    }

    fun logGameTypeEvent(packageName: String, gameType: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.gameType())
            .setPackageName(packageName)
            .putParam("GameType", gameType)
            .send()
    }

    fun logMarketingPromotion(packageName: String, promotion: Promotion) {
        logPromotionEvent(packageName, BigDataEvents.BigDataEventCategory.marketingPromotion(), promotion)

        // The second record is an impression under MKT_KEY keyed by package name, with 0 where the
        // YouTube methods pass totalUniqueId, and with the promotion link as the link.
        BigData.sendPromotionImpressionEvent("MKT_KEY", "detail", packageName, 0, promotion.link, null)
    }

    /**
     * Sends only the promotionView event; unlike logMarketingPromotion it adds no MKT_KEY
     * impression record.
     */
    fun logPromotionView(packageName: String, promotion: Promotion) {
        logPromotionEvent(packageName, BigDataEvents.BigDataEventCategory.promotionView(), promotion)
    }

    fun logPromotionClick(packageName: String, promotion: Promotion) {
        logPromotionEvent(packageName, BigDataEvents.BigDataEventCategory.promotionClick(), promotion)

        // Pairs the promotionClick event with a click record under MKT_KEY, matching the
        // impression that logMarketingPromotion sends; the click call takes one more trailing null
        // than the impression call.
        BigData.sendPromotionClickEvent("MKT_KEY", "detail", packageName, 0, promotion.link, null, null)
    }

    fun logDownloadLinkClick(packageName: String, link: String) {
        // Only the static click record is sent, with no newEvent, under DOWNLOAD_BUTTON_KEY; it is
        // the click counterpart of the impression in logDownloadButton.
        BigData.sendPromotionClickEvent("DOWNLOAD_BUTTON_KEY", "detail", packageName, 0, link, null, null)
    }

    fun logScreenView() {
        bigData.trackEvent(BigDataEvents.BigDataEventCategory.screenView())
    }

    fun logPackageSelected(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.packageSelected())
            .setPackageName(packageName)
            .send()
    }

    fun logPackageDetailView(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.packageDetailView())
            .setPackageName(packageName)
            .send()
    }

    fun logBadgeShown(packageName: String, extra: Int) {
        // extra is passed on unchanged as the BadgeShown parameter.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.badgeShown())
            .setPackageName(packageName)
            .putParam("BadgeShown", extra)
            .send()
    }

    fun logDownloadButton(packageName: String, link: String) {
        // link is not attached to the downloadButton event; it appears only in the
        // DOWNLOAD_BUTTON_KEY impression sent afterward.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.downloadButton())
            .setPackageName(packageName)
            .send()

        BigData.sendPromotionImpressionEvent("DOWNLOAD_BUTTON_KEY", "detail", packageName, 0, link, null)
    }

    fun logDetailPeriod(packageName: String, period: String) {
        // period is a string formatted by the caller and stored under the Detail key, not a
        // number.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.detailPeriod())
            .setPackageName(packageName)
            .putParam("Detail", period)
            .send()
    }

    fun logPackageFocus(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.packageFocus())
            .setPackageName(packageName)
            .send()
    }

    fun logHomeView() {
        bigData.trackEvent(BigDataEvents.BigDataEventCategory.homeView())
    }

    fun logPackageDismiss(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.packageDismiss())
            .setPackageName(packageName)
            .send()
    }

    /**
     * The event gets the raw session time in milliseconds. The exposure log goes under the caller's
     * logKey, keyed by videoId rather than package name (the impression log has no duration slot).
     */
    fun logVideoSession(packageName: String, logKey: String, videoId: String, videoAutoPlayOn: Boolean, sessionTimeInMs: Long) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.videoSession())
            .setPackageName(packageName)
            .putParam("VideoID", videoId)
            .putParam("AutoPlay", videoAutoPlayOn)
            .putParam("SessionTime", sessionTimeInMs)
            .send()

        // Passes 0 for the unique id, whereas logVideoPlayback forwards the caller's
        // totalUniqueId.
        BigData.sendPromotionImpressionEvent(logKey, "detail", videoId, 0, null, null)
    }

    /**
     * logVideoSelect and logVideoPlay send the same fields, the package name and VideoID, and
     * differ only in category.
     */
    fun logVideoSelect(packageName: String, videoId: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.videoSelect())
            .setPackageName(packageName)
            .putParam("VideoID", videoId)
            .send()
    }

    fun logVideoPlay(packageName: String, videoId: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.videoPlay())
            .setPackageName(packageName)
            .putParam("VideoID", videoId)
            .send()
    }

    fun logAutoPlayToggle(packageName: String, value: Boolean) {
        // value is recorded under AutoPlay, the key logVideoSession and logVideoPlayback also use.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.autoPlayToggle())
            .setPackageName(packageName)
            .putParam("AutoPlay", value)
            .send()
    }

    /**
     * Sends the videoPlayback event, then a click record under the caller's logKEY keyed by
     * videoId with the caller's totalUniqueId; this is the click counterpart of logVideoSession's
     * impression.
     */
    fun logVideoPlayback(packageName: String, logKEY: String, videoId: String, totalUniqueId: Int, videoAutoPlayOn: Boolean, firstVideoIndex: Boolean) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.videoPlayback())
            .setPackageName(packageName)
            .putParam("VideoID", videoId)
            .putParam("AutoPlay", videoAutoPlayOn)
            .send()

        BigData.sendPromotionClickEvent(logKEY, "detail", videoId, totalUniqueId, null, null, null)
    }

    /**
     * Same impression as logYoutubeDetail except that the screen name is youtube_more.
     */
    fun logYoutubeMore(videoId: String, totalUniqueId: Int, videoIndex: Int) {
        BigData.sendPromotionImpressionEvent("YTB_KEY", "youtube_more", videoId, totalUniqueId, null, null)
    }

    // The members of the other piece of this logger (app.bigdata.logger.GameDetailsLogger), merged here.

    fun logGameDetailPosition(position: Int, packageName: String, gameType: String) {
        // position is the first parameter here but the last in logVideoClick and logRating; all
        // three send it under Position.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.gameDetailPosition())
            .setPackageName(packageName)
            .putParam("GameType", gameType)
            .putParam("Position", position)
            .send()
    }

    /** Unlike logGameTypeEvent, gameType may be null here. */
    fun logGameTypeDetail(packageName: String, gameType: String?) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.gameTypeDetail())
            .setPackageName(packageName)
            .putParam("GameType", gameType)
            .send()
    }

    /** Same parameters as logGameTypeDetail, sent as the game event. */
    fun logGameEvent(packageName: String, gameType: String?) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.gameEvent())
            .setPackageName(packageName)
            .putParam("GameType", gameType)
            .send()
    }

    // The detail screens' page, share, play and video events (DetailFragment, InstantDetailFragment).

    /** gameType is the game type's version string ("0.0" for an installed game). */
    fun logPageView(packageName: String, status: String, gameType: String) {
        // status goes under Status next to GameType; logPageView is the only method that sets
        // Status.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.pageView())
            .setPackageName(packageName)
            .putParam("Status", status)
            .putParam("GameType", gameType)
            .send()
    }

    /** The detail screen passes the package name, the instant detail screen the game's link. */
    fun logShare(link: String, gameType: String) {
        // No setPackageName call here: whatever the caller passes is sent only under Link.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.share())
            .putParam("Link", link)
            .putParam("GameType", gameType)
            .send()
    }

    fun logBack() {
        bigData.trackEvent(BigDataEvents.BigDataEventCategory.back())
    }

    fun logImpression(link: String, gameType: String) {
        // Despite the name, this sends only the impression category event keyed by Link and
        // GameType, with no static sendPromotionImpressionEvent record.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.impression())
            .putParam("Link", link)
            .putParam("GameType", gameType)
            .send()
    }

    fun logPlayClick(link: String, gameType: String) {
        // Like logImpression, keyed by Link rather than package name, with no matching static
        // click record.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.playClick())
            .putParam("Link", link)
            .putParam("GameType", gameType)
            .send()
    }

    fun logGradeInfoClick() {
        bigData.trackEvent(BigDataEvents.BigDataEventCategory.gradeInfoClick())
    }

    fun logVideoImpression(packageName: String, gameType: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.videoImpression())
            .setPackageName(packageName)
            .putParam("GameType", gameType)
            .send()
    }

    fun logVideoClick(packageName: String, gameType: String, position: Int) {
        // position is sent under Position together with GameType, the same pair
        // logGameDetailPosition sends.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.videoClick())
            .setPackageName(packageName)
            .putParam("GameType", gameType)
            .putParam("Position", position)
            .send()
    }

    // The detail screen's section events (DetailFragment's rows).

    fun logDetailEvent(packageName: String) {
        // Each of these four methods sends its category with only the package name attached.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.detailEvent()).setPackageName(packageName).send()
    }

    fun logFavorite(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.favorite()).setPackageName(packageName).send()
    }

    fun logCancel(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.cancel()).setPackageName(packageName).send()
    }

    fun logClick(packageName: String) {
        bigData.newEvent(BigDataEvents.BigDataEventCategory.click()).setPackageName(packageName).send()
    }

    fun logRating(packageName: String, position: Int) {
        // position is sent under Position with no GameType, unlike logVideoClick.
        bigData.newEvent(BigDataEvents.BigDataEventCategory.rating())
            .setPackageName(packageName)
            .putParam("Position", position)
            .send()
    }
}
