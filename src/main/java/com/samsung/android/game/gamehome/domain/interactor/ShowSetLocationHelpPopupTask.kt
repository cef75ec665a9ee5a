/*
 * Decides on an IO thread whether a one-time tip should be shown. It posts a loading state first,
 * then either an error naming the first check that failed or, after a one-second delay, success.
 * Each call disposes the previous timer before checking, so only the latest call's timer can fire.
 * A false parameter works as a cancel. Success also marks the tip as shown, so later calls end
 * with ALREADY_SHOWN.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.Application
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

class ShowSetLocationHelpPopupTask @JvmOverloads constructor(
    initValue: Boolean? = null
) : UseCase<Resource<Unit>, Boolean>(initValue) {
    private val appContext by inject<Application>()
    private val settingProvider by inject<GameLauncherSettingProvider>()
    private val gameItemRepository by inject<GameItemRepository>()

    /**
     * Holds the pending delay from the latest call; disposeTimer() and release() clear it.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Emits once after one second. Each subscribe starts a fresh countdown, so the same instance
     * is reused for every call.
     */
    private val timerObservable = Observable.timer(1, TimeUnit.SECONDS)

    override fun doTask(parameter: Boolean): LiveData<Resource<Unit>> {
        // Set synchronously so observers see loading before the background checks run. Later
        // updates come from other threads and use postValue.
        liveData.value = Resource.loading(null)
        onIoThread {
            // Runs before every check so an earlier pending timer cannot post success after a
            // cancel or a failed recheck.
            disposeTimer()
            if (!parameter) {
                GLog.d("set cancel timer")
                liveData.postValue(Resource.error(ErrorType.CANCEL_TIMER))
                return@onIoThread
            }
            if (!PlatformUtil.overSep9_0(appContext)) {
                liveData.postValue(Resource.error(ErrorType.NOT_SUPPORTED_SEP_VERSION))
                return@onIoThread
            }
            if (settingProvider.isNewGamesLocationSmartTipShown()) {
                GLog.d("This popup has already shown")
                liveData.postValue(Resource.error(ErrorType.ALREADY_SHOWN))
                return@onIoThread
            }
            if (!settingProvider.hasAddedGameItemAfterInit()) {
                GLog.d("Game is not added after init")
                liveData.postValue(Resource.error(ErrorType.GAME_IS_NOT_ADDED))
                return@onIoThread
            }
            // Requires at least five non-removed items: 4 gives this error, while 5 continues.
            if (gameItemRepository.getListExceptRemoved().size <= 4) {
                GLog.d("game item count is under 5")
                liveData.postValue(Resource.error(ErrorType.GAME_ITEM_COUNT_IS_UNDER_5))
                return@onIoThread
            }
            // If nothing disposes this first, success is posted and the shown flag is saved one
            // second later.
            timerDisposable = timerObservable.subscribe {
                liveData.postValue(Resource.success(Unit))
                settingProvider.setNewGamesLocationSmartTipShown(true)
            }
        }
        return liveData
    }

    private fun disposeTimer() {
        timerDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    override fun release() {
        // Stops a pending timer so it cannot post or save the flag after release.
        disposeTimer()
        super.release()
    }

    enum class ErrorType : IErrorType {
        CANCEL_TIMER,
        ALREADY_SHOWN,
        GAME_IS_NOT_ADDED,
        GAME_ITEM_COUNT_IS_UNDER_5,
        NOT_SUPPORTED_SEP_VERSION
    }
}
