/*
 * Marks a promotion as removed by storing its id with a package name in GameLauncherSettings. An
 * empty id is rejected on the calling thread with a WrongParamException error. Otherwise the
 * settings write runs on an IO thread, and success(true) is posted after it.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.addRemovedPromotion
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException

class RemovePromotionTask(eventParam: EventParam? = null) : UseCase<Resource2<Boolean>, RemovePromotionTask.EventParam>(eventParam) {
    /**
     * The package name is stored along with the promotion id.
     */
    data class EventParam(val promotion: Promotion, val packageName: String)

    private val settings: GameLauncherSettings by lazy {
        getKoin().get()
    }

    override fun doTask(eventValue: EventParam): LiveData<Resource2<Boolean>> {
        // postValue delivers asynchronously. If loading and the error are posted back to back
        // before the main thread runs, LiveData may dispatch only the error.
        liveData.postValue(Resource2.loading())

        // Only emptiness is checked here, and a rejected promotion leaves settings untouched.
        if (eventValue.promotion.id.isEmpty()) {
            Logger.e("Promotion Id is invalid")
            liveData.postValue(Resource2.error<Boolean>(WrongParamException()))
        } else {
            onIoThread {
                settings.addRemovedPromotion(eventValue.promotion.id, eventValue.packageName)
                liveData.postValue(Resource2.success(true))
            }
        }
        return liveData
    }

}
