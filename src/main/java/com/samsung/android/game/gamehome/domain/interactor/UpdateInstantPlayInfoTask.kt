/*
 * Refreshes instant play settings from the server, but only on restricted devices or when the
 * settings report an instant play override. doTask either sets success at once or runs the
 * repository fetch through runUseCase, which hands each result to handleInstantPlayResult. That
 * method posts a Resource for every status it handles. A successful response goes through
 * handleInstantPlayResponse, which stores the URLs, the content timestamp and the test data, and
 * finally calls syncInstantPlay.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplay.InstantPlayInfoResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.syncInstantPlay
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.hasInstantPlayOverride
import com.samsung.android.game.gamehome.usecase.runUseCase
import com.samsung.android.game.gamehome.utility.isRestrictedDevice
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class UpdateInstantPlayInfoTask(initValue: Unit) :
   UseCase<Resource<Unit>, Unit>(initValue) {
   private val gameLauncherRepository by inject<GameLauncherServiceRepository>()
   private val gameLauncherSettings by inject<GameLauncherSettings>()

   fun isRestrictedMode(): Boolean {
      return isRestrictedDevice()
   }

   override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
      // Without a pending update the info is reported as up to date right away
      if (isRestrictedMode().not() && gameLauncherSettings.hasInstantPlayOverride().not()) {
         setResult(Resource.success(Unit))
         return liveData
      }

      runUseCase(gameLauncherRepository.fetchInstantPlayInfo()) {
         handleInstantPlayResult(it)
      }
      return liveData
   }

   private fun handleInstantPlayResult(resource: Resource<InstantPlayInfoResponse?>) {
      when (resource.status) {
         ResourceStatus.LOADING -> {
            postResult(Resource.loading())
         }

         ResourceStatus.ERROR -> {
            postResult(Resource.error(resource.exception))
         }

         ResourceStatus.SUCCESS -> {
            val response =
               resource.data ?: run {
                  postResult(Resource.error(NetworkNoDisplayDataException()))
                  return
               }

            handleInstantPlayResponse(response)
            postResult(Resource.success(Unit))
         }

         else -> {}
      }

   }

   private fun handleInstantPlayResponse(
      response: InstantPlayInfoResponse,
   ) {
      gameLauncherSettings.setInstantPlayUrl(response.instantPlayUrl)
      gameLauncherSettings.setInstantPlayTestUrl(response.instantPlayTestUrl)

      // The comparison must run before the timestamp is stored below. With 100 stored and a
      // response of 150, the new-content flag is set and 150 is stored. A response of 100 leaves
      // the flag as it was rather than clearing it.
      if (gameLauncherSettings.latestContentTimestamp < response.latestContentTimestamp) {
         gameLauncherSettings.setNewContent(true)
      }

      gameLauncherSettings.setLatestContentTimestamp(response.latestContentTimestamp)
      // A null test or segment id leaves the stored value as it is.
      response.testId?.let(gameLauncherSettings::setTestId)
      response.segmentId?.let(gameLauncherSettings::setSegmentId)

      // Runs after every setter above, so it sees the new URLs, timestamp and ids.
      gameLauncherSettings.syncInstantPlay()
   }
}
