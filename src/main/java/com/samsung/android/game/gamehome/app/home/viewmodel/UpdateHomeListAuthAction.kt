/*
 * Posts to the view model whether the given status has user type IP1_AND_IP2, using postValue so
 * any thread may call it.
 */
package com.samsung.android.game.gamehome.app.home.viewmodel

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.IpUserType
import instantplay.IpUserStatus

class UpdateHomeListAuthAction(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(auth: IpUserStatus) {
        viewModel.ip1AndIp2UserLiveData.postValue(auth.ipUserType == IpUserType.IP1_AND_IP2)
    }
}
