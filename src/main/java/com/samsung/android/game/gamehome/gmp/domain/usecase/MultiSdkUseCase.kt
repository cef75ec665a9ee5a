/*
 * Groups several unrelated SDK and storage tasks behind one class whose constructors store a kind
 * number and two untyped dependencies, primary and secondary. Each method casts those fields to
 * the types it needs, so a method works only on an instance built by the matching constructor.
 * SMAX clearing needs kind 1, SMP clearing kind 0 or 2, SMP notifications kind 0, benefit items
 * kind 3 and GMP events kind 5. Location info needs a Context in primary, which kinds 1, 4 and 5
 * have.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import com.samsung.android.game.gamehome.gmp.data.GmpProviderImpl
import com.samsung.android.game.gamehome.utility.extension.firstResult
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.sdk.gmp.Gmp
import com.samsung.android.sdk.gmp.Smax
import com.samsung.android.game.gamehome.gmp.data.GmpProvider
import contract.SmaxProvider
import app.util8.TestUtils
import app.repository.cache.CachedFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import logging.Logger
import app.bigdata.LocationInfo
import app.bigdata.SmpContentLang
import app.bigdata.SmpNotificationData
import app.bigdata.SmpPushNotification
import org.json.JSONArray
import org.json.JSONObject
import promotion.NotificationResources
import provider.SmaxProviderImpl
import provider.SmpStorage
import remote.CouponRemoteProvider
import app.coupon.cache.ZipBundleReader
import resource.CancelEvent2
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import java.util.Locale
import java.util.MissingResourceException

class MultiSdkUseCase private constructor(
    // Selects which use case this instance serves; set by the constructors below.
    @JvmField val kind: Int,
    @JvmField val primary: Any,
    @JvmField val secondary: Any
) {

    constructor(
        context: Context,
        smaxProvider: SmaxProvider
    ) : this(kind = 1, primary = context, secondary = smaxProvider)

    constructor(
        context: Context,
        smpProvider: SmpStorage
    ) : this(kind = 2, primary = smpProvider, secondary = context)

    constructor(
        context: Context,
        gmpProvider: GmpProvider
    ) : this(kind = 5, primary = context, secondary = gmpProvider)

    constructor(
        legacyServiceRepository: LegacyServiceRepositoryImpl,
        benefitItemRepository: BenefitItemRepository
    ) : this(kind = 3, primary = legacyServiceRepository, secondary = benefitItemRepository)

    constructor(
        context: Context,
        serviceRepository: GameLauncherServiceRepository
    ) : this(kind = 4, primary = context, secondary = serviceRepository)

    constructor(
        smpProvider: SmpStorage,
        smpRemoteProvider: CouponRemoteProvider
    ) : this(kind = 0, primary = smpProvider, secondary = smpRemoteProvider)

    /**
     * Gets the SIM's MCC plus two- and three-letter country codes. With no SIM country it uses SE.
     * isO3Country maps a two-letter region such as FR to FRA, and a code Locale cannot map throws
     * MissingResourceException, so SWE is used instead.
     */
    fun getLocationInfo(): LocationInfo {
        val context = primary as Context
        val mcc = TestUtils.getMccFromSim(context, true)
        val iso3Country = TestUtils.getSimCountryCodeUpper(context) ?: "SE"
        val ccCode =
            try {
                Locale("", iso3Country).isO3Country
            } catch (e: MissingResourceException) {
                "SWE"
            }
        return LocationInfo(mcc, iso3Country, ccCode)
    }

    /**
     * Resets SMAX when the home SMAX feature is on or SMAX is already initialised, and does
     * nothing otherwise. The chained casts require the provider to be a SmaxProviderImpl whose
     * featureProvider is a FeatureProviderImpl.
     */
    suspend fun clearSmax() {
        Logger.d("")
        val smaxProvider = secondary as SmaxProvider
        val featureProvider = (smaxProvider as SmaxProviderImpl).featureProvider as FeatureProviderImpl
        if (featureProvider.isEnabled(FeatureKey.HOME_SMAX_SUPPORT) || Smax.isInit()) {
            Smax.reset(primary as Context)
        }
    }

    suspend fun clearSmp() {
        // Moves the storage clear onto the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            val smpStorage = primary as SmpStorage
            smpStorage.clear()
        }
    }

    suspend fun addSmpNotifications(entity: SmpPushNotification) {
        val smpStorage = primary as SmpStorage

        Logger.d("notification: $entity")

        // The id is reserved first so that the resource folder and the saved record share it.
        val id = smpStorage.notificationStore.nextId()
        val appUrl = entity.userData.enInfo.url
        val path = smpStorage.notificationStore.getFolderPath(id)

        Logger.d(path)

        val couponRemoteProvider = secondary as CouponRemoteProvider
        // Loads the bundle at the notification's URL into that id's folder and takes the first
        // result the load produces.
        val resource =
            ZipBundleReader(couponRemoteProvider.repository, appUrl, path).load().firstResult()

        Logger.d("resource = $resource")

        // Any result other than CancelEvent2 ends here with nothing saved. Otherwise its data is
        // read as NotificationResources.
        if (resource !is CancelEvent2<*>) return

        val t = (resource.data as NotificationResources).let { res ->
            Triple(res.txtData, res.bannerPath, res.bigPicturePath to res.largeIconPath)
        }

        // Saves when at least one of text, banner, big picture or large icon is non-empty and the
        // text parses to content; otherwise returns without saving.
        if (t.first.isNotEmpty() || t.second.isNotEmpty() || t.third.first.isNotEmpty() || t.third.second.isNotEmpty()) {
            // Gson returns null for empty text, so a notification with only images and no txtData
            // still returns here without saving.
            val json = Gson().fromJson(
                t.first,
                SmpContentLang::class.java
            ) ?: return
            val timeStamp = System.currentTimeMillis()
            SmpNotificationData(
                id,
                json,
                t.second,
                t.third.first,
                t.third.second,
                timeStamp
            ).also {
                smpStorage.notificationStore.save(it)
                Logger.d("added $it")
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeBenefitItems(): Flow<*> =
        when (kind) {
            // Each distinct fetched list replaces the table contents, deleteAll then insertAll.
            // flatMapLatest then switches to the DB stream and cancels the previous DB collection
            // when a newer list arrives. Each flowOn moves only the operators above it onto IO.
            3 -> {
                // benefit items
                val legacyServiceRepository = primary as LegacyServiceRepositoryImpl
                val benefitItemRepository = secondary as BenefitItemRepository
                CachedFetch(
                    legacyServiceRepository.remoteSource,
                    legacyServiceRepository.localSource,
                    legacyServiceRepository.context
                ).asFlow()
                    .successFlow()
                    .filterNotNull()
                    .distinctUntilChanged()
                    .flowOn(Dispatchers.IO)
                    .onEach { benefitItemRepository.deleteAll() }
                    .onEach { value -> benefitItemRepository.insertAll(value) }
                    .flowOn(Dispatchers.IO)
                    // read back what is stored in the DB
                    .flatMapLatest { benefitItemRepository.getBenefitItems() }
                    .filterNotNull()
                    .onEach { value -> Logger.d("benefit items = $value") }
                    .flowOn(Dispatchers.IO)
            }

            else ->
                flow {
                    // Every kind other than 3 gets a one-item flow with the location info. An
                    // exception is logged and the flow then completes without emitting.
                    emit(getLocationInfo())
                }.catch {
                    Logger.e(it)
                }.flowOn(Dispatchers.IO)
        }

    /**
     * The event is sent only when GMP is enabled and Gmp.isValidJWT() is true. The callback gets
     * sendEvent's completion flag, or false when either check fails or sendEvent throws. A null
     * callback means no result is reported.
     */
    suspend fun sendGmpEvent(actions: JSONArray, callback: ((Boolean) -> Unit)?) {
        val gmpProvider = secondary as GmpProviderImpl
        val gmpEnabledBefore = gmpProvider.isGmpEnabled()
        val isInit = Gmp.isInit()
        Logger.d("gmpEnabled = $gmpEnabledBefore, isInit = $isInit")
        val gmpEnable = gmpProvider.isGmpEnabled()
        val result = gmpEnable && Gmp.isValidJWT()
        if (result) try {
            Logger.d("json = $actions")
            Gmp.sendEvent(primary as Context, actions) { completed: Boolean ->
                callback?.invoke(completed)
            }
        } catch (t: Throwable) {
            Logger.e(t)
            callback?.invoke(false)
        }
        else
            callback?.invoke(false)
    }

    /**
     * Blank links send nothing. The payload is
     * [{"actionType":"ClickSMP","message":{"link":link}}].
     */
    suspend fun sendClickSmpEvent(link: String) {
        if (link.isBlank()) {
            return
        }

        val json = JSONObject().apply {
            put("actionType", "ClickSMP")
        }
        val jsonArray = JSONArray().apply {
            put(json)
        }
        JSONObject().apply {
            put("link", link)
        }.let {
            // message is added after json is already in the array, and the array still sees it
            // because it holds the same object.
            json.put("message", it)
        }
        sendGmpEvent(jsonArray, null)
    }
}
