/*
 * Turns one push notification into a stored notification record. It takes an id from the local
 * repository and derives a directory from it. It then waits for the first non-loading result from
 * the remote source for the contents key. Only a success that has at least one non-empty text or
 * image field and text that parses is stored, stamped with the current time.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.google.gson.Gson
import com.samsung.android.game.gamehome.gmp.DateUtils2 as DateUtils
import com.samsung.android.game.gamehome.gmp.domain.data.GmpFlowSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.model.GmpInfo
import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData
import com.samsung.android.game.gamehome.gmp.domain.model.SmpPushNotification
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState

class AddSmpNotificationsUseCase(
    private val smpProvider: GmpLocalRepository,
    private val smpRemoteProvider: GmpFlowSource
) {

    private fun makeFilePath(timestamp: Long): String {
        return smpProvider.formatTimestamp(timestamp)
    }

    suspend operator fun invoke(notification: SmpPushNotification) {
        AppLogger.log("notification: $notification")

        val id = smpProvider.getIdAfterIncrease()

        val userData = notification.userdata
        val filePath = userData.contents.key
        // The directory name is the id passed through the repository's timestamp formatter, so it
        // depends on the id and not on the clock.
        val dir = makeFilePath(id)
        AppLogger.log(dir)
        val rawData = smpRemoteProvider.observeValue(filePath, dir).awaitFirstNonLoading()

        AppLogger.log("resource = $rawData")
        // Any non-success result returns here without storing anything.
        val data = if (rawData is LoadState.Success) rawData.data else return
        // When all four fields are empty there is nothing to show, so the notification is dropped.
        if(data.txtData.length <=0 &&
            data.bannerPath.length <= 0 &&
            data.bigPicturePath.length <= 0 &&
            data.largeIconPath.length <= 0)
            return
        val gson = Gson()
        // A null parse result, as Gson gives for empty txtData, ends without storing.
        val info = gson.fromJson(data.txtData, GmpInfo::class.java) ?: return
        val currentTime = DateUtils.INSTANCE.now()
        val item = SmpNotificationData(
            id,
            info,
            data.bannerPath,
            data.bigPicturePath,
            data.largeIconPath,
            currentTime
        )


        smpProvider.addNotification(item)
        AppLogger.log("added $item")
    }
}
