/*
 * Routes many unrelated callbacks and helpers through one object whose only state is the untyped
 * target field, set by whichever constructor was used. Each method casts target to the one type it
 * needs: a DelegatingHandler wrapping SharedPreferences for the consent getters and setters, a
 * MyGamesController for the My Games callbacks, an AppCompatDelegateImpl for the menu callbacks, a
 * CountDownLatch for the task listeners, a CompletableCallFuture for the Retrofit callbacks, a
 * WebView provider factory, and others. The constructor chosen therefore decides which methods can
 * run without a failed cast. The consent getters parse JSON stored under fixed keys and fall back
 * to empty results on missing or malformed data.
 */
package app.consent

import androidx.core.view.accessibility.AccessibilityViewCommand
import ads.MediaContent
import ads.util.AdsLog
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteException
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import animation.Animations
import app.gamehome.callbacks.FloatAnimationSpec
import app.analytics.DelegatingHandler
import app.analytics.events.GH8MainEvents
import app.collection.ListUtils
import app.common.Packages
import app.common.Velocities
import app.consent.util.ConsentUtils
import app.mygames.MyGamesItemInfo
import app.mygames.callback.MyGamesItemListener
import app.mygames.nav.MyGamesNavigator
import app.support.InjectableFragment
import app.mygames.ui.MyGamesContextAction
import app.mygames.ui.MyGamesController
import app.mygames.ui.MyGamesItemAction
import app.navigation.NavigationUtils
import app.packages.InstalledPackages
import app.util6.QuickOptionFactory
import app.util.StringUtils
import androidx.appcompat.app.AppCompatDelegateImpl
import appcompat.PanelFeatureState
import com.google.android.gms.ads.internal.client.d0_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.y_2
import com.google.android.gms.internal.ads.zzbkv
import com.google.android.gms.measurement.internal.b1_2
import com.google.android.gms.measurement.internal.b3_2
import com.google.android.gms.measurement.internal.j0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import com.samsung.android.game.gamehome.app.main.RemoveGameAction
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.secret.repository.StellaGameProfileAddAvailabilityRepository
import encoders.json.JsonEncoderConfig
import encoders.json.JsonValueEncoderContext
import encoding.ObjectEncoder
import androidx.compose.animation.FlingCalculator
import foundation.fling.FlingDefaults
import foundation.fling.FlingMath
import input.VelocityTracker
import input.util.Preconditions
import androidx.lifecycle.viewModelScope
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuPresenterCallback
import okhttp.ResponseBody
import retrofit2.Call
import retrofit.Callback
import retrofit.CompletableCallFuture
import retrofit.Converter
import retrofit2.Response
import tasks.OnCanceledListener
import tasks.OnFailureListener
import tasks.OnSuccessListener
import androidx.compose.ui.unit.Density
import unit.VelocityUtils
import viewpager.PageAwareAccessibilityProvider
import androidx.webkit.internal.WebViewProviderFactory
import webkit.reflect.BoundaryInterfaceReflectionUtil
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.Optional
import java.util.concurrent.CountDownLatch
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance satisfies every listed interface, but only the overrides matching its target work.
 * For example, an instance built with type code 21 answers onSuccess, onFailure(Exception) and
 * onCanceled, while each other override fails at its cast.
 */
class OneTrustDataAdapter : MyGamesItemListener, Animations, zzbkv, com.google.android.gms.common.internal.d_2, j0_2,
    Callback<Any?>, Converter<ResponseBody, Optional<Any>>, AccessibilityViewCommand, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, ObjectEncoder, MenuPresenterCallback, WebViewProviderFactory {

    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Volatile, so a write from one thread is visible to reads on any other thread without
         * extra locking.
         */
        @Volatile
        @JvmField
        var instance: OneTrustDataAdapter? = null
    }

    /**
     * Only the service is kept; s casts it back to b3_2.
     */
    constructor(measurementService: b3_2, name: String?) {
        target = measurementService
    }

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Every SharedPreferences-backed method below needs an instance made here, because each one
     * unwraps the handler's delegate as SharedPreferences.
     */
    constructor(context: Context) {
        target = DelegatingHandler(context, "OTT_DEFAULT_USER")
    }

    constructor(repository: StellaGameProfileAddAvailabilityRepository) {
        target = repository
    }

    /**
     * Builds a FlingCalculator with the default scroll friction and a coefficient that scales
     * linearly with screen density.
     */
    constructor(density: Density) {
        val friction = FlingDefaults.scrollFriction
        val calculator = FlingCalculator(0)
        calculator.friction = friction
        // For density 2.0 the coefficient is 2 × 386.0878 × 160 × 0.84 ≈ 103780. At density 1.0 it
        // is half that.
        val scale = density.density
        val decelerationRate = FlingMath.decelerationRate
        // 386.0878 is Earth's gravity in inches per second squared
        calculator.magicPhysicalCoefficient = scale * 386.0878f * 160.0f * 0.84f
        target = calculator
    }

    /**
     * The code picks the runtime type of target, and callers must pass the code that matches the
     * methods they will call. Code 3 serves removeFrameMetricsListener, 20 serves updateCounter,
     * 21 serves the task listeners and 22 serves calculateVelocity. Any unlisted code yields a
     * HashSet.
     */
    constructor(type: Int) {
        target = when (type) {
            3 -> com.google.android.gms.cloudmessaging.k_2(1)
            19 -> LinkedHashSet<Any?>()
            20 -> org.simpleframework.xml.core.a_2(2)
            // A count of one means the first of onSuccess, onFailure or onCanceled releases any
            // waiting thread. Later calls change nothing, because countDown at zero has no effect.
            21 -> CountDownLatch(1)
            22 -> VelocityTracker()
            else -> HashSet<Any?>()
        }
    }

    /**
     * Leaves target null, so every method that casts it fails.
     */
    constructor()

    /**
     * Never returns null. A missing key, an empty string or malformed JSON all yield a new empty
     * JSONObject, and a parse error is logged, not thrown. The cast sits outside the try, so a
     * wrong target still throws.
     */
    fun getProfileData(): JSONObject {
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences
        try {
            val profileDataString = delegate.getString("OT_PROFILE_DATA", "")
            if (!ConsentUtils.isNullOrEmpty(profileDataString)) {
                return JSONObject(profileDataString)
            }
        } catch (err: JSONException) {
            StringUtils.logError(err, StringBuilder("error while getting profile data json, err: "), "OneTrust")
        }
        return JSONObject()
    }

    /**
     * Drops the first weak reference whose referent is this exact activity, compared by identity.
     * The break right after remove is what keeps the iterator from being advanced after the list
     * changed, which would throw ConcurrentModificationException. The window listener is removed
     * even when no reference matched.
     */
    fun removeFrameMetricsListener(ownerAct: Activity) {
        val frameMetricsManager = target as com.google.android.gms.cloudmessaging.k_2
        val references = frameMetricsManager.d as ArrayList<Any?>
        val iterator = references.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as WeakReference<*>
            if (next.get() === ownerAct) {
                references.remove(next)
                break
            }
        }
        ownerAct.window.removeOnFrameMetricsAvailableListener(frameMetricsManager.e as androidx.core.app.e_2)
    }

    fun getVendorCountForCategories(): JSONObject {
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences
        val vendorCountForCategoryString = delegate.getString(
            "OT_VENDOR_COUNT_FOR_CATEGORIES", ""
        )
        // The raw stored string is logged at level 3 before parsing, so malformed data can be seen
        // in the log even though the method then returns an empty object.
        OTLogger.e(
            3, "OTHPReferences",
            "Getting vendorCountForCategoryString = $vendorCountForCategoryString"
        )

        if (!ConsentUtils.isNullOrEmpty(vendorCountForCategoryString))
            try {
                return JSONObject(vendorCountForCategoryString)
            } catch (e: JSONException) {
                StringUtils.logError(
                    e, StringBuilder("Error on getting vendor count for categories : "),
                    "OTHPReferences"
                )
            }
        return JSONObject()
    }

    /**
     * True only when the stored preference-center data parses and its IabType passes
     * ConsentUtils.hasText. optString gives an empty string for a missing key, so a missing
     * IabType goes to the same check. Only JSONException is caught, so a failed cast still
     * propagates.
     */
    fun hasIabType(): Boolean {
        try {
            val delegate = (target as DelegatingHandler).delegate as SharedPreferences
            val pcDataString = delegate.getString("OTT_PC_DATA", null)
            val preferenceCenterData = if (!ConsentUtils.isNullOrEmpty(pcDataString)) {
                JSONObject(pcDataString)
            } else {
                null
            }
            return preferenceCenterData?.let {
                ConsentUtils.hasText(it.optString("IabType"))
            } ?: false
        } catch (e: JSONException) {
            StringUtils.logError(e, StringBuilder("Error on getting iab type : "), "OneTrust")
        }
        return false
    }

    /**
     * Returns silently when the fragment has no context, for example after it is detached. The
     * installed state is worked out fresh on each call from the current package list. The popup is
     * stored on the controller.
     */
    override fun showQuickOptions(view: View, item: MyGamesItemInfo, position: Int) {
        val controller = target as MyGamesController
        val context = (controller.fragment as MainContentsFragment).context ?: return
        val packageManager = context.packageManager
        // The two MyGamesContextAction instances differ only in their last argument: 0 for game
        // info and 1 for settings.
        controller.quickOptionPopup = QuickOptionFactory.show(
            view = view,
            item = item,
            position = position,
            isInstalled = ListUtils.contains(InstalledPackages.list(packageManager), item.packageName),
            onShortcutClick = MyGamesItemAction(0, controller, item),
            onGameInfoClick = MyGamesContextAction(context, item, controller, 0),
            onRemoveClick = RemoveGameAction(controller, item, context),
            onSettingsClick = MyGamesContextAction(context, item, controller, 1)
        )
    }

    /**
     * Finds the panel owning the top-level menu, since a submenu never owns a panel itself. For a
     * submenu, the panel-closed callback gets the root menu and the panel is closed with true. For
     * a root menu, the caller's allMenusAreClosing is passed through. With null panels the count
     * is 0, so nothing happens.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val delegate = target as AppCompatDelegateImpl
        val rootMenu = menu.getRootMenu()
        var index = 0
        val isSubMenu = rootMenu !== menu
        val closingMenu = if (isSubMenu) rootMenu else menu
        val panels = delegate.panels
        val count = if (panels != null) panels.size else 0
        var panel: PanelFeatureState? = null
        while (index < count) {
            val candidate = panels!![index]
            if (candidate != null && candidate.menu === closingMenu) {
                panel = candidate
                break
            }
            index++
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
                return
            }
            delegate.closePanel(panel, allMenusAreClosing)
        }
    }

    /**
     * Reads the current page from the view argument but scrolls the provider's pager. When
     * currentItem is 2, the pager is asked for item 3 with smooth scrolling. This happens only
     * while that pager's r is true, and the method reports true either way.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = target as PageAwareAccessibilityProvider
        val item = pager.currentItem + 1
        val viewPager = provider.viewPager as ViewPager2
        if (viewPager.r) {
            viewPager.d(item, true)
        }
        return true
    }

    /**
     * The factory's result crosses the WebView support boundary as an untyped object.
     * castToSuppLibClass turns it into the typed interface that callers use.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * The logged id is appId when it is non-empty, otherwise the package name. An item with appId
     * "" and package "com.x" is logged as "com.x".
     */
    override fun onItemImpression(
        item: MyGamesItemInfo, index: Int, subIndex: Int, rcuId: String, algoId: String, loopback: String,
        extraInfo: String?, slotId: String, pcAlgoId: String
    ) {
        val logger = (target as MyGamesController).urecaLogger as UrecaLogger2
        val gameTypeName = UrecaLogger2.getGameTypeName(item.gameType)
        val appId = item.appId
        logger.logImpression(
            if (appId.length == 0) item.packageName else appId, index, subIndex, item.position,
            DisplayType.MY_GAMES.typeString, rcuId, algoId, loopback, extraInfo, gameTypeName, slotId, pcAlgoId
        )
    }

    /**
     * The game is launched before any analytics are sent, so a logging failure cannot block the
     * launch. When the fragment has no context, neither the launch nor the logging happens.
     */
    override fun onItemClicked(
        anchorView: View, item: MyGamesItemInfo, index: Int, subIndex: Int, rcuId: String, algoId: String,
        loopback: String, extraInfo: String?, slotId: String, pcAlgoId: String
    ) {
        val packageName = item.packageName
        val gameType = item.gameType
        val controller = target as MyGamesController
        val fragment: InjectableFragment = controller.fragment as MainContentsFragment
        val context = fragment.context ?: return
        val viewModel = controller.viewModel as MainContentsViewModel
        val navController = NavigationUtils.findNavController(fragment)
        viewModel.quickLauncher.launch(context, anchorView, navController, item, viewModel.viewModelScope)
        val bigDataLogger = (controller.mainLogger as MainLogger).bigDataLogger
        val event = bigDataLogger.newEvent(GH8MainEvents.MY_GAMES_ITEM_CLICK)
        event.put(gameType.typeName, "Type")
        event.put(item.position, "Position")
        // Source is "IP" for GameType IP1 and IP2, otherwise "GS" for Galaxy Store items and "GP"
        // for the rest. Note that put takes the value first and the key second.
        event.put(
            if (gameType != GameType.IP1 && gameType != GameType.IP2) (if (item.isGalaxyStore) "GS" else "GP") else "IP",
            "Source"
        )
        event.put(packageName, "PackageName")
        event.send()
        val logger = controller.urecaLogger as UrecaLogger2
        val gameTypeName = UrecaLogger2.getGameTypeName(gameType)
        // Checked after the launch call, so it reflects whether the package is installed at
        // logging time.
        val launchType = if (Packages.isInstalled(logger.context, packageName)) "native_play" else "native_install"
        val appId = item.appId
        logger.logClick(
            if (appId.length != 0) appId else packageName, index, subIndex, item.position,
            DisplayType.MY_GAMES.typeString, rcuId, algoId, loopback, extraInfo, gameTypeName, slotId, pcAlgoId,
            launchType
        )
    }

    /**
     * Navigation happens first and the open event is sent afterwards, with no extra fields.
     */
    override fun onItemOpened(item: MyGamesItemInfo) {
        val controller = target as MyGamesController
        MyGamesNavigator.navigate(NavigationUtils.findNavController(controller.fragment as MainContentsFragment), item)
        val bigDataLogger = (controller.mainLogger as MainLogger).bigDataLogger
        bigDataLogger.newEvent(GH8MainEvents.MY_GAMES_ITEM_OPEN).send()
    }

    override fun getWebViewFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Every index yields the same spec held in target.
     */
    override fun get(index: Int): FloatAnimationSpec {
        return target as FloatAnimationSpec
    }

    /**
     * Wrapped the same way as createWebView, because the raw boundary object is untyped.
     */
    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        ) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    /**
     * Retrofit calls onResponse for any HTTP response, including error codes, so the future
     * completes normally with the whole Response. Callers must check its status themselves.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (target as CompletableCallFuture<Response<Any?>>).complete(response)
    }

    /**
     * A null conversion result becomes Optional.empty() instead of null.
     */
    override fun convert(value: ResponseBody): Optional<Any> {
        return Optional.ofNullable((target as Converter<ResponseBody, Any>).convert(value))
    }

    /**
     * Only transport or conversion failures reach here, and they complete the future
     * exceptionally.
     */
    override fun onFailure(call: Call<Any?>, error: Throwable) {
        (target as CompletableCallFuture<Response<Any?>>).completeExceptionally(error)
    }

    /**
     * Unlike the other getters, this returns null, not an empty object, when the key is missing,
     * empty or malformed.
     */
    fun getActiveVendorList(): JSONObject? {
        return try {
            val delegate = (target as DelegatingHandler).delegate as SharedPreferences
            val activeVendorList = delegate.getString("OT_GOOGLE_ACTIVE_VENDOR_LIST", null)
            if (!ConsentUtils.isNullOrEmpty(activeVendorList)) JSONObject(activeVendorList) else null
        } catch (err: JSONException) {
            StringUtils.logError(err, StringBuilder("error while getting culture data json, err: "), "OneTrust")
            null
        }
    }

    /**
     * A null or unparseable date writes nothing. Otherwise the date is stored as epoch
     * milliseconds through apply(), which writes in the background and returns at once.
     */
    fun setTcStringCreatedDate(dateString: String?) {
        val date = ConsentUtils.parseDate(dateString)
        date ?: return
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences

        delegate.edit()
            .putLong("OT_IAB_TC_STR_CREATED_IN_MILLISECONDS", date.time).apply()
        OTLogger.e(
            2, "TCStringDate",
            "Updating tc string Created date from profile sync value," +
                    "Date = $dateString , milliseconds = ${date.time}"
        )
    }

    /**
     * Forwards count only for additions. With isTypeAdd false, the call changes nothing.
     */
    fun updateCounter(count: Int, isTypeAdd: Boolean) {
        val counter = target as org.simpleframework.xml.core.a_2
        if (isTypeAdd) {
            counter.c(count)
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    fun setMigrationStatus(status: Int) {
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences
        delegate.edit()
            .putInt("OT_MIGRATION_STATUS", status)
            .apply()
    }

    /**
     * Only the top-level menu notifies the window callback, and only when there is an action bar
     * and the delegate is not destroyed. A submenu is reported as handled without notifying
     * anyone.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val delegate = target as AppCompatDelegateImpl
        if (subMenu === subMenu.getRootMenu() && delegate.hasActionBar) {
            val callback = delegate.window.callback
            if (callback != null && !delegate.isDestroyed) {
                // 108 is FEATURE_SUPPORT_ACTION_BAR
                callback.onMenuOpened(108, subMenu)
            }
        }
        return true
    }

    /**
     * Failure, success and cancellation all count the latch down, so a waiter is released by
     * whichever outcome comes first.
     */
    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Same as setTcStringCreatedDate, but stores the last-updated time under its own key.
     */
    fun setTcStringUpdatedDate(dateString: String?) {
        val date = ConsentUtils.parseDate(dateString)
        date ?: return
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences

        delegate.edit()
            .putLong("OT_IAB_TC_STR_LAST_UPDATED_IN_MILLISECONDS", date.time)
            .apply()

        OTLogger.e(
            2, "TCStringDate",
            "Updating tc string updated date from profile sync value," +
                    "Date = $dateString , milliseconds = ${date.time}"
        )
    }

    /**
     * maximumVelocity packs an x and a y limit into one Long, read through VelocityUtils. Both
     * limits must be greater than zero, and NaN fails too because !(NaN > 0) is true. Each axis
     * tracker is capped by its own limit, and the two results are packed back into a Long.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = target as VelocityTracker
        if (!(VelocityUtils.getX(maximumVelocity) > 0.0f) || !(VelocityUtils.getY(maximumVelocity) > 0.0f)) {
            Preconditions.throwIllegalArgumentException(
                "maximumVelocity should be a positive value. You specified=" + VelocityUtils.format(maximumVelocity)
            )
        }
        return Velocities.of(
            tracker.xTracker.calculateVelocity(VelocityUtils.getX(maximumVelocity)),
            tracker.yTracker.calculateVelocity(VelocityUtils.getY(maximumVelocity))
        )
    }

    /**
     * Same empty-object fallback as getProfileData, for the culture common data key.
     */
    fun getCultureCommonData(): JSONObject {
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences
        val commonData = delegate.getString("OTT_CULTURE_COMMON_DATA", "")
        if (!ConsentUtils.isNullOrEmpty(commonData)) {
            try {
                return JSONObject(commonData)
            } catch (err: JSONException) {
                StringUtils.logError(err, StringBuilder("error while returning common data, err: "), "OneTrust")
            }
        }
        return JSONObject()
    }

    /**
     * Handles the result of one upload for the service in target. The captured ids are cleared
     * from the service first, so the outcome applies to exactly this batch. On success the
     * matching queue rows are deleted. Otherwise the batch is passed back to the store and the
     * failure times are recorded. In every case, the finally block sets t to false and calls y().
     */
    override fun s(name: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        val service = target as b3_2
        service.c().G()
        service.e()
        try {
            // A null response body counts as zero bytes in the log.
            val bytes = response ?: ByteArray(0)
            val queuedIds = service.x
            y_2.h(queuedIds)
            service.x = null
            // Only 200 and 204 without an error count as a successful upload
            if ((status == 200 || status == 204) && error == null) {
                try {
                    service.i.k.h(System.currentTimeMillis())
                    service.i.l.h(0L)
                    service.A()
                    service.zzaz().o.d(status, "Successful upload. Got network response. code, size", bytes.size)
                    val store = service.c
                    b3_2.F(store)
                    // k0() here and l0() in the finally bracket the deletes. L() is reached only
                    // when the loop ends without an uncaught exception, and l0() runs either way.
                    store.k0()
                    try {
                        for (element in queuedIds) {
                            val rowId = element as Long
                            try {
                                val queueStore = service.c
                                b3_2.F(queueStore)
                                val longValue: Long = rowId
                                queueStore.G()
                                queueStore.H()
                                val database = queueStore.Y()
                                val args = arrayOf(longValue.toString())
                                try {
                                    // Each id must delete exactly one row. A row that is already
                                    // gone is turned into an SQLiteException, so it follows the
                                    // same path as a real database error.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (e1: SQLiteException) {
                                    val logger = (queueStore.b as b1_2).i
                                    b1_2.i(logger)
                                    logger.g.c("Failed to delete a bundle in a queue table", e1)
                                    // Rethrown after logging, so the catch around it decides
                                    // whether this id may be skipped.
                                    throw e1
                                }
                            } catch (e1: SQLiteException) {
                                // A failed delete is tolerated only for ids also found in the
                                // retry list read into retryIds. Any other id ends the loop, skips
                                // L(), and lands in the outer SQLiteException catch.
                                val retryIds = service.y
                                if (retryIds == null || !retryIds.contains(rowId)) {
                                    throw e1
                                }
                            }
                        }
                        val commitStore = service.c
                        b3_2.F(commitStore)
                        commitStore.L()
                    } finally {
                        val endStore = service.c
                        b3_2.F(endStore)
                        endStore.l0()
                    }
                    // Cleared only after all deletes have been settled. On a database error it is
                    // left as is.
                    service.y = null
                    val uploader = service.b
                    b3_2.F(uploader)
                    if (uploader.U() && service.C()) {
                        service.r()
                    } else {
                        service.z = -1L
                        service.A()
                    }
                    // Zero on success. The database-error path instead stores elapsedRealtime,
                    // which counts from boot and does not shift when the wall clock changes.
                    service.o = 0L
                    return
                } catch (e1: SQLiteException) {
                    service.zzaz().g.c("Database error while trying to delete uploaded bundles", e1)
                    service.o = SystemClock.elapsedRealtime()
                    service.zzaz().o.c("Disable upload, time", service.o)
                    return
                }
            }
            // Logs the status together with the error, which may be null for a non-success code.
            service.zzaz().o.d(status, "Network upload failed. Will retry later. code, error", error)
            service.i.l.h(System.currentTimeMillis())
            // Server unavailable or throttled
            if (status == 503 || status == 429) {
                service.i.j.h(System.currentTimeMillis())
            }
            val store = service.c
            b3_2.F(store)
            // The same batch of ids is passed back to the store, so rows that failed to upload are
            // not dropped.
            store.m0(queuedIds)
            service.A()
        } finally {
            // Runs after every path, including both early returns and any thrown exception.
            service.t = false
            service.y()
        }
    }

    /**
     * Builds a fresh encoder context over the config held in target for each call. If an
     * IOException occurs, whatever text was written up to that point is returned, possibly an
     * empty string.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val context = JsonValueEncoderContext(
                writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
            )
            context.add(value)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // ignored
        }
        return writer.toString()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Same empty-object fallback as getProfileData, for the culture domain data key.
     */
    fun getCultureDomainData(): JSONObject {
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences
        val domainData = delegate.getString("OTT_CULTURE_DOMAIN_DATA", "")
        if (!ConsentUtils.isNullOrEmpty(domainData)) {
            try {
                return JSONObject(domainData)
            } catch (err: JSONException) {
                StringUtils.logError(err, StringBuilder("error while returning culture domain data, err: "), "OneTrust")
            }
        }
        return JSONObject()
    }

    /**
     * Never null: a missing key, or a stored null, becomes "".
     */
    fun getDataSubjectIdentifier(): String {
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences
        return delegate.getString("OTT_DATA_SUBJECT_IDENTIFIER", "") ?: ""
    }

    /**
     * Same empty-object fallback as getProfileData, for the domain data key.
     */
    fun getDomainData(): JSONObject {
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences
        val domainData = delegate.getString("OTT_DOMAIN_DATA", "")
        if (!ConsentUtils.isNullOrEmpty(domainData)) {
            try {
                return JSONObject(domainData)
            } catch (err: JSONException) {
                StringUtils.logError(err, StringBuilder("error while returning domain data, err: "), "OneTrust")
            }
        }
        return JSONObject()
    }

    /**
     * An empty object becomes "" and not "{}", while stored data such as {"a":1} is returned as
     * its JSON text. Any exception, including a failed cast of target, is logged and also gives
     * "".
     */
    fun getCultureDomainDataString(): String {
        return try {
            val cultureDomainData = getCultureDomainData()
            if (cultureDomainData.length() > 0) {
                cultureDomainData.toString()
            } else {
                ""
            }
        } catch (iE: Exception) {
            OTLogger.e(3, "OneTrust", "empty data as SDK not yet initialized " + iE.message)
            ""
        }
    }

    /**
     * A stored object without a Groups array makes getJSONArray throw JSONException. That is
     * logged and the new empty array is returned, so callers never get null.
     */
    fun getPcGroups(): JSONArray {
        val delegate = (target as DelegatingHandler).delegate as SharedPreferences
        val jsonArray = JSONArray()
        val preferenceCenterDataString = delegate.getString("OTT_PC_DATA", null)
        if (!ConsentUtils.isNullOrEmpty(preferenceCenterDataString)) {
            try {
                return JSONObject(preferenceCenterDataString).getJSONArray("Groups")
            } catch (e: JSONException) {
                StringUtils.logError(
                    e, StringBuilder("Error on getting pc group array, message = "),
                    "OTHPReferences"
                )
            }
        }
        return jsonArray
    }

    /**
     * Does nothing when the view's b is null. A d0_2 passes its a to the delegate, and null clears
     * it by passing null. Any other MediaContent only logs an info line, and a RemoteException
     * from the delegate is logged, not thrown.
     */
    override fun zza(mediaContent: MediaContent?) {
        val adDelegate = (target as NativeAdView).b ?: return
        try {
            if (mediaContent is d0_2) {
                adDelegate.zzdE(mediaContent.a)
                return
            }
            if (mediaContent == null) {
                adDelegate.zzdE(null)
                return
            }
            AdsLog.info("Use MediaContent provided by NativeAd.getMediaContent")
        } catch (e: RemoteException) {
            AdsLog.error("Unable to call setMediaContent on delegate", e)
        }
    }
}
