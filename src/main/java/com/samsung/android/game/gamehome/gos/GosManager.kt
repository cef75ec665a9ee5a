/*
 * Declares the client operations for the GOS service, most of which return an Observable. Several
 * are marked as not supported over Q. The companion supplies the timeout and retry wrapper that
 * AidlServiceHelper applies to every task's ReplaySubject, so all calls share one timeout and one
 * retry policy.
 */
package com.samsung.android.game.gamehome.gos

import android.content.Context
import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo
import com.samsung.android.game.gamehome.gos.response.GlobalDataDuplex
import com.samsung.android.game.gamehome.gos.response.ModeParam
import com.samsung.android.game.gamehome.gos.response.ModeResponse
import com.samsung.android.game.gamehome.gos.response.PackageDataParam
import com.samsung.android.game.gamehome.gos.response.PackageDataResponse
import com.samsung.android.game.gamehome.log.logger.GLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit

interface GosManager {
    fun bindService()
    fun release()
    fun getGlobalData(): Observable<GlobalDataDuplex>
    fun setGlobalData(globalDataDuplex: GlobalDataDuplex): Observable<Boolean>
    fun setMonitoredApps(packages: List<String>): Observable<Boolean>
    fun setPackageData(packageDataParamList: List<PackageDataParam>): Observable<Boolean>
    fun getPackageData(packageName: String): Observable<PackageDataResponse>
    fun getPackageNameList(type: String): Observable<List<String>>
    @Deprecated("not supported over Q")
    fun setFeatureAccessibility(): Observable<Boolean>
    fun subscribeEvent(context: Context): Observable<Boolean>
    fun terminateGameList(gameList: List<String>?): Observable<Boolean>
    fun isForegroundGame(): Observable<Boolean>
    fun <T> getGlobalData(key: String): Observable<T>
    fun getPackageDataList(packageNameList: List<String>?): Observable<List<Pair<String, PackageDataResponse>>>

    @Deprecated("not supported over Q")
    fun getMode(): Observable<ModeResponse>
    @Deprecated("not supported over Q")
    fun setMode(modeParam: ModeParam): Observable<Boolean>
    @Deprecated("not supported over Q")
    fun getPerformanceMode(): Observable<PerformanceMode>
    @Deprecated("not supported over Q")
    fun setPerformanceMode(mode: PerformanceMode): Observable<Boolean>
    @Deprecated("not supported over Q")
    fun getGameLauncherCustomModeId(): Observable<Int>
    @Deprecated("not supported over Q")
    fun setCustomAppPerformanceInfoList(context: Context, appPerformanceInfoList: List<AppPerformanceInfo>): Observable<Boolean>
    @Deprecated("not supported over Q")
    fun getCustomAppPerformanceInfoList(context: Context, packageNameList: List<String?>): Observable<List<AppPerformanceInfo>>
    @Deprecated("not supported over Q")
    fun refreshCustomAppInfoSync(context: Context, installedGameList: List<String?>)

    companion object {
        // Measured in seconds, as set by the unit in timeout below. A silent call therefore fails
        // only after 200 s, or up to 400 s once the retry is counted.
        private const val GOS_API_TIMEOUT: Long = 200

        // hide keeps callers from casting back to the subject. retry(1) resubscribes to the same
        // ReplaySubject, which replays every stored item and its terminal event. So a task that
        // failed fails again, logged twice. Items sent before an error are delivered twice. A
        // first-try timeout gives only one more 200 s window; the task itself never runs again.
        fun <T> asyncWithTimeoutRetry(resultSubject: ReplaySubject<T>): Observable<T> {
            return resultSubject
                    .hide()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(GOS_API_TIMEOUT, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnError { GLog.e("error occur during validation", it) }
                    .retry(1)
        }
    }
}
