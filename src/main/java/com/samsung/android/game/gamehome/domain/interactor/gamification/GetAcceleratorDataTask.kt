/*
 * Exposes the accelerator data, which GameLauncherSettings keeps as a JSON string, as LiveData
 * that re-emits when that setting changes. The setting observer is registered in init and
 * unregistered in onRelease, so every instance should be released. doTask observes the key, and
 * createSwitchMap passes each string through parseAcceleratorData before posting it as success.
 */
package com.samsung.android.game.gamehome.domain.interactor.gamification

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetAcceleratorDataTask(param: Unit? = null) :
    UseCase<Resource2<AcceleratorData>, Unit>(param) {

    private val gameLauncherSettings: GameLauncherSettings by inject()

    init {
        // Registration happens at construction, before doTask runs; onRelease undoes it.
        gameLauncherSettings.registerSettingObserver()
    }

    override fun onRelease() {
        super.onRelease()
        gameLauncherSettings.unregisterSettingObserver()
    }


    /**
     * An empty string yields AcceleratorData(0L, 0L) rather than a parse. Non-empty text goes to
     * Gson, which throws JsonSyntaxException on malformed JSON.
     */
    fun parseAcceleratorData(stringData: String): AcceleratorData {
        return if (stringData.isEmpty()) {
            AcceleratorData(0L, 0L)
        } else {
            Gson().fromJson(stringData, AcceleratorData::class.java)
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<AcceleratorData>> {
        // The value stored now is read with getStringValue and passed to observeStringValue as its
        // second argument.
        return createSwitchMap(
            gameLauncherSettings.observeStringValue(
                KEY_ACCELERATOR_DATA, gameLauncherSettings.getStringValue(KEY_ACCELERATOR_DATA)
            )
        ) { strData, _ ->
                    val accelerator = parseAcceleratorData(strData)
                    // Every emission is posted as success; a parse exception from
                    // parseAcceleratorData is not caught here.
                    liveData.postValue(
                        Resource2.success(
                            accelerator
                        )
                    )
                }
    }

    private companion object {
        /** The setting the gamification use cases keep the accelerator data under (as JSON). */
        const val KEY_ACCELERATOR_DATA = "pref_data_accelerator_item"
    }
}
