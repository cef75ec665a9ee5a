package com.samsung.android.game.gamehome.app.profile

import accelerator.AcceleratorHolder
import android.app.ActivityOptions
import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.data.model.Genre
import com.samsung.android.game.gamehome.domain.usecase.GameLaunchUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetUserProfileUsecase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceModeUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.MissionProgressUsecase
import com.samsung.android.game.gamehome.domain.usecase.gamification.MissionUsecase
import com.samsung.android.game.gamehome.domain.usecase.noti.NotificationInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.playtime.GetPlayTimeDevicesDataUsecase
import com.samsung.android.game.gamehome.domain.usecase.playtime.PlayTimeUseCase
import com.samsung.android.game.gamehome.domain.usecase.playtime.SyncPlayTimeUsecase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dispatcher.DispatcherProvider
import gamelist.GameListUsecase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logger.Logger
import notidatabase.NotificationDatabaseHolder
import notirepository.NotiRepositoryImpl
import playtimeentry.PlayTimeEntry
import profileitem.CategoryInfo
import profileitem.CreatureContent
import profileitem.NotificationInfo
import profileitem.PlayTimeSummary
import profileitem.ProfileItem
import profileitem.UserProfile
import setting.SettingRepositoryHolder
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.math.max

class GamerProfileViewModel(
    application: Application,
    private val getUserProfileUsecase: GetUserProfileUsecase,
    settingRepository: SettingRepositoryHolder,
    acceleratorSettingRepository: AcceleratorHolder,
    dispatcherProvider: DispatcherProvider,
    performanceInfoUseCase: PerformanceInfoUseCase,
    private val missionUsecase: MissionUsecase,
    private val playTimeUsecase: PlayTimeUseCase,
    notificationInfoUseCase: NotificationInfoUseCase,
    notificationDatabase: NotificationDatabaseHolder,
    private val performanceModeUsecase: PerformanceModeUseCase,
    private val signInDataUsecase: GetSamsungAccountSignInDataUsecase,
    private val missionProgressUsecase: MissionProgressUsecase,
    private val runGameUsecase: GameLaunchUseCase,
    private val syncPlayTimeUsecase: SyncPlayTimeUsecase,
    private val gameListUsecase: GameListUsecase,
    private val getPlayTimeDevicesDataUseCase: GetPlayTimeDevicesDataUsecase,
) : AndroidViewModel(application) {

    init {
        getUserProfile()

        viewModelScope.launch {
            missionProgressUsecase.update()
                .catch {
                    Logger.e("updateClientMissionUseCase " + it.localizedMessage)
                }.collect()
        }

        observePlayTimeData(true)
    }

    val eventLiveData: MutableLiveData<Any> = MutableLiveData<Any>()
    val userProfileLiveData: MutableLiveData<UserProfile?> = MutableLiveData<UserProfile?>()

    private var isInitialLoad = true
    private var isCreatureInitial = true

    /**
     * Holding a value from the start lets the combined content list emit before play time loads;
     * its empty list keeps the play time card hidden until then.
     */
    private val contentStateFlow = MutableStateFlow(
        PlayTimeSummary(
            totalTimeMinute = 0,
            gameCount = 0,
            gamePlayInfoList = listOf(),
        ),
    )

    val contentList: LiveData<List<ProfileItem>>

    init {
        val hatcheryFlow = (settingRepository.repository as GameLauncherSettingRepositoryImpl).dataStore
            .getString("pref_data_hatchery_item", "")
            .map { settingRepository.parse(it) }
            .flowOn(Dispatchers.IO)
        val acceleratorFlow = (acceleratorSettingRepository.repository as GameLauncherSettingRepositoryImpl).dataStore
            .getString("pref_data_accelerator_item", "")
            .map { acceleratorSettingRepository.parse(it) }
        val creatureFlow = combine(
            hatcheryFlow,
            acceleratorFlow,
            dispatcherProvider.observe(),
        ) { hatcheryId, acceleratorId, creatureStatus ->
            CreatureContent(hatcheryId, acceleratorId, creatureStatus, feedAnimationPlay = isCreatureInitial)
        }.onEach {
            isCreatureInitial = false
        }.catch {
            emit(CreatureContent(isError = true))
        }

        // Room flow over the read notification count, re-queried whenever NotiItem changes
        val notiDao = (notificationDatabase.notiRepository as NotiRepositoryImpl).localDataSource.notiDao
        // The query takes no bind arguments, so the count is 0.
        val readCountQuery = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM NotiItem WHERE readStatus=1", 0)
        val notificationCountFlow = CoroutinesRoom.createFlow(
            notiDao.database,
            false,
            arrayOf("NotiItem"),
            Callable {
                // An empty cursor gives 0, and use closes the cursor even when the read throws.
                notiDao.database.query(readCountQuery).use { cursor ->
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                }
            },
        ).flowOn(Dispatchers.IO)
        val notificationInfoFlow = combine(
            notificationInfoUseCase(),
            notificationCountFlow,
        ) { notificationPair, readCount ->
            val notificationList = mutableListOf<Any>()
            val notificationInfo = NotificationInfo()
            // haveUnread is true when the readStatus=1 count is above zero.
            val haveUnread = readCount > 0
            // map is used only for its side effects. Items from all pairs go into one list, so the
            // first four overall are kept; pairs of 3 and 2 items show the first 4 of 5.
            notificationPair.first.map { pair ->
                notificationList.addAll(pair.second)
                notificationInfo.notificationList.value = notificationList.take(4)
                notificationInfo.haveUnread.value = haveUnread
            }
            notificationInfo
        }

        val categoryFlow = performanceInfoUseCase()
            .map {
                CategoryInfo(
                    categoryList = it.genres,
                )
            }
            .onEach {
                // A failure in this stream is swallowed by the catch below.
                filteredCategories = it.categoryList.filter { genre ->
                    !genre.isHidden
                }
            }
            .catch { }

        // combine emits nothing until each of the five sources has emitted at least once.
        contentList = combine(
            userProfileLiveData.asFlow(),
            creatureFlow,
            notificationInfoFlow,
            contentStateFlow,
            categoryFlow,
        ) { userProfile, creature, notification, playTime, category ->
            val items = mutableListOf<ProfileItem>(userProfile!!)
            if (isInitialLoad) {
                creature.feedAnimationPlay = true
            }
            items.add(creature)
            items.add(notification)
            // Profile, creature and notification items are always present; the play time and
            // category cards appear only when their lists are non-empty.
            if (playTime.gamePlayInfoList.isNotEmpty()) {
                items.add(playTime)
            }
            if (category.categoryList.isNotEmpty()) {
                items.add(category)
            }
            items
        }.asLiveData()
    }

    private var filteredCategories: List<Genre> = listOf()

    private fun getUserProfile() {
        getUserProfileUsecase.getUserProfile(true)
            .map { profile ->
                UserProfile(
                    profile = profile,
                    lastUpload = (syncPlayTimeUsecase.settingRepository as GameLauncherSettingRepositoryImpl).dataStore
                        .getLong(0L, "pref_key_last_upload_playtime").first(),
                    playTime = syncPlayTimeUsecase.getPlayTime(),
                )
            }
            .onEach {
                userProfileLiveData.value = it
            }.launchIn(viewModelScope)
    }

    /**
     * Hidden and excluded entries are dropped and the rest are sorted in descending order.
     * Negative times count as zero, and gameCount covers every valid entry while only the top
     * three are listed. For example, times 50, 30, 20, 10 and -5 give a total of 110, a count of 5
     * and the list 50, 30, 20.
     */
    private fun createPlayTimeState(gameItems: List<PlayTimeEntry>): PlayTimeSummary {
        return if (gameItems.isEmpty()) {
            PlayTimeSummary(
                totalTimeMinute = 0,
                gameCount = 0,
                gamePlayInfoList = listOf(),
            )
        } else {
            val validItems = gameItems
                .filter { !it.isHidden && !it.isExcluded }
                .sortedWith { item1, item2 ->
                    item2.compareTo(item1)
                }

            val totalMinutes = validItems.sumOf { item ->
                max(item.time, 0L)
            }

            PlayTimeSummary(
                totalTimeMinute = totalMinutes,
                gameCount = validItems.size,
                gamePlayInfoList = validItems.take(3),
            )
        }
    }

    private suspend fun setSyncState(isSyncing: Boolean) {
        // Nothing happens until a profile has been loaded.
        val currentState = userProfileLiveData.value ?: return
        val newState = currentState.copy(
            isSyncing = isSyncing,
            lastUpload = (syncPlayTimeUsecase.settingRepository as GameLauncherSettingRepositoryImpl).dataStore
                .getLong(0L, "pref_key_last_upload_playtime").first(),
            playTime = syncPlayTimeUsecase.getPlayTime(),
        )
        // postValue delivers asynchronously, so several posts before the main thread runs collapse
        // into the last one.
        userProfileLiveData.postValue(newState)
    }

    private fun observePlayTimeData(sync: Boolean) {
        viewModelScope.launch {
            // runCatching also catches cancellation. The state is still reset in that case, but
            // the error is not logged.
            runCatching {
                val deviceIds = getPlayTimeDevicesDataUseCase.get(sync).map { it.id }
                gameListUsecase(deviceIds)
                    .flowOn(Dispatchers.IO)
                    .collect { gameItems ->
                        contentStateFlow.emit(createPlayTimeState(gameItems))
                        // Every emission clears the syncing flag, so the spinner stops once list
                        // data arrives.
                        setSyncState(false)
                    }
            }.onFailure { error ->
                if (error !is CancellationException) {
                    Logger.e("failed getGameItemListByDeviceIdUseCase $error")
                }
                // On failure an empty summary hides the play time card.
                contentStateFlow.emit(createPlayTimeState(listOf()))
                setSyncState(false)
            }
        }
    }

    fun refreshSignInData() {
        viewModelScope.launch {
            // Any failure is ignored, and the profile is reloaded only after a successful call.
            runCatching {
                signInDataUsecase()
            }.onSuccess {
                getUserProfile()
            }
        }
    }

    fun runGame(
        view: View,
        packageName: String,
    ) {
        viewModelScope.launch {
            // The scale-up animation starts from a zero-size rectangle at the centre of the view.
            val launchIntentForPackage = ActivityOptions.makeScaleUpAnimation(
                view,
                view.width / 2,
                view.height / 2, 0, 0
            ).toBundle()

            // Launch errors are logged and never propagate to the caller.
            try {
                runGameUsecase(packageName, launchIntentForPackage)
            } catch (e: Throwable) {
                Logger.d(e)
            }
        }
    }

    fun setUserProfile(image: String, description: String) {
        viewModelScope.launch {
            try {
                performanceModeUsecase.setProfile(image, description)
            } catch (error: Throwable) {
            }
        }
    }

    fun successOpenGamerProfileMission() {
        viewModelScope.launch {
            missionUsecase("E05")
        }
    }

    fun syncData(callback: (Result<Unit>) -> Unit) {
        viewModelScope.launch {
            // The syncing flag is set before the upload starts, so progress shows for its whole
            // duration.
            setSyncState(true)
            val result = runCatching {
                syncPlayTimeUsecase()
            }.onSuccess {
                // After a successful sync the device data is requested with sync; after a failure
                // it is requested without.
                observePlayTimeData(true)
            }.onFailure { error ->
                Logger.e("sync error $error")
                observePlayTimeData(false)
            }
            // The callback runs once the reload has been started, before any play time data is
            // collected.
            callback(result)
        }
    }
}
