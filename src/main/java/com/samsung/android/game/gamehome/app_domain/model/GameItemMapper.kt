/*
 * Builds a recent-history entry from an instant game that is being launched, copies its
 * descriptive fields and marks it as an instant-play game.
 */
package com.samsung.android.game.gamehome.app_domain.model

fun LaunchInstantGameModel.toRecentModel(): RecentModel {
    // The last play time is set when this is called, play and install totals start at zero, and an
    // empty packageName falls back to itemId.
    return RecentModel(
        packageName = this.packageName.ifEmpty { this.itemId },
        itemId = this.itemId,
        title = this.title,
        gameType = this.gameType,
        link = this.link,
        iconUrl = this.iconUrl,
        lastPlayTime = System.currentTimeMillis(),
        totalPlayTime = 0L,
        installTime = 0L,
        isGame = true,
        isInstantPlay = true,
        isGalaxyStoreApp = false,
        utmInfo = this.utmInfo,
        loopBack = this.loopBack,
        restrictedAge = this.restrictedAge,
        company = this.company,
        orientation = this.orientation
    )
}
