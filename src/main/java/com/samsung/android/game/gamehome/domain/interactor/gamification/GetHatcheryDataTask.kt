/*
 * Exposes the hatchery state, which GameLauncherSettings keeps as a JSON string, as LiveData that
 * re-emits when that setting changes. It is imported under the alias GamificationState. The
 * observer lifecycle matches the accelerator task: it is registered in init and unregistered in
 * onRelease. doTask maps each string through parseHatcheryData and posts it as success.
 */
package com.samsung.android.game.gamehome.domain.interactor.gamification

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData as GamificationState
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetHatcheryDataTask(param: Unit? = null) : UseCase<Resource2<GamificationState>, Unit>(param) {

    private val gameLauncherSettings: GameLauncherSettings by inject()

    init {
        // Registration happens at construction; onRelease must run to undo it.
        gameLauncherSettings.registerSettingObserver()
    }

    override fun onRelease() {
        super.onRelease()
        gameLauncherSettings.unregisterSettingObserver()
    }


    /**
     * An empty string yields null instead of a default object, so the success value posted below
     * may carry null. Non-empty text is parsed by Gson, which throws on malformed JSON.
     */
    fun parseHatcheryData(stringData: String): GamificationState? {
        return if (stringData.isEmpty()) {
            null
        } else {
            Gson().fromJson(stringData, GamificationState::class.java)
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<GamificationState>> {
        // The value stored now is read with getStringValue and passed to observeStringValue as its
        // second argument.
        return createSwitchMap(
            gameLauncherSettings.observeStringValue(
                KEY_HATCHERY_DATA, gameLauncherSettings.getStringValue(KEY_HATCHERY_DATA)
            )
        ) { strData, _ ->
                    val state = parseHatcheryData(strData)
                    // Every emission is posted as success, including the null case from an empty
                    // setting.
                    liveData.postValue(
                        Resource2.success(
                            state
                        )
                    )
                }

    }

    private companion object {
        /** The setting the hatching egg's state is kept under (as JSON), beside the accelerator's. */
        const val KEY_HATCHERY_DATA = "pref_data_hatchery_item"
    }
}
