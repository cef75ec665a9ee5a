/*
 * Runs a chain of account checks when an activity starts. It first asks whether the user is a
 * restricted child; if so, it shows a restriction dialog and stops there. Otherwise it fetches
 * Samsung account sign-in data, publishes it on the bus and starts the popup manager. It then
 * either syncs changed user network data or resets account data, depending on which exception was
 * returned. Each step is started only from inside the previous task's observer, so the callbacks
 * fix the order.
 */
package com.samsung.android.game.gamehome.ui.main.home.bigdata

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.domain.CheckNeedToRestrictChildrenTask
import com.samsung.android.game.gamehome.account.domain.GetSamsungAccountSignInDataTask
import com.samsung.android.game.gamehome.account.domain.ResetAccountDataTask
import com.samsung.android.game.gamehome.account.model.SignInData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.domain.interactor.UpdateAcceptanceStatusTask
import com.samsung.android.game.gamehome.domain.interactor.UpdateChangedUserNetworkDataListTask
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper
import com.samsung.android.game.gamehome.ui.oobe.StartPopUpManager
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.ChildrenRestrictionDialog
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.context.GlobalContext

class UserCheckingProcessHelper(private val activity: AppCompatActivity) {
    /**
     * Assigned only in initPopupManager, before the acceptance observer reads it, so it is set
     * once sign-in loading has ended.
     */
    private lateinit var startPopupManager: StartPopUpManager

    /**
     * The provider is used only by the children restriction dialog; sign-in handling never sees
     * it.
     */
    fun start(gameLauncherSettingProvider: GameLauncherSettingProvider) {
        CheckNeedToRestrictChildrenTask(Unit).observeResultOnce(
            (Observer { result ->
                if (result.hasResult()) {
                    val resultData = result.data
                    // Null data counts as not a child, so the flow goes on to the sign-in fetch.
                    if (resultData?.isChildren == true) {
                        ChildrenRestrictionDialog.show(
                            activity,
                            gameLauncherSettingProvider,
                            resultData.ageLimit
                        )
                    } else {
                        updateSamsungAccountSignInData()
                    }
                }
            })
        )
    }

    private fun updateSamsungAccountSignInData() {
        GetSamsungAccountSignInDataTask(Unit).observeResultOnce(
            (Observer {
                if (!it.isLoading()) {
                    // Publishes null when there is no account data, for example on failure;
                    // otherwise it pairs the guid with the access token from the Koin-registered
                    // AccountSettings.
                    LiveDataBusHelper.publishSamsungAccountSignInEvent(it.data?.let { account ->
                        SignInData(account.guid, GlobalContext.get().get<AccountSettings>().accessToken)
                    })
                    // Runs once loading has ended, for success and failure alike.
                    initPopupManager()

                    if (it.isSuccess()) {
                        checkUserNetworkChangedData()
                    } else {
                        // Only these two exceptions lead to a reset; any other one returns from
                        // the observer with no further action.
                        when (it.exception) {
                            is AccountProcessingToDeleteUserDataException -> {
                                // The reset result is ignored, and the toast is shown without
                                // waiting for it.
                                resetAccountData { }
                                ToastUtil.showToast(
                                    activity,
                                    R.string.samsung_account_delete_data_processing
                                )
                            }
                            is AccountInvalidAcceptanceException -> {
                                // The acceptance status is updated with true only after the reset
                                // has returned its result.
                                resetAccountData {
                                    UpdateAcceptanceStatusTask(true).observeResultOnce(Observer { })
                                }
                            }
                            else -> return@Observer
                        }
                    }
                }
            })
        )
    }

    private fun initPopupManager() {
        startPopupManager = StartPopUpManager(activity)
        // The startup flow restarts once this update stops loading, whether it succeeded or
        // failed.
        UpdateAcceptanceStatusTask().observeResultOnce(
            (Observer {
                if (!it.isLoading()) {
                    startPopupManager.restartStartupFlow()
                }
            })
        )
    }

    private fun checkUserNetworkChangedData() {
        UpdateChangedUserNetworkDataListTask(Unit).observeResultOnce(
            (Observer {
                // Only a missing user information error resets the account; other outcomes are
                // ignored.
                if (it.exception is AccountNoUserInformationException) resetAccountData { }
            })
        )
    }

    /**
     * Lets each caller decide what to do with the reset result.
     */
    private fun resetAccountData(onResult: (Resource2<Unit>) -> Unit) {
        ResetAccountDataTask(Unit).observeResultOnce(Observer { onResult(it) })
    }
}
