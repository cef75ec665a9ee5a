/*
 * Chains two sign-in tasks: CheckNeedToRefreshSignInTask is observed once, and
 * GetSamsungAccountSignInDataTask is created and observed once only when that result is a success.
 */
package com.samsung.android.game.gamehome.service.work

import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.account.domain.GetSamsungAccountSignInDataTask
import com.samsung.android.game.gamehome.domain.interactor.CheckNeedToRefreshSignInTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce

object SignInDataUpdateWork {
    fun update() {
        val checkNeedToRefreshSignInTask = CheckNeedToRefreshSignInTask(Unit)
        checkNeedToRefreshSignInTask.observeResultOnce(Observer { resource ->
            if (resource.isSuccess()) {
                val getSamsungAccountSignInDataTask = GetSamsungAccountSignInDataTask(Unit)

                getSamsungAccountSignInDataTask.observeResultOnce(Observer {
                })
            }
        })
    }
}
