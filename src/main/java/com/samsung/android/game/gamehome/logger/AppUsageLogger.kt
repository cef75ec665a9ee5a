/*
 * Sends analytics for the continuous instant play screen through BigData. The impression and click
 * methods each build an event carrying the package name and its position. The enter and exit
 * methods call trackEvent with a fixed event and no parameters.
 */
package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents

class AppUsageLogger constructor(
    private val bigData: BigData
) {
    /**
     * Sends the same parameters as logPackageClick, but on the gameDetails event instead of
     * gameRun. Position is sent exactly as the caller passes it.
     */
    fun logPackageImpression(packageName: String, position: Int) {
        bigData.newEvent(BigDataEvents.ContinuousInstantPlayScreen.gameDetails)
            .setPackageName(packageName)
            .putParam("Position", position)
            .send()
    }

    fun logPackageClick(packageName: String, position: Int) {
        bigData.newEvent(BigDataEvents.ContinuousInstantPlayScreen.gameRun)
            .setPackageName(packageName)
            .putParam("Position", position)
            .send()
    }

    fun logScreenEnter() {
        bigData.trackEvent(BigDataEvents.ContinuousInstantPlayScreen.navigateUp)
    }

    fun logScreenExit() {
        bigData.trackEvent(BigDataEvents.ContinuousInstantPlayScreen.pageOpen)
    }
}
