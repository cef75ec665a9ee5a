/*
 * Builds the item list for the gamer profile screen from several background tasks, each of which
 * fills one nullable section field. Every observer callback rebuilds the list through
 * updateGamerProfileContentList, which publishes only when the profile, play time, favorite genre,
 * achievements and instant plays sections are all non-null. The view must call the observe methods
 * with a lifecycle owner, or those sections stay null and nothing is shown. The view also sets the
 * progress and visibility callbacks and the navigator that the view model reports to. When
 * cleared, the view model marks achievements and score badges as read, then releases its
 * long-lived tasks.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.account.domain.GetSamsungAccountSignInDataTask
import com.samsung.android.game.gamehome.account.domain.ResetAccountDataTask
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.AddAchievementItemToLoginUserTask
import com.samsung.android.game.gamehome.domain.interactor.CheckConditionToOpenAchievementBadgeTask
import com.samsung.android.game.gamehome.domain.interactor.GetAchievementSummaryTask
import com.samsung.android.game.gamehome.domain.interactor.GetFavoriteGenreTask
import com.samsung.android.game.gamehome.domain.interactor.GetHistoryTotalPlayTimeListTask
import com.samsung.android.game.gamehome.domain.interactor.GetHistoryTotalPlayTimeTask
import com.samsung.android.game.gamehome.domain.interactor.GetUserProfileTask
import com.samsung.android.game.gamehome.domain.interactor.GetUserScoreTop5ListTask
import com.samsung.android.game.gamehome.domain.interactor.ReadUserScoreNewBadgeTask
import com.samsung.android.game.gamehome.domain.interactor.SetReadAllAchievementItemTask
import com.samsung.android.game.gamehome.domain.interactor.SetUserProfileTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.model.FavoriteGenres
import com.samsung.android.game.gamehome.model.Genre
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.updateEnterTimeToGamerProfile
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.gamerprofile.model.AchievementsData
import com.samsung.android.game.gamehome.ui.gamerprofile.model.InstantPlaysRecordsData
import com.samsung.android.game.gamehome.ui.gamerprofile.model.ProfileData
import com.samsung.android.game.gamehome.usecase.combineLatestResultWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Status

class GamerProfileViewModel(application: Application, val settingProvider: GameLauncherSettingProvider) :
    AndroidViewModel(application) {

    companion object {
        private const val INSTANT_PLAYS_RECORDS_MAX_COUNT = 5
        /**
         * This lives in the companion object, so it is shared by every instance in the process.
         * Once the usage permission dialog has been shown, a later screen instance will not show
         * it again.
         */
        private var isFirstUsageDataPermissionPopup = true
    }

    /**
     * Set on the first AccountNoUserInformationException so that the account reset runs once. A
     * second such error in a row clears it without resetting, so resets happen on alternate
     * consecutive errors rather than in a loop. A successful load also clears it.
     */
    private var isNoUserDataSignAgainFlowEnabled = false

    /**
     * A null value in any of these section fields means that section has not loaded yet, and it
     * blocks publishing the list.
     */
    private var profileData: ProfileData? = null
    private var totalPlayTimeWithTop3: TotalPlayTimeWithTop3? = null
    private var favoriteGenreData: FavoriteGenres? = null
    private var achievementsData: AchievementsData? = null
    private var instantPlaysRecordsData: InstantPlaysRecordsData? = null

    /**
     * Read when a successful achievement summary arrives and passed into AchievementsData. It is
     * set to true by checkSuccessAchievementMission.
     */
    var needToFocusAchievement: Boolean = false

    /**
     * Becomes false only after a successful load with non-null profile data, and becomes true
     * again after any failed load.
     */
    var isDefaultProfile: Boolean = true

    var navigator: PlayHistoryNavigator? = null

    var onShowUsageDataPermissionDialog: ((Unit) -> Unit)? = null
    var onHideProgress: ((Unit) -> Unit)? = null
    var onShowItems: ((Unit) -> Unit)? = null
    var onShowNoItems: ((Unit) -> Unit)? = null
    var onShowProgress: ((Unit) -> Unit)? = null

    private val getUserProfileTask = GetUserProfileTask(true)
    private val updatePlayLogDataTask = UpdatePlayLogDataTask()
    private val getFavoriteGenreTask = GetFavoriteGenreTask(Unit)
    private val getHistoryTotalPlayTimeTask = GetHistoryTotalPlayTimeTask(Unit)
    /**
     * The play history handler also trims this list with take(3).
     */
    private val getHistoryTotalPlayTimeListTask = GetHistoryTotalPlayTimeListTask(3)
    private val getAchievementSummaryTask = GetAchievementSummaryTask(Unit)
    private val addAchievementItemToLoginUserTask = AddAchievementItemToLoginUserTask(Unit)
    private val checkConditionToOpenAchievementBadgeTask = CheckConditionToOpenAchievementBadgeTask(Unit)
    private val getUserScoreListTask = GetUserScoreTop5ListTask(Unit)

    private val internalGamerContentsList = MutableLiveData<List<Any>>()
    /**
     * The view reads the list through this read-only LiveData. Only this class writes to the
     * mutable backing field.
     */
    val gamerProfileContentsList = internalGamerContentsList as LiveData<List<Any>>

    /**
     * The read-marking tasks are created new here and are not among the released tasks. The
     * navigator is cleared so the view is not held after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        setAllAchievementItemToRead()
        setInstantPlaysRecordsDataToRead()
        updatePlayLogDataTask.release()
        getFavoriteGenreTask.release()
        getHistoryTotalPlayTimeTask.release()
        getHistoryTotalPlayTimeListTask.release()
        getAchievementSummaryTask.release()
        addAchievementItemToLoginUserTask.release()
        checkConditionToOpenAchievementBadgeTask.release()
        getUserProfileTask.release()
        getUserScoreListTask.release()
        navigator = null
    }

    private fun setAllAchievementItemToRead() {
        // The result is ignored. Only completion of the task matters here.
        SetReadAllAchievementItemTask(Unit).observeResultOnce {}
    }


    private fun setInstantPlaysRecordsDataToRead() {
        ReadUserScoreNewBadgeTask(Unit).observeResultOnce {}
    }

    fun updateEnterTimeStamp() {
        settingProvider.updateEnterTimeToGamerProfile()

    }

    fun updateUserInfoUsingServer() {
        // Each sent event triggers a new load, and the result reaches the observer registered in
        // observeUserInfo.
        getUserProfileTask.sendEvent(true)
    }

    /**
     * Loading states are skipped. On success with null data, profileData becomes null, so the list
     * is withheld until a later load succeeds.
     */
    fun observeUserInfo(owner: LifecycleOwner, observer: Observer<UserProfile>) {
        getUserProfileTask
            .asLiveData()
            .observe(owner) {

                if (!it.isLoading()) {
                    profileData = if (it.isSuccess()) {
                        isNoUserDataSignAgainFlowEnabled = false
                        it.data?.let {
                            isDefaultProfile = false
                            // The outside observer is notified only on a success that carries
                            // data.
                            observer.onChanged(it)
                            ProfileData(it.nickName, it.profileImage)
                        }
                    } else {
                        // A no-user error triggers a chain: account data is reset, sign-in data is
                        // fetched, and on success the profile is requested again.
                        if (it.error is AccountNoUserInformationException && !isNoUserDataSignAgainFlowEnabled) {
                            isNoUserDataSignAgainFlowEnabled = true
                            resetAccountUserData()
                        } else {
                            isNoUserDataSignAgainFlowEnabled = false
                        }

                        isDefaultProfile = true
                        // A failure still yields a non-null profile section, so the rest of the
                        // list can be published.
                        ProfileData(imageResInt = -1)
                    }
                    updateGamerProfileContentList()
                }
            }
    }

    private fun resetAccountUserData(){
        // The reset result is not checked. The sign-in fetch runs after the reset finishes,
        // whatever its outcome.
        ResetAccountDataTask(Unit).observeResultOnce {
            getSamsungAccountSignInDataTask()
        }
    }

    private fun getSamsungAccountSignInDataTask(){
        GetSamsungAccountSignInDataTask(Unit).observeResultOnce {
            if (it.isSuccess()) {
                getUserProfileTask.sendEvent(true)
            }
        }
    }

    fun sendUserInfoToServer(userProfile: UserProfile) {
        // The profile image is sent as its string form. The result is ignored.
        SetUserProfileTask(SetUserProfileTask.EventParam(userProfile.profileImage.toString(), userProfile.nickName, userProfile.reset))
            .observeResultOnce { }
    }

    fun observeAchievementSummary(owner: LifecycleOwner, observer: Observer<Boolean>) {
        // Failure or null data produces an empty AchievementsData, so the achievements section
        // still counts as loaded. The outside observer is told true only on success with data.
        getAchievementSummaryTask.asLiveData().observe(owner) {

            if (it.hasResult()) {
                achievementsData = if (it.isSuccess() && it.data != null) {
                    observer.onChanged(true)
                    AchievementsData(it.data!!, needToFocusAchievement)
                } else {
                    AchievementsData()
                }
                updateGamerProfileContentList()
            }
        }

        // These subscriptions have empty bodies. Their results are not used by this class.
        addAchievementItemToLoginUserTask.asLiveData().observe(owner) {}
        checkConditionToOpenAchievementBadgeTask.asLiveData().observe(owner) {}
    }

    fun observeUpdateResult(lifecycleOwner: LifecycleOwner) {
        updatePlayLogDataTask.asLiveData().observe(lifecycleOwner) { result ->
            when (result.status) {
                // On success, the returned data logs its own event. Loading and other states are
                // ignored.
                Status.SUCCESS -> result.data?.logEvent()
                Status.ERROR -> {
                    // The dialog appears only for a missing permission, and only once per process
                    // because the flag is shared.
                    if (result.error == ErrorType.NO_PERMISSION && isFirstUsageDataPermissionPopup) {
                        onShowUsageDataPermissionDialog?.invoke(Unit)
                        isFirstUsageDataPermissionPopup = false
                    }
                }
                else -> {/* Not process. */ }
            }
        }
    }

    fun observePlayHistoryData(lifecycleOwner: LifecycleOwner) {
        // The combined result's data holds three values. The first is a pair of total time and
        // game count, the second is the play time list, and the third is the favorite genres.
        getHistoryTotalPlayTimeTask.combineLatestResultWith(
            getHistoryTotalPlayTimeListTask,
            getFavoriteGenreTask
        ).observe(lifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    result.data?.let { dataSet ->
                        val totalPlayData = dataSet.first

                        val top3List = dataSet.second
                        val favoriteGenre = dataSet.third

                        totalPlayData?.let { totalData ->
                            val gameCount = totalData.second
                            // With a game count of zero, the section is filled with zeros. The
                            // play time block is then left out of the list, but it no longer
                            // blocks publishing.
                            if (gameCount < 1) {
                                totalPlayTimeWithTop3 =
                                    TotalPlayTimeWithTop3(
                                        totalTime = 0,
                                        totalGameCount = 0,
                                        games = listOf()
                                    )
                            } else {
                                // If the list is null while the count is positive, the field keeps
                                // its previous value and may stay null. For example, a total of
                                // (7200, 4) with five games gives totalTime 7200, count 4 and the
                                // first three games.
                                top3List?.let { top3List ->
                                    totalPlayTimeWithTop3 =
                                        TotalPlayTimeWithTop3(
                                            totalTime = totalData.first,
                                            totalGameCount = gameCount,
                                            games = top3List.take(3)
                                        )
                                }
                            }
                        }

                        // A null genre result becomes an empty FavoriteGenres with count 0, which
                        // is treated as loaded but hidden.
                        favoriteGenreData = favoriteGenre?: FavoriteGenres(0, listOf())
                    }

                    updateGamerProfileContentList()
                }
                // An error fills both sections with zero values so the list can still be
                // published.
                Status.ERROR -> {
                    totalPlayTimeWithTop3 =
                        TotalPlayTimeWithTop3(
                            totalTime = 0,
                            totalGameCount = 0,
                            games = listOf()
                        )
                    favoriteGenreData = FavoriteGenres(0, listOf())
                    updateGamerProfileContentList()
                }
                else -> {
                    // Not processed
                }
            }
        }
    }

    fun observeUserScores(lifecycleOwner: LifecycleOwner) {
        // Loading states are skipped because of hasResult.
        getUserScoreListTask.asLiveData().observe(lifecycleOwner) {

            if (it.hasResult()) {
                // The list is cut to at most five records. Null data still creates a non-null
                // section holding null.
                instantPlaysRecordsData =if (it.data != null) {
                    InstantPlaysRecordsData(it.data!!.take(INSTANT_PLAYS_RECORDS_MAX_COUNT))
                } else {
                    InstantPlaysRecordsData(null)
                }
                updateGamerProfileContentList()
            }
        }
    }

    // The list is published only once every section has been loaded.
    private fun updateGamerProfileContentList() {
        // Sections are appended in a fixed order, each followed by a bottom subheader. Play time
        // and genre are added only when their game count is above zero, but they must still be
        // non-null for the list to be published.
        val items = arrayListOf<Any>()
        profileData?.also { profile ->
            items.add(profile)
            items.add(BasicListSubheader.createBottomSubheader())

            totalPlayTimeWithTop3?.also { totalPlayTime ->
                if (totalPlayTime.totalGameCount > 0) {
                    items.add(totalPlayTime)
                    items.add(BasicListSubheader.createBottomSubheader())
                }
                favoriteGenreData?.also { favoriteGenre ->
                    if (favoriteGenre.totalGameCount > 0) {
                        items.add(favoriteGenre)
                        items.add(BasicListSubheader.createBottomSubheader())
                    }
                    achievementsData?.also { achievements ->
                        items.add(achievements)
                        items.add(BasicListSubheader.createBottomSubheader())

                        instantPlaysRecordsData?.also { instantPlaysRecords ->
                            items.add(instantPlaysRecords)
                            items.add(BasicListSubheader.createBottomSubheader())

                            // The progress indicator is hidden before the visibility callback
                            // runs.
                            onHideProgress?.invoke(Unit)

                            if (items.isNotEmpty()) {
                                onShowItems?.invoke(Unit)
                            } else {
                                onShowNoItems?.invoke(Unit)
                            }

                            // Because this uses setValue, this method must run on the main thread.
                            internalGamerContentsList.value = items
                        }
                    }
                }
            }
        }
    }

    fun checkSuccessAchievementMission(type: String, view: View) {
        // When the mission check reports success, the focus flag is set and the summary is
        // requested again. The new summary then rebuilds the achievements section with focus.
        AchievementUtil.checkSuccessAchievementMission(type, view) {
            needToFocusAchievement = true
            getAchievementSummaryTask.sendEvent(Unit)
        }
    }

    /**
     * The existing section objects are changed in place. The play time and genre sections have no
     * progress flag and are left unchanged.
     */
    fun setInProgressToItems(isInProgress: Boolean) {
        profileData?.isInProgress = isInProgress
        achievementsData?.isInProgress = isInProgress
        instantPlaysRecordsData?.isInProgress = isInProgress

        // The list is rebuilt as a new list, so observers receive the change.
        updateGamerProfileContentList()
    }

    fun startPlayTime() {
        navigator?.onStartPlayTime()
    }

    fun startDetail(item: GameItem) {
        navigator?.onStartDetail(item)
    }

    fun startCategory(genre: Genre) {
        // The "Etc" genre opens a category built from the names of every non-Etc genre in the
        // latest favorite genre result. If no result has loaded yet, an empty list is passed.
        if (genre.isEtc) {
            val genreNameList = arrayListOf<String>()
            getFavoriteGenreTask.asLiveData().value?.data?.genres?.forEach {
                if (!it.isEtc) {
                    genreNameList.add(it.name)
                }
            }
            // If no navigator is set, nothing happens.
            navigator?.onStartCategory(genreNameList)
        } else {
            navigator?.onStartCategory(genre)
        }
    }
}
