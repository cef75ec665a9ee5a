/*
 * Reports a game package's running or paused state to Discord. It first checks feature support,
 * then either token validity or the link state, then the user's sharing consent, the last stored
 * report and the package's market type. report chooses the path, innerReport runs
 * reportPackageStatus, and the outcome is stored in one shared LiveData that every report call
 * returns.
 */
package com.samsung.android.game.gamehome.discord.presences

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.utils.DiscordUtils
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.flow.first

/**
 * Discord 에 package status 를 전달할 때 사용
 */
class DiscordPresenceReporter (
  private val appContext: Context,
  private val discordCommonInterface: DiscordCommonInterface,
  private val discordRepository: AuthRepository,
  private val featureProvider: FeatureProvider,
  private val preferenceDataSource: PreferenceSettingDataSource
) {
  /**
   * This LiveData is shared by all calls, so a later report overwrites the value that an earlier
   * caller's LiveData shows.
   */
  private val result = MutableLiveData<Boolean>()
  private val packageStatusReporter = ServiceReporterPolicy()
  private suspend fun innerReport(
    packageName: String,
    status: Boolean
  ) {
    try {
      val isReported = reportPackageStatus(appContext, packageName, status)
      // setValue must run on the main thread, so report needs a main-thread coroutine.
      result.value = isReported
    } catch (t: Exception) {
      result.value = false
      Logger.e(t)
    }
  }

  suspend fun report (
    packageName: String,
    status: Boolean
  ): LiveData<Boolean> {
    if (!featureProvider.isDiscordSupported) {
      result.value = false
      return result
    }

    if (discordRepository.isDiscordTokenValid()) {
      innerReport(packageName, status)
      return result
    }

    if (!discordRepository.isStatusLinked()) {
      Logger.trace()
      result.value = false
      return result
    }

    // If this is not SaExtendedResult.True, result keeps its previous value, which may be unset or
    // left over from an earlier call.
    discordCommonInterface.isLinked().asFlow().first().run {
      if (this == SaExtendedResult.True) {
        innerReport(packageName, status)
      }
    }
    return result
  }

  private suspend fun reportPackageStatus(ctx: Context, packageName: String, running: Boolean): Boolean {
    if (!featureProvider.isDiscordSupported) {
      return false
    }

    if (!discordRepository.observeShareInformation()) {
      DiscordPresenceService.stop(ctx)
      Logger.debug("share blocked by user")

      return false
    }

    if (!discordRepository.isDiscordLinked()) {
      // When the account is not linked, a resume is always dropped. A pause is still sent only
      // while the presence service is running.
      when {
        running -> {
          Logger.debug("user is not linked, skip to post resume")
          return false
        }
        !DiscordPresenceService.isRunning() -> {
          Logger.debug("user is not linked, skip to post pause when service is died")
          return false
        }
      }
    }

    // 서비스가 죽어있고, 같은 패키지의 마지막 보고가 에러로 끝났으면 pause 메시지를 보내지 않음
    val lastStatus: Pair<String, Boolean> = DiscordPresenceService.getLastReport(preferenceDataSource)
    // Example: a pause for X while the service is stopped and the stored last report is (X, false)
    // is skipped, but a pause for Y still proceeds.
    if (!running && !DiscordPresenceService.isRunning() && !lastStatus.second) {
      if (packageName.contentEquals(lastStatus.first)) {
        Logger.info("service is dead, skipped. last report was finished with error")
        return false
      }
    }

    val marketType = DiscordUtils.getMarketType(ctx, packageName)

    Logger.debug("reportPackageStatus package $packageName market $marketType status: $running")

    if (marketType == DiscordUtils.MarketType.GooglePlay ||
      marketType == DiscordUtils.MarketType.SamsungApps
    ) {
      packageStatusReporter.reportPresence(ctx, packageName, running)
    } else {
      Logger.info(" market : skip reporting non-market games: $marketType")
    }

    // This returns true even when a package from another market was skipped above.
    return true
  }
}
