/*
 * Drives the welcome agreement screen: it decides whether the screen is still needed, shows the
 * host's start-up page, stores the user's agreements and then tells the host how to close.
 * checkLaunchState is expected to run first, because the isFromOutside value it records picks the
 * closing signal once the terms task reports back. goToStartActivityAfterFinishingTasks writes the
 * marketing, hidden-icon and terms choices in that order. Only the terms task's completion raises
 * one of two Boolean flags, and both are merged into the single finish stream the host watches.
 * The logging methods read refererDetail, which stays empty until setRefererDetail is called.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.flow.switching.SettingsRepositoryOps

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.domain.interactor.GetGosGamePackageNameListTask
import com.samsung.android.game.gamehome.domain.interactor.GetOrderedWelcomePackageDataListTask
import com.samsung.android.game.gamehome.domain.interactor.SetMarketingAcceptanceTask
import com.samsung.android.game.gamehome.domain.interactor.SetTncAndPpAcceptanceTask
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isNewUser
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isWithInMonthUser
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.NotificationListenerHelper
import com.samsung.android.game.gamehome.utility.resource.GosErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WelcomeViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Each injected dependency is resolved through Koin on first access, not at construction.
     */
    private val settingProvider: GameLauncherSettingProvider by inject()
    private val featureProvider: FeatureProvider by inject()
    private val settingsRepository: SettingsRepositoryOps by inject()

    /**
     * Written only by setIsFromOutside, which checkLaunchState calls; read once the terms task
     * completes.
     */
    private var isFromOutside = false
    private val sendOkAndFinishLiveData = MutableLiveData<Boolean>()
    private val sendGoToStartActivityAndFinishLiveData = MutableLiveData<Boolean>()

    /**
     * Passed to every WelcomeLogger call, so pages logged before setRefererDetail carry an empty
     * value.
     */
    private var refererDetail = ""

    // The host activity's side (ui/oobe/welcome/WelcomeActivity): it closes on finishEvent, which
    // either agreement flag or the bottom sheet's notifyFinishActivityEvent fires.
    private val finishActivityLiveData = MediatorLiveData<Boolean>().apply {
        // Both sources forward their value unchanged, so the finish stream emits the same true
        // that either flag receives.
        addSource(sendOkAndFinishLiveData) { value = it }
        addSource(sendGoToStartActivityAndFinishLiveData) { value = it }
    }
    private var startupCallback: (() -> Unit)? = null
    /**
     * Identity hash of the activity that last showed the start-up page; null until it has been
     * shown once.
     */
    private var startupShownIn: Int? = null
    private var checkBoxChecked = false

    /**
     * Brings the notification listener's binding in line with the current settings before the
     * screen starts.
     */
    fun prepareLaunch() = updateNotificationListenerEnableState()

    fun finishEvent(): LiveData<Boolean> = finishActivityLiveData

    fun notifyFinishActivityEvent() {
        finishActivityLiveData.value = true
    }

    fun setStartupCallback(callback: () -> Unit) {
        startupCallback = callback
    }

    /**
     * Nothing left to agree to closes the screen; otherwise the start-up page (the host's callback)
     * shows once per host activity, however often it resumes (a recreated host dismisses its
     * fragments, so it gets the page again). An internal call returns no result to an outside
     * caller.
     */
    fun checkLaunchState(callback: Activity, isInternalCall: Boolean) {
        setIsFromOutside(!isInternalCall)
        if (!needToShowWelcome()) {
            notifyFinishActivityEvent()
        } else if (startupShownIn != System.identityHashCode(callback) && !callback.isFinishing) {
            startupShownIn = System.identityHashCode(callback)
            setLastWelcomePageOpenTime()
            startupCallback?.invoke()
        }
    }

    fun isCheckBoxChecked() = checkBoxChecked

    fun setCheckBoxChecked(checked: Boolean) {
        checkBoxChecked = checked
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * The GOS package list is fetched first and its data feeds the ordering task. On failure the
     * observer gets a GOS_ERROR resource and the second task never runs.
     */
    fun observeOrderedWelcomePackageDataList(observer: Observer<Resource<Map<String, String>>>) {
        GetGosGamePackageNameListTask(Unit).observeResultOnce { gos ->
            if (gos.isSuccess()) GetOrderedWelcomePackageDataListTask(gos.data()).observeResultOnce { observer.onChanged(it) }
            else observer.onChanged(Resource.error(GosErrorType.GOS_ERROR))
        }
    }

    fun setIsFromOutside(fromOutside: Boolean) {
        isFromOutside = fromOutside
    }

    private fun sendResultAndFinish() {
        sendOkAndFinishLiveData.value = true
    }

    fun observeToSendResultAndFinish(owner: LifecycleOwner, observer: Observer<Boolean>) {
        // The observer is attached to the raw flag, not the merged stream, so
        // notifyFinishActivityEvent never reaches it.
        sendOkAndFinishLiveData.observe(owner, Observer { observer.onChanged(it) })
    }

    private fun sendGoToStartActivityAndFinish() {
        sendGoToStartActivityAndFinishLiveData.value = true
    }

    /**
     * Like observeToSendResultAndFinish, this sees only the start-activity flag.
     */
    fun observeGoToStartActivityAndFinish(owner: LifecycleOwner, observer: Observer<Boolean>) {
        sendGoToStartActivityAndFinishLiveData.observe(owner, Observer { observer.onChanged(it) })
    }

    fun setRefererDetail(detail: String) {
        refererDetail = detail
    }

    fun isNewUser(): Boolean {
        return settingProvider.isNewUser()
    }

    fun isWithInMonthUser(): Boolean {
        return settingProvider.isWithInMonthUser()
    }

    fun setLastWelcomePageOpenTime() {
        settingProvider.setLastWelcomePageOpenTime(System.currentTimeMillis())
    }

    /**
     * checkLaunchState asks this first, and a false result closes the screen.
     */
    fun needToShowWelcome(): Boolean {
        return settingProvider.needToShowWelcomePage()
    }

    fun updateNotificationListenerEnableState() {
        NotificationListenerHelper.updateListenerBindingState(getApplication(), settingsRepository)
    }

    /**
     * The referrer check takes precedence, so launchFrom is ignored when it matches. Otherwise
     * only an exact "HUN" returns "HUN", and null or any other value gives "Icon".
     */
    fun getRefererDetail(launchFrom: String?): String {
        return if (BigData.referrer == "com.sec.android.app.samsungapps") {
            "GS"
        } else {
            if (launchFrom == "HUN")
                "HUN"
            else
                "Icon"
        }
    }

    fun isHideGameSupported() = featureProvider.isHideGameSupported


    /************************** Logging Start ****************************/
    /************************** Logging Start ****************************/

    fun sendLoggingPageOpen(activity: Activity, type: WelcomeType, gameCount: Int? = null) {
        WelcomeLogger.pageOpen(
            activity,
            type,
            gameCount,
            refererDetail,
            isNewUser(),
            isWithInMonthUser()
        )
    }

    fun sendLoggingAfterAgree(
        isAppHiddenChecked: Boolean,
        type: WelcomeType,
        isMarketingAgreed: Boolean? = null,
        isPiAgreed: Boolean? = null
    ) {
        // The hide-icon consent is logged only when the feature exists and the box was ticked.
        if (isHideGameSupported() && isAppHiddenChecked) {
            WelcomeLogger.hideIconAgree(type, refererDetail, isNewUser(), isWithInMonthUser())
        }

        // A null isPiAgreed counts as not agreed, so no data-processing event is logged.
        if (isPiAgreed != null && isPiAgreed) {
            WelcomeLogger.dataProcessAgree(type, refererDetail, isNewUser(), isWithInMonthUser())
        }

        // This agree event is sent on every call, and isMarketingAgreed may be null.
        WelcomeLogger.agree(
            type,
            refererDetail,
            isNewUser(),
            isWithInMonthUser(),
            isMarketingAgreed
        )
    }

    /************************** Logging End ****************************/
    /************************** Logging End ****************************/


    fun goToStartActivityAfterFinishingTasks(
        isAppHiddenChecked: Boolean,
        piAgreed: Boolean = false,
        marketingAgreed: Boolean = false
    ) {
        /**********************************
         **********************************
         * 마케팅 정보 수신 동의
         **********************************
         **********************************/
        if (marketingAgreed) {
            // Declining writes nothing, so an earlier marketing acceptance is left as it is.
            setMarketingAgreed()
        }

        /**********************************
         **********************************
         * 앱 숨기기 사용 동의
         **********************************
         **********************************/
        if (isHideGameSupported()) {
            // When the feature is unsupported, the hidden-icons setting is not touched at all.
            doTaskToSetAppHiddenAgree(isAppHiddenChecked)
        }

        /**********************************
         **********************************
         * tnc & pp
         **********************************
         **********************************/
        doTaskToSetTncAndPp(piAgreed)
    }

    private fun setMarketingAgreed() {
        // The result is ignored and nothing waits for it, so it may finish before or after the
        // terms task.
        SetMarketingAcceptanceTask(true).observeResultOnce { /* noop */ }
    }

    private fun doTaskToSetAppHiddenAgree(isAppHiddenChecked: Boolean) {
        settingProvider.setGameIconsHidden(isAppHiddenChecked)
    }

    private fun doTaskToSetTncAndPp(piAgreed: Boolean) {
        // The terms version is recorded as agreed with a fixed number, whatever the user chose for
        // personal information.
        settingProvider.setTncUserAgreedVersion(
            true,
            200625
        )
        // Both local settings are written synchronously, before the asynchronous acceptance task
        // starts.
        settingProvider.setPersonalInformationProcessAgreed(piAgreed)

        val param = SetTncAndPpAcceptanceTask.EventParam(
            true,
            true,
            piAgreed
        )
        // The callback ignores the result's status, so the screen closes whether or not the task
        // succeeded.
        SetTncAndPpAcceptanceTask(param).observeResultOnce {
            onSetTncAndPpAcceptanceTaskFinished()
        }
    }

    private fun onSetTncAndPpAcceptanceTaskFinished() {
        // The listener binding is refreshed so it reflects the acceptance that was just stored.
        updateNotificationListenerEnableState()
        // Example: a launch from outside (isInternalCall false) sends OK back to the caller, while
        // an internal launch goes to the start activity.
        if (isFromOutside) {
            sendResultAndFinish()
        } else {
            sendGoToStartActivityAndFinish()
        }
    }
}
