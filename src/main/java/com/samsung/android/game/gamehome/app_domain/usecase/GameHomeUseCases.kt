/*
 * Groups unrelated game-home operations behind one class whose three Any-typed slots hold
 * different dependencies depending on the constructor used. Each method casts the slots to the
 * types one constructor stores, so a method works only on an instance built by a matching
 * constructor: updateUserProfile needs the first one, tncAndPpAcceptanceFlow the first or second,
 * filterGames and getItemsFlow the third, getMyGamesFlow the fourth, and checkUpdate the fifth.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.room.coroutines.createFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import commonutil.PreferenceUtils
import flows.ItemFilterFlow
import flows.TransformedFlow
import com.samsung.android.game.gamehome.network.galaxyapps.service.UpdateCheckApi
import app.game.model.GameItemSubRecent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import logging.GameHomeLog
import app.support.MappedFlow
import packageutil.isPackageInstalled
import app.data.query.GameDatabaseQueries
import app.flow.switching.SettingsRepositoryOps
import app.util8.TestUtils
import com.samsung.android.game.gamehome.utility.TimeUtil

// Each constructor fills the three slots with the dependencies of a different use case.
class GameHomeUseCases private constructor(
    val gameLauncherServiceRepository: Any,
    val samsungAccountSettingProvider: Any,
    val userProfileUseCase: Any
) {
    constructor(
        gameLauncherServiceRepository: GameLauncherServiceRepository,
        samsungAccountSettingProvider: SamsungAccountSettingProvider,
        getUserProfileUseCase: GetUserProfileUseCase
    ) : this(
        gameLauncherServiceRepository = gameLauncherServiceRepository,
        samsungAccountSettingProvider = samsungAccountSettingProvider,
        userProfileUseCase = getUserProfileUseCase
    )

    /**
     * The settings repository lands in the third slot and the account provider in the second. Of
     * the methods shown, only tncAndPpAcceptanceFlow reads the slots as the types this constructor
     * stores.
     */
    constructor(
        gameLauncherServiceRepository: GameLauncherServiceRepository,
        settingRepository: SettingsRepositoryOps,
        saSettingProvider: SamsungAccountSettingProvider
    ) : this(
        gameLauncherServiceRepository = gameLauncherServiceRepository,
        samsungAccountSettingProvider = saSettingProvider,
        userProfileUseCase = settingRepository
    )

    /**
     * It stores context.packageManager rather than the Context, which filterGames needs for its
     * installed-package check. The repository goes in the first slot, where getItemsFlow reads it.
     */
    constructor(
        context: Context,
        gameItemRepository: GameItemRepositoryImpl,
        samsungAccountSettingProvider: SamsungAccountSettingProvider
    ) : this(
        gameLauncherServiceRepository = gameItemRepository,
        samsungAccountSettingProvider = samsungAccountSettingProvider,
        userProfileUseCase = context.packageManager
    )

    /**
     * Takes the same kinds of argument as the constructor above, but in a different order. Here
     * the repository goes in the third slot for getMyGamesFlow and the Context in the first slot
     * for getGalaxyAppsTestFlag.
     */
    constructor(
        context: Context,
        samsungAccountSettingProvider: SamsungAccountSettingProvider,
        gameItemRepository: GameItemRepositoryImpl
    ) : this(
        gameLauncherServiceRepository = context,
        samsungAccountSettingProvider = samsungAccountSettingProvider,
        userProfileUseCase = gameItemRepository
    )

    /**
     * This is the layout checkUpdate, isRecentlyChecked and
     * setGameLauncherServerStubVersionAsInstalledVersion cast to. The settings argument must be a
     * GameLauncherSettingRepositoryImpl for those casts to succeed.
     */
    constructor(
        context: Context,
        galaxyAppsApiService: UpdateCheckApi,
        settingRepository: SettingsRepositoryOps
    ) : this(
        gameLauncherServiceRepository = context,
        samsungAccountSettingProvider = galaxyAppsApiService,
        userProfileUseCase = settingRepository
    )

    fun getMyGamesFlow(): Flow<List<GameItemSubRecent>> {
        val gameItemRepository = userProfileUseCase as GameItemRepositoryImpl
        // Room's createFlow reruns the query block each time the GameItem table is invalidated and
        // emits the new result. The false means the query is not run inside a transaction.
        val gameItemsFlow = createFlow(
            gameItemRepository.localDataSource.gameItemDao.database, false,
            arrayOf("GameItem"),
            GameDatabaseQueries(18)
        )
        val childrenUserFlow =
            (samsungAccountSettingProvider as SamsungAccountSettingProvider).getChildrenUserFlow()
        // combine re-emits the latest game list whenever either source emits, so a change in
        // children-user status reruns the pipeline even though its value is dropped. Nothing is
        // emitted until both sources have emitted once.
        val combinedFlow = combine(gameItemsFlow, childrenUserFlow) { gameItems, _ -> gameItems }
        val mappedFlow = MappedFlow(MappedFlow(combinedFlow, this, 7), this, 8)
        // flowOn moves everything upstream onto IO, including the query, the mapping stages and
        // this logging.
        return TransformedFlow(mappedFlow, 0)
            .onEach { GameHomeLog.debug("My games updated: ${it.size}") }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Keeps the input order. For example, type 12 with the package missing is dropped, type 10 is
     * kept only while getChildrenUser returns false, and an unlisted type such as 5 is always
     * dropped. An empty input gives an empty list.
     */
    suspend fun filterGames(gameItems: List<GameItemSubRecent>): List<GameItemSubRecent> {
        val filteredGames = ArrayList<GameItemSubRecent>()
        for (item in gameItems) {
            val isAvailable = when (item.appGameType) {
                // account based games are only kept when the account is not a children user
                10, 11 -> !(samsungAccountSettingProvider as SamsungAccountSettingProvider).getChildrenUser()

                // app based games are only kept when the package is installed
                0, 12 -> (userProfileUseCase as PackageManager).isPackageInstalled(item.packageName)

                else -> false
            }
            if (isAvailable) {
                filteredGames.add(item)
            }
        }
        return filteredGames
    }

    suspend fun checkUpdate(
        needToIgnoreDate: Boolean
    ) = withContext(Dispatchers.IO) {
        // With needToIgnoreDate false and a recent check recorded, it returns without writing
        // anything. With true, the date is not consulted at all.
        if (needToIgnoreDate.not() && isRecentlyChecked()) {
            return@withContext
        }

        setGameLauncherServerStubVersionAsInstalledVersion()
    }

    /**
     * Reads the installed version code and name of the launcher package itself, then stores them
     * as the server-side version. This makes the stored server version equal to the installed one.
     */
    suspend fun setGameLauncherServerStubVersionAsInstalledVersion() {
        val context = gameLauncherServiceRepository as Context
        val settingRepository = userProfileUseCase as GameLauncherSettingRepositoryImpl
        val serverVersionCode =
            AppInfoUtil.getVersionCode(context, "com.samsung.android.game.gamehome").toString()
        val serverVersionName = AppInfoUtil.getVersionName(context, "com.samsung.android.game.gamehome")
        GameHomeLog.info("Set server stub version as current installed version $serverVersionName / $serverVersionCode")

        settingRepository.setServerVersion(serverVersionCode)
        // The code goes through setServerVersion, while the name is written straight to its
        // preference key.
        settingRepository.preferenceSource.putString("gamelauncher_version_name_in_server", serverVersionName)
    }

    fun getItemsFlow(itemType: Int): Flow<List<GameItemSubRecent>> {
        val gameItemRepository = gameLauncherServiceRepository as GameItemRepositoryImpl
        val gameItemsFlow = createFlow(
            gameItemRepository.localDataSource.gameItemDao.database, false,
            arrayOf("GameItem"),
            GameDatabaseQueries(16)
        )
        val mappedFlow = MappedFlow(MappedFlow(gameItemsFlow, this, 11), this, 12)
        val transformedFlow = MappedFlow(TransformedFlow(mappedFlow, 3), this, 13)
        return ItemFilterFlow(transformedFlow, this, itemType, 0)
            .flowOn(Dispatchers.IO)
    }

    suspend fun updateUserProfile(playerId: String, gamerName: String?) {
        // The profile is fetched only when gamerName is null; any non-null name, even an empty
        // one, skips the fetch.
        val currentGamerName = gamerName
            ?: (userProfileUseCase as GetUserProfileUseCase).fetchWithRetry(true).nickName

        // first() suspends until the first response arrives, and throws NoSuchElementException if
        // the flow completes without emitting.
        val response: SetUserProfileResponse =
            (gameLauncherServiceRepository as GameLauncherServiceRepository).setUserProfile(
                playerId,
                currentGamerName
            ).successFlow()
                .first()

        // For example, playerId "p1" and name "Ann" store "p1_Ann".
        if (response.isSuccess) {
            // 성공 케이스에 대해서만 업데이트
            val playerProfile = "${playerId}_$currentGamerName"

            (samsungAccountSettingProvider as SamsungAccountSettingProvider).updateUserProfile(playerProfile)
        }
    }

    fun getGalaxyAppsTestFlag(): String {
        val context = gameLauncherServiceRepository as Context
        // Returns "1" only when test mode is on and the preference is set; the preference defaults
        // to false, so without it the result is "0".
        return if (TestUtils.isTestMode() &&
            PreferenceUtils.getBoolean(
                context,
                context.getString(R.string.PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST),
                false
            )
        ) {
            "1"
        } else {
            "0"
        }
    }

    /**
     * Emits exactly one value: the repository's result, or false if any exception is thrown.
     */
    fun tncAndPpAcceptanceFlow(): Flow<Boolean> = flow {
        emit((gameLauncherServiceRepository as GameLauncherServiceRepository).setTncAndPpAcceptance())
    }.catch {
        emit(false)
    }.flowOn(Dispatchers.IO)

    suspend fun isRecentlyChecked(): Boolean {
        val lastCheckedTime = (userProfileUseCase as GameLauncherSettingRepositoryImpl).preferenceSource
            .getLongFlow(0L, "pref_setting_gamelauncher_last_successful_request_of_check_update")
            .first()
        // An unset preference yields 0L, which is passed to the two-day window check like any
        // other stored time.
        return TimeUtil.isWithinDays(lastCheckedTime.toLong(), 2)
    }

    companion object {
        /**
         * Wall-clock time minus time since boot gives the boot moment in milliseconds. For
         * example, now 10,000,000 with 4,000,000 elapsed gives "6000000", which stays stable
         * across calls unless the clock is changed.
         */
        fun getSystemId(): String = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
            .also { GameHomeLog.debug("Stub systemId = $it") }

        val abiBitness: String
            get() {
                // The 64-bit list is checked first, so a device listing both kinds reports "64".
                // "ex" is returned only when both lists are empty.
                return if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) "64"
                else if (Build.SUPPORTED_32_BIT_ABIS.isNotEmpty()) "32"
                else "ex"
            }
    }
}
