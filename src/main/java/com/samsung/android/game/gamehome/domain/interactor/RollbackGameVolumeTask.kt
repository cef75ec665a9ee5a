/*
 * Sets the application volume of the game package passed to the constructor to 100 through the
 * sound assistant manager, running the call on an IO thread and then posting success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.utility.extension.setApplicationVolume
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.media.SemSoundAssistantManager

import kotlin.jvm.JvmOverloads

import org.koin.core.component.inject

class RollbackGameVolumeTask @JvmOverloads constructor(initValue: String?) :
    UseCase<Resource<Unit>, String>(initValue) {
    private val packageManager by inject<PackageManager>()
    private val semSoundAssistantManager by inject<SemSoundAssistantManager>()

    override fun doTask(packageName: String): LiveData<Resource<Unit>> {
        onIoThread {
            // Because this runs on the IO thread, the result is sent with postValue and arrives
            // only after the volume call returns.
            packageManager.setApplicationVolume(semSoundAssistantManager, packageName, 100)
            liveData.postValue(Resource.success(Unit))
        }
        return liveData
    }
}
