/*
 * Holds the main screen's shared state, which survives configuration changes: status-bar and
 * library flags, LiveData values, one-shot events and background tasks. Screens write through
 * update, set and publish methods and read through observe methods bound to a LifecycleOwner. Each
 * one-shot event is a MutableLiveData<Void?> that starts with a stored null. Publishing writes
 * null again, and EventObserver drops the delivery made on subscription. The gamer-profile badge
 * is a MediatorLiveData that ORs three flags, which task results feed once
 * observeGamerProfileBadge has been called. The task fields are created with the ViewModel and
 * released together in onCleared.
 */
package com.samsung.android.game.gamehome.ui.main.home

import android.app.Application
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.view.WindowInsets
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.discord.domain.GetDiscordOnlineUsersTask
import com.samsung.android.game.gamehome.domain.interactor.AddAchievementItemToLoginUserTask
import com.samsung.android.game.gamehome.domain.interactor.CheckConditionToOpenAchievementBadgeTask
import com.samsung.android.game.gamehome.domain.interactor.GetAchievementNewReadCountTask
import com.samsung.android.game.gamehome.domain.interactor.GetAppSuspendChangedTask
import com.samsung.android.game.gamehome.domain.interactor.GetUserProfileTask
import com.samsung.android.game.gamehome.domain.interactor.GetUserScoreNewBadgeTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.PackageUninstalledTask
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getMovedBookmarkPackageNameListStrAsLiveData
import com.samsung.android.game.gamehome.ui.main.home.model.RecentAppInfo
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentGameItem
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentItem
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.lifecycle.SafeMutableLiveData
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Status
import org.koin.core.component.KoinComponent
import kotlin.jvm.functions.Function1

/**
 * KoinComponent lets the featureProvider, settingProvider and gameLauncherSettings fields resolve
 * through getKoin().inject(), which is lazy, so each is looked up on first access rather than
 * passed into the constructor.
 */
class MainViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /*
     * FeatureProvider
     */
    private val featureProvider: FeatureProvider by getKoin().inject()

    /**
     * Stays NOT_INITIALIZED until an update method runs, and returns to it after
     * initStatusBarState; refreshUiVisibility then asks the screen to apply whichever state is
     * current.
     */
    var statusBarVisibleState = StatusBarVisibleState.NOT_INITIALIZED
        private set

    var prevHomeBackgroundDrawable: Drawable? = null

    /*
     * BottomSheet LiveData
     */
    val bottomSheetNewState = MutableLiveData<Int>()

    val bottomSheetSlideOffset = MutableLiveData<Float>()

    /**
     * Written only with the color in updateLibraryColor; it reads true before any color has been
     * set.
     */
    var isLibraryDarkColor = true
        private set

    /**
     * True when any of the three badge inputs is true; it is wired in init, so it exists before
     * any screen observes it.
     */
    val needToShowGamerProfileBadge = MediatorLiveData<Boolean>()

    private val mutableWindowInsets = MutableLiveData<WindowInsets>()

    val windowInsets: MutableLiveData<WindowInsets>
        get() = mutableWindowInsets

    private val mutablePreviousScreenSize = MutableLiveData<Size>()

    /**
     * Null until updatePreviousScreenSize first runs.
     */
    val previousScreenSize: Size?
        get() = mutablePreviousScreenSize.value

    private val mutableRecentAppInfo = MutableLiveData<RecentAppInfo>()

    val recentAppInfo: MutableLiveData<RecentAppInfo>
        get() = mutableRecentAppInfo

    /**
     * Holds no value until isLocateAppCanceled is first set; the getter reports that as false.
     */
    private val mutableLocateAppCanceled = MutableLiveData<Boolean>()
    /**
     * Sources for the publish/observe event pairs below; each starts with a stored null, which
     * EventObserver drops on subscription.
     */
    private val mutableLibraryOpen = MutableLiveData<Void?>(null)
    private val mutableDrawerOpen = MutableLiveData<Void?>(null)
    private val mutableAchievementD01Done = MutableLiveData<Void?>(null)
    private val mutableLibraryColor = SafeMutableLiveData<Int>(0)
    private val mutableLibraryMultiSelectModeOn = SafeMutableLiveData(false)
    /**
     * The three inputs merged by needToShowGamerProfileBadge; each starts false, and
     * observeGamerProfileBadge feeds them from task results.
     */
    private val mutableAchievementNewReadCount = SafeMutableLiveData(false)
    private val mutableUserProfileReset = SafeMutableLiveData(false)
    private val mutableGetUserScoreNewBadge = SafeMutableLiveData(false)

    var isLocateAppCanceled: Boolean
        get() = mutableLocateAppCanceled.value ?: false
        set(bCanceled) {
            mutableLocateAppCanceled.value = bCanceled
        }

    val libraryColor: SafeMutableLiveData<Int>
        get() = mutableLibraryColor

    val isLibraryMultiSelectMode: SafeMutableLiveData<Boolean>
        get() = mutableLibraryMultiSelectModeOn

    /*
     * TASK
     */
    internal val launchGameTask: LaunchGameTask by lazy {
        // Built on first use; asLiveData is called once during construction and its return value
        // is not kept. launchGame, launchGameTaskLiveData and onCleared all reach the task through
        // this lazy property.
        LaunchGameTask(null).apply { asLiveData() }
    }

    private val getAppSuspendChangedTask = GetAppSuspendChangedTask(Unit)

    private val getDiscordOnlineUsersTask = GetDiscordOnlineUsersTask()

    private val addAchievementItemToLoginUserTask = AddAchievementItemToLoginUserTask(Unit)

    private val checkConditionToOpenAchievementBadgeTask =
        CheckConditionToOpenAchievementBadgeTask(Unit)

    private val getAchievementNewReadCountTask = GetAchievementNewReadCountTask(Unit)
    private val getUserProfileTask = GetUserProfileTask(false)
    val getUserProfileTaskAsLiveData: LiveData<Resource2<UserProfile>> by lazy { getUserProfileTask.asLiveData() }

    private val getUserScoreNewBadgeTask = GetUserScoreNewBadgeTask(Unit)

    init {
        // Runs once per ViewModel instance, so a configuration change, which keeps the ViewModel,
        // does not call it again.
        ImageLoader.changeGradientSequenceOffset()
        initNeedToShowGamerProfileBadge()
    }

    override fun onCleared() {
        // Each task field is released before super.onCleared; the PackageUninstalledTask objects
        // made per removal are not held by this class.
        launchGameTask.release()
        getAppSuspendChangedTask.release()
        getDiscordOnlineUsersTask.release()
        addAchievementItemToLoginUserTask.release()
        checkConditionToOpenAchievementBadgeTask.release()
        getAchievementNewReadCountTask.release()
        getUserProfileTask.release()
        getUserScoreNewBadgeTask.release()
        super.onCleared()
    }

    private fun initNeedToShowGamerProfileBadge() {
        val liveDataCheckList = listOf(
            mutableAchievementNewReadCount,
            mutableUserProfileReset,
            mutableGetUserScoreNewBadge
        )

        for (liveData in liveDataCheckList) {
            // A change in any source recomputes from the current values of all three, so the
            // result is an OR: achievement true, reset false and score false give true, while
            // three false values give false.
            needToShowGamerProfileBadge.addSource(liveData) {
                var isGamerProfileNotificationVisible = false

                for (data in liveDataCheckList) {
                    // Compared with == true, so a null value counts as off.
                    if (data.value == true) {
                        isGamerProfileNotificationVisible = true
                        break
                    }
                }

                needToShowGamerProfileBadge.value = isGamerProfileNotificationVisible
            }
        }
    }

    fun updateWindowInsets(insets: WindowInsets) {
        // Stores the latest insets for observers of windowInsets.
        mutableWindowInsets.value = insets
    }

    fun initStatusBarState() {
        statusBarVisibleState = StatusBarVisibleState.NOT_INITIALIZED
    }

    fun updateStatusBarStateShown() {
        statusBarVisibleState = StatusBarVisibleState.SHOW
    }

    fun updateStatusBarStateHidden() {
        statusBarVisibleState = StatusBarVisibleState.HIDE
    }

    fun updatePreviousScreenSize(screenSize: Size) {
        mutablePreviousScreenSize.value = screenSize
    }

    /**
     * Position comes first here but goes second to forGame, after the title.
     */
    fun setRecentAppInfoAsGame(lastDataPosition: Int, gameTitle: String, packageName: String) {
        mutableRecentAppInfo.value =
            RecentAppInfo.forGame(gameTitle, lastDataPosition, packageName, true)
    }

    /**
     * Same shape as setRecentAppInfoAsGame, with the URL in place of the package name, built
     * through forFrvr.
     */
    fun setRecentAppInfoAsUrl(lastDataPosition: Int, gameTitle: String, url: String) {
        mutableRecentAppInfo.value =
            RecentAppInfo.forFrvr(gameTitle, lastDataPosition, url, true)
    }

    fun setRecentAppInfoAsDefaultCase() {
        mutableRecentAppInfo.value = RecentAppInfo.forDefaultCase(true)
    }

    /** The recent-game pager's page: a game's page names that game, any other page the default case. */
    fun requestUpdateRecentItem(item: RecentItem?, position: Int) {
        // A null item is not a RecentGameItem, so it also takes the default case.
        if (item is RecentGameItem) setRecentAppInfoAsGame(position, item.gameName, item.packageName)
        else setRecentAppInfoAsDefaultCase()
    }

    /** The recent-game screen's reload request (retry), read by its own observer. */
    val needToReload = MutableLiveData<Boolean>()

    fun updateNeedToReload(needToReload: Boolean) {
        // Observers are called even when the value is unchanged, because LiveData does not filter
        // out repeated values.
        this.needToReload.value = needToReload
    }

    /** The library bottom sheet's bounds on screen, set by the screen that holds the sheet. */
    val bottomSheetRectLiveData = MutableLiveData<Rect>()

    /**
     * A getter, so every read calls asLiveData again; the first read also builds launchGameTask.
     */
    val launchGameTaskLiveData: LiveData<Resource<Unit>> get() = launchGameTask.asLiveData()

    private val mutableMuteHighlight = MutableLiveData<Void?>(null)

    /** No recent game: the home takes the Galaxy Store item's background. */
    fun requestUpdateBackgroundForGalaxyStoreItem() {
        mutableRecentAppInfo.value = RecentAppInfo.forGalaxyStore(true)
    }

    /** A dynamic card's action asks to highlight the mute setting. */
    fun publishMuteHighlightEvent() {
        // Writing the same null again still dispatches, because LiveData does not compare values;
        // EventObserver forwards it as one event.
        mutableMuteHighlight.value = null
    }

    fun observeMuteHighlightEvent(lifecycleOwner: LifecycleOwner, observer: Observer<Void?>) {
        // Each call wraps the observer in a new EventObserver, so each subscription drops its own
        // first delivery. After an earlier publish, that dropped delivery is the stored value,
        // which keeps an old event from replaying on re-subscription.
        mutableMuteHighlight.observe(lifecycleOwner, EventObserver(observer))
    }

    /*
     * The tabbed main screen (MainActivity): state that outlives a configuration change.
     */
    /** The orientation the screen was last created in; 0 until the first creation stores one. */
    var savedOrientation = 0

    /** Set when the screen was recreated in another orientation; the Instant Plays tab consumes it. */
    var isOrientationChanged = false

    /** Whether a tab was shown since creation: the first one shown is not logged as a click. */
    var isTabSelectedBefore = false

    /** Asks the screen to apply [statusBarVisibleState] to the system bars. */
    val systemUiEvent = MutableLiveData<Event<Unit>>()

    fun refreshUiVisibility() {
        // A new Event object on each call, so repeated requests with the same Unit payload still
        // arrive as separate values.
        systemUiEvent.value = Event(Unit)
    }

    /**
     * The profile resource whose image the home background shows; null shows the default
     * animation. No task of this version loads the user's resources, so it stays null.
     */
    val userResource = MutableLiveData<UserResource?>(null)

    private val settingProvider: GameLauncherSettingProvider by getKoin().inject()
    private val gameLauncherSettings: GameLauncherSettings by getKoin().inject()

    /** The screen's tip popups. */
    val tooltipManager by lazy { TooltipManager(getApplication()) }

    /** Bookmarked apps that the library moved: each change asks the screen to announce them. */
    fun getBookmarkMovedEvent(): LiveData<String> =
        settingProvider.getMovedBookmarkPackageNameListStrAsLiveData()

    /**
     * The Instant Plays tab's state: whether it has new content, with the tooltip that
     * announces it ([TooltipManager.TOOLTIP_INSTANT_PLAYS]).
     */
    fun observeInstantPlaysState(lifecycleOwner: LifecycleOwner, onChanged: (Pair<Boolean, Int>) -> Unit) {
        gameLauncherSettings.observeInstantPlayNeedBadge().observe(lifecycleOwner) {
            // A null badge value counts as false; the second element is always the Instant Plays
            // tooltip id.
            onChanged(Pair(it == true, TooltipManager.TOOLTIP_INSTANT_PLAYS))
        }
    }

    fun publishLibraryOpenEvent() {
        mutableLibraryOpen.value = null
    }

    fun observeLibraryOpenEvent(lifecycleOwner: LifecycleOwner, observer: Observer<Void?>) {
        // Same pattern as the mute event: publishLibraryOpenEvent fires it and the initial null is
        // skipped.
        mutableLibraryOpen.observe(lifecycleOwner, EventObserver(observer))
    }

    fun publishDrawerOpenEvent() {
        mutableDrawerOpen.value = null
    }

    fun observeDrawerOpenEvent(lifecycleOwner: LifecycleOwner, observer: Observer<Void?>) {
        mutableDrawerOpen.observe(lifecycleOwner, EventObserver(observer))
    }

    fun publishAchievementD01DoneEvent() {
        mutableAchievementD01Done.value = null
    }

    fun observeAchievementD01DoneEvent(lifecycleOwner: LifecycleOwner, observer: Observer<Void?>) {
        mutableAchievementD01Done.observe(lifecycleOwner, EventObserver(observer))
    }

    fun observeLocateAppCanceled(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        // A plain observer, unlike the events above: once a value has been set, it is delivered on
        // subscription.
        mutableLocateAppCanceled.observe(lifecycleOwner, observer)
    }

    fun observeGamerProfileBadge(lifecycleOwner: LifecycleOwner) {
        // A count of 1 or more sets the flag: 0 gives false and 3 gives true.
        getAchievementNewReadCountTask.asLiveData().observe(
            lifecycleOwner,
            Observer { mutableAchievementNewReadCount.value = it >= 1 }
        )

        getUserProfileTaskAsLiveData.observe(
            lifecycleOwner,
            Observer {
                // Only a successful result with data updates the flag; other statuses and null
                // data leave the last value in place.
                when (it.status) {
                    Status.SUCCESS -> {
                        it.data?.let {
                            mutableUserProfileReset.value = it.reset
                        }
                    }
                    else -> {
                    }
                }
            }
        )

        getUserScoreNewBadgeTask.asLiveData().observe(
            lifecycleOwner,
            Observer {
                when (it.status) {
                    Status.SUCCESS -> {
                        it.data?.let {
                            // The task's boolean result is copied as is into the score badge
                            // input.
                            mutableGetUserScoreNewBadge.value = it
                        }
                    }
                    else -> {
                    }
                }
            }
        )
    }

    fun updateLibraryColor(color: Int, isDarkColor: Boolean) {
        // The flag is set before the color, so any observer run by the color write already sees
        // the matching dark flag.
        isLibraryDarkColor = isDarkColor
        mutableLibraryColor.value = color
    }

    fun observeLibraryColor(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        mutableLibraryColor.observe(lifecycleOwner, observer)
    }

    fun updateLibraryMultiSelectMode(isMultiSelectMode: Boolean) {
        mutableLibraryMultiSelectModeOn.value = isMultiSelectMode
    }

    fun observeLibraryMultiSelectMode(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        mutableLibraryMultiSelectModeOn.observe(lifecycleOwner, observer)
    }

    fun launchGame(anchorView: View, packageName: String) {
        // The anchor view travels in the event with the package name; the outcome arrives through
        // launchGameTaskLiveData.
        launchGameTask.sendEvent(LaunchAppTask.EventParams(packageName, anchorView))
    }

    fun observeAppSuspendChanged(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource2<Array<String>>>
    ) {
        // The task is added as an observer of the same owner's lifecycle before its LiveData is
        // observed, so it receives that owner's lifecycle callbacks too.
        lifecycleOwner.lifecycle.addObserver(getAppSuspendChangedTask)
        getAppSuspendChangedTask.asLiveData().observe(lifecycleOwner, observer)
    }

    fun observeAchievementTask(lifecycleOwner: LifecycleOwner) {
        // The observers are empty and their results are discarded; observing only keeps each
        // task's LiveData active while the owner is active.
        addAchievementItemToLoginUserTask.asLiveData().observe(lifecycleOwner, Observer { })
        checkConditionToOpenAchievementBadgeTask.asLiveData()
            .observe(lifecycleOwner, Observer { })
    }

    fun registerPackageChangedReceiver(lifecycleOwner: LifecycleOwner) {
        // The receiver object is not stored; it gets the application, the owner, null as its third
        // argument, and only the removal callback.
        PackageIntentReceiver(
            getApplication(),
            lifecycleOwner,
            null,
            // The receiver takes a Java-typed callback (kotlin.jvm.functions.Function1): an object, not a lambda.
            object : Function1<String, Unit> {
                override fun invoke(removedPackageName: String) {
                    // Each removed package starts its own PackageUninstalledTask, observed for a
                    // single result.
                    PackageUninstalledTask(removedPackageName).observeResultOnce(
                        Observer {
                            // A null or failed result is ignored; only success is logged.
                            if (it?.isSuccess() == true) GLog.d("Done")
                        }
                    )
                }
            }
        )
    }

    fun observeDiscordOnlineUsers(lifecycleOwner: LifecycleOwner, observer: Observer<String?>) {
        // When Discord is unsupported no observer is attached, so the caller's observer is never
        // called.
        if (!featureProvider.isDiscordSupported) {
            return
        }

        getDiscordOnlineUsersTask.asLiveData().observe(lifecycleOwner, Observer {
            // A null resource is skipped without notifying the observer.
            it ?: return@Observer

            // Null data counts as 0. Success with 5 gives "5", while success with 0 or any failure
            // gives null, which is still passed on.
            val onlineUsers = if (it.isSuccess() && (it.data ?: 0) > 0) {
                it.data.toString()
            } else {
                null
            }

            observer.onChanged(onlineUsers)
        })
    }

    fun requestDiscordOnlineUsers() {
        if (!featureProvider.isDiscordSupported) {
            return
        }

        // Gated like the observe method; the result reaches observers added by
        // observeDiscordOnlineUsers.
        getDiscordOnlineUsersTask.sendEvent(Unit)
    }

    fun requestUserProfileFromServer() {
        // The task was created with false and this request sends true. The result reaches
        // getUserProfileTaskAsLiveData and, once observeGamerProfileBadge is active, the reset
        // badge input.
        getUserProfileTask.sendEvent(true)
    }

    // Skips the initial value delivered on subscription, forwarding only later events.
    private class EventObserver(private val eventObserver: Observer<Void?>) :
        Observer<Void?> {
        /**
         * The skip is spent after the first call, so one instance serves only one subscription.
         */
        private var isFirst = true

        override fun onChanged(value: Void?) {
            // The first call carries the value already stored in the source, delivered when
            // observation starts.
            if (isFirst) {
                isFirst = false
            } else {
                // Forwards null, because the events carry no payload.
                eventObserver.onChanged(null)
            }
        }
    }
}
