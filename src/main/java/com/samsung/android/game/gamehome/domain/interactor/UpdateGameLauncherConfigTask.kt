/*
 * Refreshes launcher settings from the server config, unless the device is not restricted and the
 * settings already mark the feature update as done. doTask either posts success at once or
 * subscribes to the repository's app-version result, and handleConfigResult turns each status into
 * a Resource on liveData. A successful response writes the support switches, the feature flags
 * from featureKeyMap, the ad portion, the non-game list and the partner apps into settings, and
 * only then marks the update done. Callers get the outcome by observing the returned liveData,
 * which is filled by posts.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.feature.AdConfig
import com.samsung.android.game.gamehome.feature.FeatureFlag
import com.samsung.android.game.gamehome.feature.FeatureKeyChecker
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.AppCategory
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerAppItem
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class UpdateGameLauncherConfigTask(initValue: Unit) :
   UseCase<Resource<Boolean>, Unit>(initValue) {

   /**
    * Each dependency is resolved lazily through Koin, so it is looked up only when first used.
    */
   private val gameLauncherSettings by inject<GameLauncherSettings>()
   private val gameLauncherRepository by inject<GameLauncherServiceRepository>()
   private val featureStore by inject<AdConfig>()
   private val context by inject<Context>()

   /**
    * Public so callers can make the same restricted check that makes doTask skip its shortcut.
    */
   fun isRestrictedMode(): Boolean {
      return DeviceUtils.isRestrictedDevice(context)
   }

   /**
    * Restricted devices fetch every time, whether or not the settings report a pending
    * update.
    */
   override fun doTask(eventValue: Unit): LiveData<Resource<Boolean>> {
      // Without a pending update the config is reported as up to date right away
      if (isRestrictedMode().not() && gameLauncherSettings.isFeatureUpdateDone()) {
         liveData.postValue(Resource.success(true))
         return liveData
      }

      // liveData is returned right away and filled later by handleConfigResult, so callers must
      // observe it rather than read its current value.
      gameLauncherRepository.observeAppVersion().asStatusLiveData().observeResultOnce {
         handleConfigResult(it)
      }
      return liveData
   }

   private fun handleConfigResult(resource: Resource<ConfigResponse?>) {
      when (resource.status) {
         ResourceStatus.LOADING -> {
            Logger.debug("Loading")
            liveData.postValue(Resource.loading())
         }

         // Data is read only on SUCCESS; a null payload goes to the block below, which posts
         // NetworkNoDisplayDataException and leaves the update pending.
         ResourceStatus.SUCCESS -> resource.data?.let { config ->
            val hunEnabled = config.isHunEnabled()
            val youtubeAutoPlayEnabled = config.isYoutubeAutoPlayEnabled()
            val isSearchEnabled = config.isSearchEnabled()

            gameLauncherSettings.setHunMessageSupported(hunEnabled)
            gameLauncherSettings.setYoutubeAutoPlaySupported(youtubeAutoPlayEnabled)
            gameLauncherSettings.setSearchSupported(isSearchEnabled)

            applyFeatureFlags(config)

            // Only package names are kept from the server's non-game entries; an empty server list
            // is passed on as an empty list.
            val newNonGameList = config.nonGameList.map { it.packageName }

            gameLauncherSettings.setServerNonGameList(newNonGameList)
            gameLauncherSettings.setPartnerAppList(config.partnerAppList.toPartnerAppItems())
            // Marked after every setter above, so a failure partway leaves the update pending.
            gameLauncherSettings.setFeatureUpdateDone()
            liveData.postValue(Resource.success(true))
         } ?: also {
            Logger.error("Error : data is empty")
            liveData.postValue(Resource.error(NetworkNoDisplayDataException(), false))
         }

         ResourceStatus.ERROR -> {
            Logger.error("Error : ${resource.error}")
            liveData.postValue(Resource.error(resource.error, false))
         }

         else -> {}
      }
   }

   /**
    * Each mapped flag takes the server value when the config lists its key, and otherwise takes
    * the local FeatureKeyChecker priority. For example, a config without "Labs_Pet" sets LABS_PET
    * to isPrioritized(LABS_PET). Every flag in the map is written on each successful fetch.
    */
   private fun applyFeatureFlags(config: ConfigResponse) {
      for ((configName, flag) in featureKeyMap) {
         val enabled = if (config.hasFeature(configName)) {
            config.isFeatureEnabled(configName)
         } else {
            FeatureKeyChecker.isPrioritized(flag)
         }
         featureStore.setSupported(flag, enabled)
      }
      // A missing portion resets the store to 100 instead of keeping its old value.
      featureStore.adPortion = config.getAdPortion() ?: 100
   }

   /**
    * Keys are passed verbatim to hasFeature and isFeatureEnabled, so editing their spelling or
    * spacing changes the lookup.
    */
   companion object {
      // Server-side feature keys and the local flags they control
      private val featureKeyMap = mapOf(
         "Home_Top ADs" to FeatureFlag.HOME_TOP_AD,
         "Home_Targeted Dycards" to FeatureFlag.HOME_TARGETED_DYNAMIC_CARDS,
         "Home_GMP Support" to FeatureFlag.HOME_GMP_SUPPORT,
         "Drawer_Game Performrance" to FeatureFlag.DRAWER_PERFORMANCE,
         "Drawer_Labs" to FeatureFlag.DRAWER_LABS,
         "Drawer_Discord" to FeatureFlag.DRAWER_DISCORD,
         "Labs_Pet" to FeatureFlag.LABS_PET,
         "Labs_Vote" to FeatureFlag.LABS_VOTE,
         "Labs_NewPlayTime" to FeatureFlag.LABS_NEW_PLAY_TIME,
         "Labs_CustomLibrary" to FeatureFlag.LABS_CUSTOM_LIBRARY,
         "DataCollect_01" to FeatureFlag.DATA_COLLECT_GUID,
         "DataCollect_03" to FeatureFlag.DATA_COLLECT_HI,
         "Labs_Gotcha" to FeatureFlag.LABS_GOTCHA,
      )

      /**
       * Every partner app becomes an Others item, with the remaining fields copied one to one; an
       * empty list maps to an empty list.
       */
      private fun List<ConfigResponse.PartnerApp>.toPartnerAppItems(): List<PartnerAppItem> = map { partnerApp ->
         PartnerAppItem(
            type = AppCategory.Others,
            packageName = partnerApp.packageName,
            storeId = partnerApp.storeId,
            iconUrl = partnerApp.iconUrl,
            appName = partnerApp.appName,
            link = partnerApp.link,
            linkType = partnerApp.linkType
         )
      }
   }
}
