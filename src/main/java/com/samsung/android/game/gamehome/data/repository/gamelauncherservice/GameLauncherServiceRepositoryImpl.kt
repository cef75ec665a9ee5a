package com.samsung.android.game.gamehome.data.repository.gamelauncherservice

import app.session.AppSessionState
import network.cache.CacheValidator
import com.google.gson.Gson
import com.samsung.android.game.cloudgame.network.model.UrecaLogRequest
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.DbscErrorException
import com.samsung.android.game.gamehome.utility.resource.NetworkDataMigrationException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.UnProcessableDataException
import app.repository.fetch.TokenUpdateSource
import network.result.RequestHeader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import local.LocalDataSource
import logging.AppLog
import app.category.DataMigrationEntity
import remote.RemoteDataSource
import repository.GameLauncherServiceRepository
import repository.GraphDataTypeToken
import repository.RefreshGate
import logging.UrecaLifecycleLogData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Serves game detail, play times and notices from local storage, refreshing from the network only
 * when the cache validator reports the data as expired. The remaining calls go straight to the
 * remote source and turn result codes into exceptions.
 */
class GameLauncherServiceRepositoryImpl(
    private val cacheTimeManager: CacheValidator,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val requestHeader: RequestHeader,
    legacyServiceRepository: LegacyServiceRepositoryImpl,
    private val ioDispatcher: CoroutineDispatcher,
    private val appFlagRepository: AppSessionState,
) : GameLauncherServiceRepository {

    private val mutex = Mutex()
    private val lastNoticesRefreshTime = AtomicLong()
    /**
     * Holds one gate per gameId, so refreshes of the same game run one at a time while different
     * games refresh independently.
     */
    private val gameDetailLocks = ConcurrentHashMap<String, RefreshGate>()

    override suspend fun fetchIp1GameDetail(gameId: String) = withContext(ioDispatcher) {
        val gate = gameDetailLocks.getOrPut(gameId) { RefreshGate() }

        gate.does {
            //Only hits the network when the cached data has expired.
            if (!cacheTimeManager.isValid(GameDetail::class)) {
                AppLog.debug("fetch game detail from network for $gameId")

                val result = remoteDataSource.getIp1GameDetailFromCloudPc(gameId).also {
                    // Stamped as soon as the network call returns, before parsing or storing, so
                    // later expiry checks measure from the fetch time.
                    gate.lastRefreshTime.set(System.currentTimeMillis())
                }

                val gameDetail = result.toData().apply {
                    parseGraphData(this)
                }
                if (!localDataSource.isUpdatedIp1GameDetail(gameDetail)) {
                    AppLog.debug("same game detail at local")
                }

                localDataSource.upsertIp1GameDetail(gameDetail)

            }
        }

        // The local flow is returned whether or not a fetch happened; fresh network data reaches
        // callers through the upsert.
        localDataSource.getIp1GameDetailFlow(gameId)
    }

    private fun parseGraphData(gameDetail: GameDetail) {
        gameDetail.statsInfo2.galaxyGamerGraphList.forEach { galaxyGamerGraph ->
            if (galaxyGamerGraph.periodType in setOf("16WEEKS", "32WEEKS", "5DAYS", "4WEEKS")) {
                try {
                    galaxyGamerGraph.parsedGraphData = Gson().fromJson(
                        galaxyGamerGraph.data,
                        GraphDataTypeToken().type
                    )
                    // The raw string is cleared only after a successful parse. On failure, data
                    // keeps its text and parsedGraphData becomes an empty list.
                    galaxyGamerGraph.data = ""
                } catch (e: Exception) {
                    AppLog.error("Parse Graph Exception : ${e.message}")
                    galaxyGamerGraph.parsedGraphData = emptyList()
                }
            } else {
                // Skips to the next graph; it does not leave parseGraphData.
                return@forEach
            }
        }
    }

    override suspend fun fetchStellaPlayTimes() = withContext(ioDispatcher) {
        val cacheModel = CacheModel(
            beforeSec = CacheValidator.CACHE_THESHOLD_TIME,
            isUseCache = true,
            isUseExpiredCache = true,
            isRefresh = false,
        )
        val isRefresh = !cacheTimeManager.isValid(cacheModel, StellaPlayTime::class)

        if (isRefresh) {
            // Serializes Stella play-time fetches; this mutex guards nothing else.
            mutex.withLock {
                remoteDataSource.getStellaPlayTime().run {
                    // A non-success response leaves stored play times unchanged, and the existing
                    // flow is still returned.
                    if(rawResponse.isSuccessful) {
                        localDataSource.upsertStellaPlayTime(body!!)
                    }
                }
            }
        }

        localDataSource.getStellaPlayTimeFlow()
    }

    override fun sendAppStateRequest(
        guid: String,
        accessToken: String,
        apiUrl: String
    ): Flow<TokenUpdateResponse> {
        return TokenUpdateSource(
            remoteDataSource,
            guid,
            accessToken,
            apiUrl,
            if(appFlagRepository.appForegroundStore.flow.value) {
                "foreground"
            } else {
                "background"
            }
        ).asFlow()
    }

    override suspend fun deleteDataMigrationInfo(emailHash: String, token: String): Boolean {
        val result = remoteDataSource.deleteDataMigrationInfo(
            emailHash = emailHash,
            token = token,
        )

        // Any code other than "000" is a failure and is thrown with an empty description.
        if (result.resultCode != "000") {
            AppLog.debug("Delete DataMigrationInfo failed")
            throw NetworkDataMigrationException(
                "deleteDataMigrationInfo",
                result.resultCode,
                ""
            )
        }

        AppLog.debug("Delete DataMigrationInfo succeeded")

        return true
    }

    override suspend fun getDataMigrationInfo(emailHash: String): DataMigrationEntity {
        val result = remoteDataSource.getDataMigrationInfo(
            emailHash = emailHash,
        )

        if (result.resultCode != "000") {
            AppLog.error("Error resultCode: ${result.resultCode} ${result.description}")

            when (result.resultCode) {
                "600" -> throw AccountNoUserInformationException()
                else ->
                    throw NetworkDataMigrationException(
                        "getDataMigrationInfo",
                        result.resultCode,
                        result.description ?: ""
                    )
            }
        }

        return DataMigrationEntity(
            emailHash,
            result.dataUrl,
            result.token
        )
    }

    override suspend fun getDbscPn(
        model: String,
        x: String,
        y: String,
        HemT: String,
        timeStamp: Long,
        HemO: String,
        HemG: String,
        Hems: String,
        Hemt: String,
        Hemc: String,
        Hemv: String,
    ): String {
        val result = remoteDataSource.getDbscPn(
            model,
            x,
            y,
            HemT,
            timeStamp,
            HemO,
            HemG,
            Hems,
            Hemt,
            Hemc,
            Hemv,
        )

        val statusCode = result.rawResponse.code

        if (!result.rawResponse.isSuccessful) {
            // 503 gets its own exception. Other failing statuses carry the HTTP code.
            if (statusCode == 503) {
                throw DbscErrorException()
            }

            throw NetworkUnknownException(statusCode)
        }

        // Only the first entry's uri is used. A null body, an empty list or a null or empty uri
        // all throw without a status code.
        val pn = result.body?.firstOrNull()?.uri

        if (pn.isNullOrEmpty()) {
            throw NetworkUnknownException()
        }

        AppLog.debug("getDbscPn succeeded")
        return pn
    }

    override suspend fun getUserPlayTimeList(
        appPackageNames: List<String>
    ): List<FirebasePlayTimeDto> {
        val result = remoteDataSource.getDevicePlayTimeList(
            appPackageNames = appPackageNames,
        )

        if (result.resultCode != "000") {
            AppLog.error("Error resultCode: ${result.resultCode} ${result.description}")

            when (result.resultCode) {
                "424" -> {
                    return emptyList()
                }
                "600" -> throw AccountNoUserInformationException()
                else -> throw UnProcessableDataException()
            }
        }

        return result.devicePlayTimeList
    }

    override suspend fun refreshGameDetail(gameId: String, forceRefresh: Boolean) {
        val gate = gameDetailLocks.getOrPut(gameId) { RefreshGate() }
        val lastRefreshTime = gate.lastRefreshTime.get()

        withContext(ioDispatcher) {
            gate.does {
                //Only hits the network when forced or when the cached data has expired.
                if (forceRefresh || !cacheTimeManager.isValid(GameDetail::class, lastRefreshTime)) {
                    AppLog.debug("fetch game detail from network for ${gameId}")

                    val result = remoteDataSource.getIp1GameDetailFromCloudPc(gameId).also {
                        gate.lastRefreshTime.set(System.currentTimeMillis())
                    }

                    val gameDetail = result.toData()
                    parseGraphData(gameDetail)

                    if (!localDataSource.isUpdatedIp1GameDetail(gameDetail)) {
                        AppLog.debug("same game detail at local")
                    }

                    localDataSource.upsertIp1GameDetail(gameDetail)
                }
            }
        }
    }

    override suspend fun refreshNotices() {
        // An AtomicLong starts at 0, so until the first notices fetch in this instance the
        // validator receives 0.
        val lastRefreshTime = lastNoticesRefreshTime.get()

        withContext(ioDispatcher) {
            //Only hits the network when the cached notices have expired.
            if (!cacheTimeManager.isValid(NoticesData::class, lastRefreshTime)) {
                AppLog.debug("fetch notices from network")

                val gnbNoticesResponse = remoteDataSource.getGnbNoticesMax3()
                val noticesData = NoticesData(
                    1,
                    gnbNoticesResponse.lastUpdateTime,
                    gnbNoticesResponse.maxSeq,
                    localDataSource.getLatestNoticeReadAt(),
                    gnbNoticesResponse.noticeList
                )

                localDataSource.replaceNoticesData(noticesData)
                // Set only after the replace completes. If the fetch or the write throws, the old
                // time stays and the next call tries again.
                lastNoticesRefreshTime.set(System.currentTimeMillis())
            }
        }
    }

    override suspend fun sendUrecaLifecycleLog(data: UrecaLifecycleLogData): Boolean {
        val urecaLogRequest = UrecaLogRequest(
            timeStamp = data.timeStamp,
            eventId = data.eventId,
            packageName = data.packageName,
            isCompleted = data.isCompleted,
            errorName = data.errorName,
            deviceId = data.hashedImei,
            GUID = data.guid
        )

        val response = remoteDataSource.sendUrecaLifeCycleLog(urecaLogRequest)
        // Failure is reported as false rather than thrown.
        return if (response.rawResponse.isSuccessful) {
            AppLog.info("send ureca lifecycle log")
            true
        } else {
            AppLog.error("Failed to send ureca lifecycle log")
            false
        }
    }

    override fun setUserProfile(profileImage: String, nickname: String): Flow<BaseDto> {
        // Cold flow: the profile update runs on each collection, in the collector's context, not
        // when this method is called.
        return flow {
            emit(remoteDataSource.setUserProfile(profileImage, nickname))
        }
    }
}
