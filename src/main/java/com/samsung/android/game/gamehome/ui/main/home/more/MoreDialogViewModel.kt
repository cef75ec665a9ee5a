package com.samsung.android.game.gamehome.ui.main.home.more

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.GetDiscordOnlineUsersTask
import com.samsung.android.game.gamehome.domain.interactor.GetAnnounceItemListTask
import com.samsung.android.game.gamehome.domain.interactor.GetNewReadBenefitItemCountTask
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Status
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoreDialogViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val gameLauncherSettingProvider: GameLauncherSettingProvider by inject()
    private val discordCommonInterface: DiscordCommonInterface by inject()
    private val menuListProvider = MoreMenuListProvider()

    /**
     * 더보기 메뉴 목록
     */
    lateinit var menuList: List<MoreMenuItem>
        private set

    /**
     * 더보기에 새 이벤트, 공지, 업데이트, Discord 온라인 유저 여부에 대한 LiveData
     */
    private var mutableHasNewBadge = MediatorLiveData<Boolean>()
    val hasNewBadge: LiveData<Boolean> get() = mutableHasNewBadge

    private val hasNewEvent = MutableLiveData(false)
    private val hasDiscordOnlineUser = MutableLiveData(false)
    private val hasNewNotice = MutableLiveData(false)
    private val hasNewVersion = MutableLiveData(false)

    /**
     * 메뉴별 배지 뷰를 표시하기 위해 사용
     */
    private val getNewReadBenefitItemCountTask by lazy { createGetNewReadBenefitItemCountTask() }
    private val getDiscordOnlineUsersTask by lazy { createGetDiscordOnlineUsersTask() }
    private val getAnnounceItemListTask by lazy { createGetAnnounceItemListTask() }

    /**
     * Reading each lazy task here creates it if it was never used, so release always runs on all
     * three.
     */
    override fun onCleared() {
        getNewReadBenefitItemCountTask.release()
        getAnnounceItemListTask.release()
        getDiscordOnlineUsersTask.release()
        super.onCleared()
    }

    /**
     * 배지의 text 값을 표시하거나 변경하기 위해 이 함수를 사용
     * @param activity MoreDialogViewModel을 적용한 BottomSheet를 띄우는 부모 액티비티
     */
    fun initialize(activity: AppCompatActivity) {
        menuList = menuListProvider.get(activity)
        // hasNewBadge reads this field on every access, so observe it only after initialize. A
        // reference taken earlier keeps the replaced mediator, which has no sources.
        mutableHasNewBadge = buildHasNewBadgeLiveData(menuList)
        observeBadgeTasks(activity, menuList)
    }

    /**
     * DiscordOnlineUser가 표시되는 메뉴가 있다면 갱신을 요청
     */
    fun requestDiscordOnlineUsersIfNeeded() {
        // menuList must be initialized first, or this throws UninitializedPropertyAccessException.
        // Without a Discord entry the lazy task is never created here.
        menuList.find { it.type == MoreMenuType.Discord } ?: return
        getDiscordOnlineUsersTask.sendEvent(Unit)
    }

    /**
     * onActivityResult 콜백을 DiscordCommonInterface에 전달
     * @param activity onActivityResult 콜백을 받는 부모 액티비티
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data intent object
     */
    fun handleOnActivityWithResult(
        activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?
    ) {
        discordCommonInterface.onActivityResult(activity, requestCode, resultCode, data)
    }

    /**
     * 더보기 메뉴 버튼에 표시되는 배지의 표시 여부를 갱신하기 위해
     * @param menuList 메뉴 아이템 리스트
     * @return 더보기 메뉴로 진입하는 버튼에 표시되는 배지의 표시 여부
     */
    private fun buildHasNewBadgeLiveData(menuList: List<MoreMenuItem>): MediatorLiveData<Boolean> {
        val liveDataList =
            menuList.mapNotNull { getBadgeLiveData(it.type) }
        return MediatorLiveData<Boolean>().apply {
            liveDataList.forEach { liveData ->
                addSource(liveData) {
                    // Each change recomputes the flag from every source, so the entry badge is the
                    // OR of all menu flags. For example, if Events is true and the others are
                    // false, the result is true. MediatorLiveData only forwards source changes
                    // while it has an active observer.
                    value = liveDataList.any { it.value == true }
                }
            }
        }
    }

    /**
     * 각 메뉴를 타입으로 식별해서 배지에 표시할 데이터를 LiveData를 반환
     * @param menuType 메뉴 타입
     * @return 메뉴별 배지 표시 여부
     */
    private fun getBadgeLiveData(menuType: MoreMenuType): LiveData<Boolean>? =
        when (menuType) {
            MoreMenuType.Settings -> hasNewVersion
            MoreMenuType.Events -> hasNewEvent
            MoreMenuType.Notices -> hasNewNotice
            MoreMenuType.Discord -> hasDiscordOnlineUser
            else -> null
        }

    /**
     * 각 메뉴별 배지의 text 값을 표시하거나 변경하기 위한 로직 설정
     * @param activity MoreDialogViewModel을 적용한 BottomSheet를 띄우는 부모 액티비티
     * @param menuList 메뉴 아이템 리스트
     */
    private fun observeBadgeTasks(activity: AppCompatActivity, menuList: List<MoreMenuItem>) {
        // distinct() keeps equal items from registering the same observer twice. Items are
        // compared by equality, not by type.
        menuList.distinct().forEach { menuItem ->
            when (menuItem.type) {
                MoreMenuType.Settings -> observeSettingsMenu(activity)
                MoreMenuType.Events -> observeEventsMenu(activity)
                MoreMenuType.Notices -> observeNoticesMenu(activity)
                MoreMenuType.Discord -> observeDiscordMenu(activity)
                else -> {}
            }
        }
    }

    /**
     * Launcher 업데이트 가능 여부에 따라 메뉴 항목의 배지 표시를 갱신
     * @param activity MoreDialogViewModel을 적용한 BottomSheet를 띄우는 부모 액티비티
     */
    private fun observeSettingsMenu(activity: AppCompatActivity) {
        // This is read once when initialize runs and is not observed. The Settings badge does not
        // change afterwards.
        val canUpdate = gameLauncherSettingProvider.canGameLauncherUpdate()
        hasNewVersion.value = canUpdate
        // Only the first item of this type gets the text. If there is no such item, only the flag
        // changes.
        menuList.find { it.type == MoreMenuType.Settings }?.badgeText?.value =
            if (canUpdate) activity.getString(R.string.n_badge) else null
    }

    /**
     * 이벤트 개수에 따라 메뉴 항목의 배지 표시를 갱신
     * @param activity MoreDialogViewModel을 적용한 BottomSheet를 띄우는 부모 액티비티
     */
    private fun observeEventsMenu(activity: AppCompatActivity) {
        getNewReadBenefitItemCountTask.asLiveData().observe(activity) { resource ->
            when (resource.status) {
                // Null data counts as 0, so no badge is shown. Loading states fall to else and
                // keep the previous badge.
                Status.SUCCESS -> updateEventsMenu(activity, (resource.data ?: 0) > 0)
                Status.ERROR -> {
                    // An error clears the flag and the badge text instead of leaving a stale
                    // badge.
                    updateEventsMenu(activity, false)
                }
                else -> {}
            }
        }
    }

    private fun updateEventsMenu(activity: AppCompatActivity, hasEvent: Boolean) {
        hasNewEvent.value = hasEvent
        menuList.find { it.type == MoreMenuType.Events }?.badgeText?.value =
            if (hasEvent) activity.getString(R.string.n_badge) else null
    }

    /**
     * IsNewState가 true인 공지가 있는 경우 배지 표시를 갱신
     * @param activity MoreDialogViewModel을 적용한 BottomSheet를 띄우는 부모 액티비티
     */
    private fun observeNoticesMenu(activity: AppCompatActivity) {
        getAnnounceItemListTask.asLiveData().observe(activity) { resource ->
            when (resource.status) {
                // The badge is shown only when at least one item has isNewState. A null or empty
                // list shows none.
                Status.SUCCESS -> updateNoticesMenu(
                    activity,
                    resource.data?.any { it.isNewState() } == true
                )
                Status.ERROR -> {
                    updateNoticesMenu(activity, false)
                }
                else -> {}
            }
        }
    }

    private fun updateNoticesMenu(activity: AppCompatActivity, hasNotice: Boolean) {
        hasNewNotice.value = hasNotice
        menuList.find { it.type == MoreMenuType.Notices }?.badgeText?.value =
            if (hasNotice) activity.getString(R.string.n_badge) else null
    }

    /**
     * Discord 온라인 유저 수가 있으면 해당 숫자를 배지에 표시하도록 갱신
     * @param activity MoreDialogViewModel을 적용한 BottomSheet를 띄우는 부모 액티비티
     */
    private fun observeDiscordMenu(activity: AppCompatActivity) {
        getDiscordOnlineUsersTask.asLiveData().observe(activity) { resource ->
            when (resource.status) {
                Status.SUCCESS -> updateDiscordMenu(resource.data ?: 0)
                // An error is treated as zero online users, which hides the badge.
                Status.ERROR -> updateDiscordMenu(0)
                else -> {}
            }
        }
    }

    /**
     * The count itself is the badge text. For example, 5 shows "5", while 0 or less sets null and
     * hides it.
     */
    private fun updateDiscordMenu(onlineUserCount: Int) {
        val hasOnlineUser = onlineUserCount > 0
        hasDiscordOnlineUser.value = hasOnlineUser
        menuList.find { it.type == MoreMenuType.Discord }?.badgeText?.value =
            if (hasOnlineUser) onlineUserCount.toString() else null
    }

    /** GetNewReadBenefitItemCountTask 객체 생성 */
    internal fun createGetNewReadBenefitItemCountTask(): GetNewReadBenefitItemCountTask =
        GetNewReadBenefitItemCountTask(Unit)

    /** GetAnnounceItemListTask 객체 생성 */
    internal fun createGetAnnounceItemListTask(): GetAnnounceItemListTask =
        GetAnnounceItemListTask(Unit)

    /** GetDiscordOnlineUsersTask 객체 생성 */
    internal fun createGetDiscordOnlineUsersTask(): GetDiscordOnlineUsersTask =
        GetDiscordOnlineUsersTask()
}
