/*
 * Turns each GOS request into a single-value Observable. The request runs on a background
 * coroutine over one shared service connection and one Gson instance. Most methods build a JSON
 * command, send it through request, and either parse the reply into a response class or reduce it
 * to a Boolean with succeeded. The deprecated custom-mode methods also read or write per-game
 * values kept locally through GosUtil. Calls need no set order: each binds by itself, and
 * bindService only binds ahead of time.
 */
package com.samsung.android.game.gamehome.gos

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.game.SemGameManager
import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import com.samsung.android.game.gamehome.gos.gosinterface.ConstantsForInterface.Command
import com.samsung.android.game.gamehome.gos.gosinterface.ConstantsForInterface.KeyName
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfoImpl
import com.samsung.android.game.gamehome.gos.response.GlobalDataDuplex
import com.samsung.android.game.gamehome.gos.response.ModeParam
import com.samsung.android.game.gamehome.gos.response.ModeResponse
import com.samsung.android.game.gamehome.gos.response.PackageDataParam
import com.samsung.android.game.gamehome.gos.response.PackageDataResponse
import com.samsung.android.game.gamehome.gos.type.FeatureFlag
import com.samsung.android.game.gamehome.gos.util.GosUtil
import com.samsung.android.game.gamehome.gos.util.addLauncherCustomMode
import com.samsung.android.game.gamehome.gos.util.request
import com.samsung.android.game.gos.IGosService
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The Observable GOS client the Koin tasks inject: each call binds the GOS service through
 * [GosServiceConnection], sends its JSON command and emits the parsed answer once, through
 * [GosManager.asyncWithTimeoutRetry]. A refused bind (a device without GOS) ends the call with its error.
 */
class GosManagerImpl(private val context: Context) : GosManager {
    /**
     * This one connection serves every call. release() unbinds it for all of them.
     */
    private val connection = GosServiceConnection(context)
    /**
     * With SupervisorJob, a task that fails does not cancel the scope, so later calls can still
     * launch on it. Tasks run on the IO pool, not on the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = Gson()

    /**
     * The ReplaySubject keeps the single value or error, so a subscriber that arrives after the
     * task has already finished still gets it. An exception anywhere in the bind, the cast, the
     * request or the parsing becomes onError.
     */
    private fun <T : Any> call(task: (IGosService) -> T): Observable<T> {
        val subject = ReplaySubject.create<T>()
        scope.launch {
            // The bind runs before every task, even one that does not use the service, so a failed
            // bind fails that call too.
            runCatching { task(connection.bindService() as IGosService) }
                .onSuccess { subject.onNext(it); subject.onComplete() }
                .onFailure { subject.onError(it) }
        }
        return GosManager.asyncWithTimeoutRetry(subject)
    }

    /**
     * A blank reply becomes an empty object, so the opt reads below fall back to their defaults. A
     * reply that is not JSON throws, and call turns that into an error.
     */
    private fun IGosService.json(command: String, param: JSONObject?): JSONObject =
        request(command, param).let { if (it.isBlank()) JSONObject() else JSONObject(it) }

    /**
     * Passes when the successful flag is true. Otherwise the successful-items string must be
     * non-empty and contain each given item as a substring. With no items, any non-empty string
     * passes. For example, the item "launcher_mode" with done "launcher_mode,x" gives true, and
     * with done "" gives false.
     */
    private fun JSONObject.succeeded(vararg items: String): Boolean =
        optBoolean(KeyName.SUCCESSFUL) || optString(KeyName.SUCCESSFUL_ITEMS).let { done ->
            done.isNotEmpty() && items.all { done.contains(it) }
        }

    private fun IGosService.packageData(packageName: String): JSONObject =
        json(Command.GET_PACKAGE_DATA, JSONObject().put(KeyName.PACKAGE_NAME, packageName))

    /**
     * Binds ahead of time and ignores the result and any failure. Each later call binds again
     * through call.
     */
    override fun bindService() {
        scope.launch { runCatching { connection.bindService() } }
    }

    override fun release() = connection.unbindService()

    override fun getGlobalData(): Observable<GlobalDataDuplex> = call {
        gson.fromJson(it.request(Command.GET_GLOBAL_DATA, JSONObject()), GlobalDataDuplex::class.java)
    }

    override fun setGlobalData(globalDataDuplex: GlobalDataDuplex): Observable<Boolean> = call {
        it.json(Command.SET_GLOBAL_DATA, JSONObject(gson.toJson(globalDataDuplex))).succeeded()
    }

    override fun setMonitoredApps(packages: List<String>): Observable<Boolean> = call {
        // The packages go as one comma-joined string, so an empty list sends "".
        it.json(Command.SET_MONITORED_APPS, JSONObject().put(KeyName.PACKAGE_NAMES, packages.joinToString(","))).succeeded()
    }

    /**
     * map sends every entry, even after one has failed, before all() combines the results. An
     * empty list gives true.
     */
    override fun setPackageData(packageDataParamList: List<PackageDataParam>): Observable<Boolean> = call { gos ->
        packageDataParamList.map { gos.json(Command.SET_PACKAGE_DATA, JSONObject(gson.toJson(it))).succeeded() }.all { it }
    }

    override fun getPackageData(packageName: String): Observable<PackageDataResponse> = call {
        gson.fromJson(it.packageData(packageName).toString(), PackageDataResponse::class.java)
    }

    /**
     * Splitting and dropping empty names turns "" into an empty list, and "a,,b" into [a, b].
     */
    override fun getPackageNameList(type: String): Observable<List<String>> = call {
        it.json(Command.GET_PACKAGE_NAMES, JSONObject().put(KeyName.CATEGORY_CODE, type))
            .optString(KeyName.PACKAGE_NAMES).split(",").filter { name -> name.isNotEmpty() }
    }

    @Deprecated("not supported over Q")
    override fun setFeatureAccessibility(): Observable<Boolean> = call {
        it.json(Command.SET_FEATURE_ACCESSIBILITY, JSONObject()).succeeded()
    }

    override fun subscribeEvent(context: Context): Observable<Boolean> = call {
        it.json(Command.SUBSCRIBE_EVENTS, JSONObject()
            .put(KeyName.EVENTS, "GAME_INSTALLED,GAME_UNINSTALLED,GAME_REPLACED,CATEGORY_CHANGED,MONITORED_APP_INSTALLED,MONITORED_APP_REPLACED,MONITORED_APP_UNINSTALLED,GAME_PAUSED,GAME_RESUMED")
            .put(KeyName.INTENT_ACTION_NAME, "com.samsung.android.game.action.GOS.COMMON_EVENT")).succeeded()
    }

    override fun terminateGameList(gameList: List<String>?): Observable<Boolean> = call {
        it.json(Command.STOP_PACKAGES, JSONObject().put(KeyName.PACKAGE_NAMES, gameList.orEmpty().joinToString(","))).succeeded()
    }

    /**
     * The answer comes from SemGameManager, not from the GOS service.
     */
    override fun isForegroundGame(): Observable<Boolean> = call { SemGameManager().isForegroundGame }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getGlobalData(key: String): Observable<T> = call {
        // get throws when the key is missing, which errors the call. The cast to T is unchecked,
        // so a wrong T fails only where a subscriber uses the value.
        it.json(Command.GET_GLOBAL_DATA, JSONObject()).get(key) as Any
    }.map { it as T }

    /**
     * The pairs keep the input order. A null list gives an empty list, and a failure on one
     * package fails the whole call.
     */
    override fun getPackageDataList(packageNameList: List<String>?): Observable<List<Pair<String, PackageDataResponse>>> = call { gos ->
        packageNameList.orEmpty().map { it to gson.fromJson(gos.packageData(it).toString(), PackageDataResponse::class.java) }
    }

    @Deprecated("not supported over Q")
    override fun getMode(): Observable<ModeResponse> = call {
        gson.fromJson(it.request(Command.GET_MODE, JSONObject()), ModeResponse::class.java)
    }

    @Deprecated("not supported over Q")
    override fun setMode(modeParam: ModeParam): Observable<Boolean> = call {
        it.json(Command.SET_MODE, JSONObject(gson.toJson(modeParam))).succeeded()
    }

    @Deprecated("not supported over Q")
    override fun getPerformanceMode(): Observable<PerformanceMode> = call {
        // A reply without a launcher mode reads as DISABLED.
        PerformanceMode.fromValue(it.json(Command.GET_GLOBAL_DATA, JSONObject()).optInt(KeyName.LAUNCHER_MODE, PerformanceMode.DISABLED.value))
    }

    @Deprecated("not supported over Q")
    override fun setPerformanceMode(mode: PerformanceMode): Observable<Boolean> = call {
        // Unlike most setters here, the reply must also list launcher_mode among the successful
        // items, unless the successful flag is set.
        it.json(Command.SET_GLOBAL_DATA, JSONObject().put(KeyName.LAUNCHER_MODE, mode.value)).succeeded(KeyName.LAUNCHER_MODE)
    }

    /** The id of the custom mode named after the launcher; the mode is added when GOS has none yet. */
    @Deprecated("not supported over Q")
    override fun getGameLauncherCustomModeId(): Observable<Int> = call { gos ->
        val modes = gos.json(Command.GET_CUSTOM_MODES, null).optJSONArray(KeyName.CUSTOM_MODE)
        // A null mode array gives an empty range. The name match ignores case. Whichever id is
        // found or newly added is also saved locally; getInt throws if the mode object has no id.
        val own = (0 until (modes?.length() ?: 0)).map { modes!!.getJSONObject(it) }
            .firstOrNull { context.packageName.equals(it.optString(KeyName.CUSTOM_MODE_NAME), true) }
        (own ?: JSONObject(gos.addLauncherCustomMode())).getInt(KeyName.CUSTOM_MODE_ID)
            .also { GosUtil.putLauncherCustomModeId(context, it) }
    }

    /** Sends each game's launcher mode and frame rate, and keeps them with its resolution choice. */
    @Deprecated("not supported over Q")
    override fun setCustomAppPerformanceInfoList(context: Context, appPerformanceInfoList: List<AppPerformanceInfo>): Observable<Boolean> = call { gos ->
        appPerformanceInfoList.map { info ->
            GosUtil.putAppInfo(context, info.packageName, JSONObject().put(AppPerformanceInfo.MODE_KEY, info.performanceLevel.value)
                .put(AppPerformanceInfo.DFS_KEY, info.frame.toDouble())
                .put(AppPerformanceInfo.RESOLUTION_TYPE_KEY,
                    if (info.isLowResolution) AppPerformanceInfo.RESOLUTION_TYPE_LOW else AppPerformanceInfo.RESOLUTION_TYPE_DEFAULT))
            // The local copy was written just above, before this send, so it is kept even when GOS
            // reports a failure.
            gos.json(Command.SET_PACKAGE_DATA, JSONObject().put(KeyName.PACKAGE_NAME, info.packageName)
                .put(KeyName.CUSTOM_LAUNCHER_MODE, info.performanceLevel.value)
                .put(KeyName.CUSTOM_DFS_VALUE, info.frame.toDouble())
                .put(KeyName.USING_CUSTOM_LAUNCHER_MODE, true)).succeeded()
        }.all { it }
    }

    @Deprecated("not supported over Q")
    override fun getCustomAppPerformanceInfoList(context: Context, packageNameList: List<String?>): Observable<List<AppPerformanceInfo>> = call { gos ->
        packageNameList.filterNotNull().map { packageName ->
            val data = gos.packageData(packageName)
            // Missing values fall back to NORMAL and MAX_FRAME. The resolution comes from the
            // locally stored type, not from GOS. initializeProperty runs last, after these fields
            // are set.
            AppPerformanceInfoImpl(packageName, FeatureFlag.isPerformanceAvailable(), FeatureFlag.isDSSAvailable(), FeatureFlag.isDFSAvailable()).apply {
                performanceLevel = PerformanceMode.fromValue(data.optInt(KeyName.CUSTOM_LAUNCHER_MODE, PerformanceMode.NORMAL.value))
                frame = data.optDouble(KeyName.CUSTOM_DFS_VALUE, AppPerformanceInfo.MAX_FRAME.toDouble()).toFloat()
                setResolution(context, GosUtil.getResolutionType(context, packageName) == AppPerformanceInfo.RESOLUTION_TYPE_LOW)
                initializeProperty()
            }
        }
    }

    /**
     * Null names are dropped before the refresh.
     */
    @Deprecated("not supported over Q")
    override fun refreshCustomAppInfoSync(context: Context, installedGameList: List<String?>) =
        GosUtil.refreshPkgData(context, installedGameList.filterNotNull())
}
