/*
 * Launches a game described by GameLaunchInfo. invoke() picks a path by gameType on the IO
 * dispatcher: installed IP2 games go through LaunchGameUseCase, other IP2 games open a cloud-play
 * deep link, and IP1 games open an instant-play deep link. The companion builders turn launch
 * fields into ACTION_VIEW intents, and putGrowthTracker adds tracking data before start.
 * needToShowAdultPopup can stop a cloud launch by throwing, and IP1 launches are recorded as
 * recent games only when isLaunchable() holds.
 */
package com.samsung.android.game.gamehome.domain.usecase.instant

import android.content.Context
import android.net.Uri
import android.content.Intent
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.domain.model.GameLaunchInfo
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.domain.model.RecentModelMapper
import com.samsung.android.game.gamehome.domain.usecase.LaunchGameUseCase
import com.samsung.android.game.gamehome.domain.usecase.UpdateInstantRecentGamesDataUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.FeatureFlags
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.extension.runWithString
import com.samsung.android.game.gamehome.utility.galaxystore.GalaxyStoreUtil
import com.samsung.android.game.gamehome.utility.resource.NeedToShowAdultPopupException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

class LaunchInstantGameUseCase(
    private val context: Context,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val launchGameUseCase: LaunchGameUseCase,
    private val updateInstantRecentGamesDataUseCase: UpdateInstantRecentGamesDataUseCase
) {

    /**
     * True only when no Samsung account is signed in and a network is connected; invoke() uses it
     * to decide whether an IP1 launch is recorded.
     */
    fun isLaunchable(): Boolean = !SamsungAccountUtil.isSignedIn(context) && NetworkUtil.isNetworkConnected(context)

    /**
     * startActivity also runs on Dispatchers.IO here; any gameType other than IP1 or IP2 is logged
     * and ends in an IllegalArgumentException.
     */
    suspend operator fun invoke(gameLaunchInfo: GameLaunchInfo): Unit = with(gameLaunchInfo) {
        withContext(Dispatchers.IO) {
            when (gameType) {
                GameType.IP2 -> {
                    // An installed package is launched directly, skipping the cloud intent and the
                    // age check.
                    if (PackageUtil.isInstalled(context, packageName)) {
                        launchGameUseCase(packageName)
                        return@withContext
                    }
                    // channel, test and segment keep their empty defaults, so only content_id,
                    // orientation, company and a non-empty utm_url reach the URI.
                    val iParamPlay = createCloudPlayIntent(itemId, orientation, company, utmInfo)
                        .putGrowthTracker(componentId)
                    // The exception carries the prepared intent instead of starting it, so this
                    // call launches nothing when the rating exceeds the account age.
                    if (needToShowAdultPopup(ageRating)) {
                        throw NeedToShowAdultPopupException(iParamPlay)
                    }
                    context.startActivity(iParamPlay)
                }

                GameType.IP1 -> {
                    val intent = createInstantPlayIntent(itemId, title, orientation, iconUrl, link, company, utmInfo)
                        .putGrowthTracker(componentId)
                    context.startActivity(intent)
                    // The activity has already started, so the launch happens even when the
                    // recent-games update is skipped.
                    if (isLaunchable()) {
                        RecentModelMapper.toRecentModel(gameLaunchInfo).let {
                            updateInstantRecentGamesDataUseCase(it)
                        }
                    }
                }

                else -> {
                    AppLogger.error("gameType is illegalArgument " + gameType)
                    throw IllegalArgumentException()
                }
            }
        }
    }

    /**
     * Passes componentId to GalaxyStoreUtil.putGrowthLogData through runWithString and returns the
     * same intent, so it chains after the builders.
     */
    fun Intent.putGrowthTracker(componentId: String): Intent {
        componentId.runWithString {
            GalaxyStoreUtil.putGrowthLogData(this@putGrowthTracker, it)
        }
        return this
    }

    /**
     * Returns false when no account model is stored. Example: rating 18 against account age 15
     * gives true unless the region is exempted; equal ages give false because the comparison is
     * strict.
     */
    internal suspend fun needToShowAdultPopup(age: Int): Boolean {
        val mySamsungAccountModel = saSettingProvider.getSamsungAccountModel() ?: return false
        val samsungAccountAge = SamsungAccountUtil.getAge(mySamsungAccountModel)
        return (age > samsungAccountAge && FeatureFlags.RegionCode.isAgeCheckExempted().not())
    }

    companion object {
        /**
         * Token in utmInfo that both builders replace with the item id.
         */
        private const val UTMURL_PLACEHOLDER_CID = "%CID"

        private const val PATH_PLAY = "play"

        private const val SCHEME_SAMSUNGAPPS = "samsungapps"
        private const val SOURCE_VALUE = "Game Launcher"

        private const val AUTHORITY_INSTANTPLAYS = "instantplays"

        private const val QUERY_PARAM_ID = "id"
        private const val QUERY_PARAM_TITLE = "title"
        private const val QUERY_PARAM_ORIENTATION = "orientation"
        private const val QUERY_PARAM_ICON = "icon"
        private const val QUERY_PARAM_LINK = "link"
        private const val QUERY_PARAM_SOURCE = "source"
        private const val QUERY_PARAM_COMPANY = "company"

        private const val AUTHORITY_CLOUDGAME = "cloudgame"

        private const val QUERY_PARAM_CONTENT_ID = "content_id"
        private const val QUERY_PARAM_CHANNEL = "channel"
        private const val QUERY_PARAM_UTM_URL = "utm_url"

        private const val QUERY_PARAM_AB_TEST_ID = "ab_test_id"
        private const val QUERY_PARAM_AB_SEGMENT_ID = "ab_segment_id"

        /**
         * Title, icon, link and company pass through encode() before the builder adds them; id and
         * orientation go in as given.
         */
        fun createInstantPlayIntent(
            itemId: String,
            title: String,
            orientation: String,
            iconUrl: String,
            link: String,
            company: String,
            utmInfo: String
        ): Intent {
            val utmUrlReplaceValue = utmInfo.replace(UTMURL_PLACEHOLDER_CID, itemId)
            val uriBuilder = Uri.Builder()
                .scheme(SCHEME_SAMSUNGAPPS)
                .authority(AUTHORITY_INSTANTPLAYS)
                .path(PATH_PLAY)
                .appendQueryParameter(QUERY_PARAM_ID, itemId)
                .appendQueryParameter(QUERY_PARAM_TITLE, encode(title))
                .appendQueryParameter(QUERY_PARAM_ORIENTATION, orientation)
                .appendQueryParameter(QUERY_PARAM_ICON, encode(iconUrl))
                .appendQueryParameter(QUERY_PARAM_LINK, encode(link))
                .appendQueryParameter(QUERY_PARAM_SOURCE, SOURCE_VALUE)
                .appendQueryParameter(QUERY_PARAM_COMPANY, encode(company))
            .build()

            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets startActivity run from a non-activity Context; CLEAR_TASK starts the
            // target in a cleared task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Empty utmInfo leaves the URI as built; otherwise the substituted text is appended
            // raw after "&", which works because the URI always has a query. Example: utmInfo
            // "a=1&c=%CID" with itemId "42" adds "&a=1&c=42".
            intent.data = if (utmUrlReplaceValue.isEmpty()) {
                uriBuilder
            } else {
                Uri.parse(uriBuilder.toString() + "&" + utmUrlReplaceValue)
            }
            AppLogger.info("play instant game, intent : $intent")
            return intent
        }

        /**
         * Unlike the instant builder, the substituted utmInfo becomes the value of one utm_url
         * parameter, so the builder encodes it, and company skips encode().
         */
        fun createCloudPlayIntent(
            itemId: String,
            orientation: String,
            company: String,
            utmInfo: String = "",
            channel: String = "",
            testId: String = "",
            segmentId: String = ""
        ): Intent {
            val utmUrlReplaceValue = utmInfo.replace(UTMURL_PLACEHOLDER_CID, itemId)
            val uri = Uri.Builder()
                .scheme(SCHEME_SAMSUNGAPPS)
                .authority(AUTHORITY_CLOUDGAME)
                .path(PATH_PLAY)
                .appendQueryParameter(QUERY_PARAM_CONTENT_ID, itemId)
                .appendOptionalQueryParameter(QUERY_PARAM_CHANNEL, channel)
                .appendOptionalQueryParameter(QUERY_PARAM_UTM_URL, utmUrlReplaceValue)
                .appendOptionalQueryParameter(QUERY_PARAM_AB_TEST_ID, testId)
                .appendOptionalQueryParameter(QUERY_PARAM_AB_SEGMENT_ID, segmentId)
                .appendQueryParameter(QUERY_PARAM_ORIENTATION, orientation)
                .appendQueryParameter(QUERY_PARAM_COMPANY, company).build()
            
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.data = uri
            AppLogger.info("play cloud game, intent : $intent")
            return intent
        }

        private fun encode(s: String) = URLEncoder.encode(s, "utf-8")

        /**
         * Adds key=value only for a non-empty value, otherwise returns the builder untouched; e.g.
         * channel "" adds no channel parameter.
         */
        fun Uri.Builder.appendOptionalQueryParameter(
            key: String,
            value: String
        ): Uri.Builder {
            return if (value.isNotEmpty()) {
                appendQueryParameter(key, value)
            } else {
                this
            }
        }
    }
}
