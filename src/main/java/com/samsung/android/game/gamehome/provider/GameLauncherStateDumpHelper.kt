/*
 * Builds a plain-text diagnostic report of the launcher's state and hands it out gzip-compressed
 * inside a one-row cursor. getDumpMessageAsCursor calls getMessage, which reads device properties,
 * settings, feature flags, the stored game items and the usage events. getMessage then formats
 * them into one indented text block, using the small helper methods below to turn codes and flags
 * into labels. The suspend helpers each take a single value from repository flows, so the report
 * is a one-time snapshot rather than a live view. Any exception thrown while getMessage gathers
 * values collapses the report into a one-line failure message instead of propagating.
 */
package com.samsung.android.game.gamehome.provider

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Process
import android.provider.Settings
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.db.UsageEvent
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.GameBoosterUtil
import com.samsung.android.game.gamehome.utility.GameBoosterUtil.PerformanceSupportType
import com.samsung.android.game.gamehome.utility.PreferenceUtil
import com.samsung.android.game.gamehome.worker.PlayLogUpdateScheduler
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.network.CommonParams
import app.flow.switching.SettingsRepositoryOps
import android.app.AppOpsManager
import app.util8.DeviceUtils2
import app.util8.SupportIntents
import app.util8.Utils
import app.util8.TestUtils
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Holds only the injected sources the report reads and keeps no mutable state, so each dump reads
 * everything afresh.
 */
class GameLauncherStateDumpHelper(
    val context: Context,
    val settingRepository: SettingsRepositoryOps,
    // What the graph hands in at this place (the game optimizing service); the dump reads nothing of it.
    val gosService: GosService,
    val requestHeader: CommonParams,
    val featureProvider: FeatureProvider,
    val gameItemRepository: GameItemRepositoryImpl,
    val bigData: BigDataLogger,
) {
    /**
     * Suspends while getMessage collects. The result is a MatrixCursor with the columns _id and
     * message, whose single row carries the gzip bytes as a blob, so a reader must decompress the
     * message column before treating it as UTF-8 text.
     */
    suspend fun getDumpMessageAsCursor(): Cursor {
        val message = getMessage()

        // The dump text is handed out gzip-compressed in a single cursor row
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The use block closes the writer and, through it, the GZIP stream, which writes the gzip
        // trailer; reading the buffer before the block ends would give truncated data that cannot
        // be decompressed.
        GZIPOutputStream(byteArrayOutputStream).bufferedWriter(Charsets.UTF_8).use { writer ->
            writer.write(message)
        }

        // Taken only after the stream is closed, so the array holds the complete compressed
        // output.
        val compressedMessage: ByteArray = byteArrayOutputStream.toByteArray()

        return MatrixCursor(arrayOf("_id", "message")).apply {
            addRow(arrayOf(1, compressedMessage))
        }
    }

    /**
     * Counts items per removed code and labels each group in order of first appearance; for
     * removed codes [0, 0, 2] the result is "none 2 / uninstalled 1", and an empty list gives an
     * empty string.
     */
    fun getGameItemRemovedTypeCountInfo(itemList: List<GameItem>): String =
        itemList.groupingBy { it.removed }
            .eachCount()
            .map { (type, count) -> "${getRemovedTypeAsString(type)} $count" }
            .joinToString(" / ")

    /**
     * Uses the same grouping as the removed-state count but keys on itemType, so types [0, 1, 0]
     * give "game 2 / nonGame 1".
     */
    fun getGameItemTypeCountInfo(itemList: List<GameItem>): String =
        itemList.groupingBy { it.itemType }
            .eachCount()
            .map { (type, count) -> "${getGameItemTypeAsString(type)} $count" }
            .joinToString(" / ")

    /**
     * Every value is gathered before the template is built, so a single throwing read discards the
     * whole report and only the failure line is returned; the cause may be a failing repository, a
     * settings lookup or the cast of settingRepository below.
     */
    suspend fun getMessage(): String {
        try {
            val version = AppInfoUtil.getVersionName(context, "com.samsung.android.game.gamehome")
            val sdk = DeviceUtils2.SdkInt()
            val jdm = DeviceUtils2.isJdmDevice()
            val ldu = settingRepository.isLduMode()
            val rdu = settingRepository.isRduMode()
            // True only when the stored value is 0; an absent setting counts as 1 and so reports
            // false.
            val easyMode = Settings.System.getInt(context.contentResolver, "easy_mode_switch", 1) == 0
            val timeZone = requestHeader.getTimeZone()
            val model = requestHeader.getDeviceModel()
            val locale = requestHeader.getDeviceLanguage()
            val mcc = requestHeader.getMobileCountryCode()
            val mnc = requestHeader.getCarrierCode()
            // Single SKU is the device's TSS build; the default-enable flags as DeviceUtils2 reads them.
            val tss = DeviceUtils2.isSingleSku()
            val tssActivated = DeviceUtils2.isSingleSkuActivated()
            val floating = DeviceUtils2.isDefaultGameLauncherSupported()
            val csc = DeviceUtils2.isDefaultGameLauncherDisabled()
            val hidePackage = featureProvider.isHideGameSupported
            // The default home app, the launcher that hides the games (the older dump's info).
            val hideGameInfo = context.packageManager.resolveActivity(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0
            )?.activityInfo?.packageName
            val muteGame = featureProvider.isMuteSoundSupported
            val boosterInstalled = AppInfoUtil.isPackageInstalled(context, "com.samsung.android.game.gametools")
            val muteGameInfo = "jdm $jdm / booster installed $boosterInstalled"
            val community = SupportIntents.isSupported(context)
            val communityInfo = "mccViaSim ${TestUtils.getMccFromSim(context, false)} / members ${getVocAppVersion(context)}"
            val performance = featureProvider.isPerformanceSupported
            val performanceServer = featureProvider.isSupported(FeatureKey.DRAWER_PERFORMANCE)
            val performanceType =
                getPerformanceSupportName(GameBoosterUtil.getPerformanceSupportType(context))
            // Records only whether some activity resolves the action, not which one.
            val deepLink = Intent().setAction("com.samsung.android.game.gametools.action.TOOLSSETTING")
                .resolveActivity(context.packageManager) != null
            val performanceInfo = "server $performanceServer / type $performanceType / deepLink $deepLink"
            val labsText = featureProvider.isLabsSupported
            val labsServer = featureProvider.isSupported(FeatureKey.DRAWER_LABS)
            val pet = featureProvider.isSupported(FeatureKey.LABS_PET)
            val newPlayTime = featureProvider.isSupported(FeatureKey.LABS_NEW_PLAY_TIME)
            val customBackground = featureProvider.isSupported(FeatureKey.LABS_CUSTOM_LIBRARY)
            val labsInfo =
                "server $labsServer / pet $pet / newPlayTime $newPlayTime / customBackground $customBackground"
            // Loaded once and reused for the total, the type and state counts and the installed
            // list, so all of those lines describe the same set of items.
            val gameItems = gameItemRepository.loadItems()
            val total = gameItems.size
            val gameItemInfo = getGameItemTypeCountInfo(gameItems)
            val gameItemRemovedInfo = getGameItemRemovedTypeCountInfo(gameItems)
            // first() takes one current value from the preference flow and formats it as a local
            // date and time. The cast requires settingRepository to be that concrete class;
            // otherwise the whole report becomes the failure line.
            val lastUploadPlayTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                    .observeLong(0L, "pref_key_last_upload_playtime")
                    .first()
            )
            val lastPlayTimeUploadFailedReason = settingRepository.getLastUploadPlaytimeFailedReason()
            val alarmAlive = PlayLogUpdateScheduler.isAlive(context)
            // If the event flow completes without emitting, the usage section is empty rather than
            // failing.
            val usageEvents = bigData.getUsageEvents().firstOrNull() ?: emptyList()
            // getString returns null for an unset key; orEmpty keeps the report from printing
            // "null".
            val privateDnsMode = Settings.Global.getString(context.contentResolver, "private_dns_mode").orEmpty()
            val privateDnsSpecifier = Settings.Global.getString(context.contentResolver, "private_dns_specifier").orEmpty()
            val apiStage = getApiStageInfo(context)
            val showGameApps = getLauncherModeName(settingRepository = settingRepository)
            val gameSoundMute = getOnOffState(settingRepository = settingRepository)
            val videoAutoPlay = getVideoAutoPlayState(settingRepository = settingRepository)
            val gameNotification = getNotificationManageType(settingRepository = settingRepository)
            val usageStatsPermission = hasUsageStatsPermission(context)
            // Reported true only when both automatic time and automatic time zone are on; a
            // missing setting is treated as on.
            val networkTimeSyncEnabled = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 1) == 1 &&
                Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1) == 1
            // The installed items: package (last 16 characters), item type and total play time.
            val installed = gameItems.filter { AppInfoUtil.isPackageInstalled(context, it.packageName) }
                .joinToString(" / ") { "${it.packageName.takeLast(16)} ${it.itemType} ${it.totalPlayTime}" }

            // trimIndent runs on the string after the templates are filled in, so the lines that
            // formatLogEntries inserts take part in the common-indent calculation. Their prefix
            // must stay at least as deep as the block's margin, or every line of the report shifts
            // right.
            return """
            Hello GameLauncher $version !
            - QA mode                 : $apiStage
            - Platform                : sdk $sdk / jdm $jdm / ldu $ldu / rdu $rdu / easyMode $easyMode
                                        timezone $timeZone / model $model / locale $locale / mcc $mcc / mnc $mnc
            - Network                 : privateDns mode $privateDnsMode / specifier $privateDnsSpecifier
            - Default enable          : tss $tss activated $tssActivated / floating $floating / csc $csc
            - Show game apps          : $showGameApps
            - Game sound mute         : $gameSoundMute
            - Video auto play         : $videoAutoPlay
            - Show game notifications : $gameNotification
            - Feature support         : hideGame $hidePackage ($hideGameInfo)
                                        muteGame $muteGame ($muteGameInfo)
                                        community $community ($communityInfo)
                                        performance $performance ($performanceInfo)
                                        labs $labsText ($labsInfo)
            - PlayTime                : alarmAlive $alarmAlive
                                        permission $usageStatsPermission
                                        useAutoTime $networkTimeSyncEnabled
                                        lastUploadPlayTime $lastUploadPlayTime
                                        lastPlayTimeUploadFailedReason $lastPlayTimeUploadFailedReason
            - Managed apps            : total $total
                - types               : $gameItemInfo
                - states              : $gameItemRemovedInfo
                - installed           : $installed
            - Usage events            : ${formatLogEntries(logEntries = usageEvents)}
            """.trimIndent()
        } catch (e: Exception) {
            // The exception message may be null, in which case the line ends with "null".
            return "Hello GameLauncher dump failed: ${e.message}"
        }
    }

    /**
     * Reads one value from the manage-type flow; codes outside 0 to 2 print "unknown" instead of
     * failing.
     */
    suspend fun getNotificationManageType(settingRepository: SettingsRepositoryOps): String =
        when (settingRepository.manageTypeFlow().first()) {
            0 -> {
                "GameLauncher and Notification panel"
            }
            1 -> {
                "GameLauncher"
            }
            2 -> {
                "Notification panel"
            }
            else -> "unknown"
        }

    suspend fun getVideoAutoPlayState(settingRepository: SettingsRepositoryOps): String =
        if (settingRepository.isVideoAutoPlayEnabled()) {
            "on"
        } else {
            "off"
        }

    // The names the older dump (util/GameLauncherStateDumpHelper) gives the same stored values.
    private fun getRemovedTypeAsString(type: Int): String =
        when (type) {
            0 -> "none"
            1 -> "removed"
            2 -> "uninstalled"
            else -> "unknown"
        }

    private fun getGameItemTypeAsString(type: Int): String =
        when (type) {
            -1 -> "undefined"
            0 -> "game"
            1 -> "nonGame"
            2 -> "promotion"
            3 -> "addButton"
            4 -> "builtIn"
            5 -> "ads"
            6 -> "strategy"
            7 -> "frvr"
            else -> "unknown"
        }

    /**
     * Asks getVersionCode only after SupportIntents reports the members app as installed;
     * otherwise the community detail shows notInstalled.
     */
    fun getVocAppVersion(context: Context): String =
        if (SupportIntents.isMembersInstalled(context)) {
            AppInfoUtil.getVersionCode(context, "com.samsung.android.voc").toString()
        } else {
            "notInstalled"
        }

    /**
     * The when covers the enum without an else branch, so adding a PerformanceSupportType constant
     * fails compilation until a label is added here.
     */
    fun getPerformanceSupportName(type: PerformanceSupportType): String =
        when (type) {
            PerformanceSupportType.SUPPORT -> {
                "support"
            }
            PerformanceSupportType.NOT_SUPPORT -> {
                "notSupport"
            }
            PerformanceSupportType.LINK_TO_GAME_BOOSTER -> {
                "linkToGameBooster"
            }
        }

    /**
     * Outside test mode only "off" is returned. In test mode, server choices 0 and 1 map to
     * production and beta, and any other value maps to stage; for example, 2 gives "api stage /
     * instantPlays production" when the instant-plays test preference is unset.
     */
    fun getApiStageInfo(context: Context): String {
        if (!TestUtils.isTestMode()) {
            return "off"
        }

        val stage = TestUtils.getTestSelectServer(context)
        val stageString =
            when (stage) {
                0 -> "production"
                1 -> "beta"
                else -> "stage"
            }
        val instantPlays =
            if (TestUtils.isTestMode() &&
                PreferenceUtil.getBoolean(context, context.getString(R.string.PREF_KEY_TEST_ENABLE_INSTANT_PLAYS_TEST), false)
            ) {
                "QA"
            } else {
                "production"
            }
        return "api $stageString / instantPlays $instantPlays"
    }

    // Game icons hidden from Home & Apps: the games show in the Game Launcher only.
    fun getLauncherModeName(settingRepository: SettingsRepositoryOps): String =
        when (settingRepository.isGameHomeHidden()) {
            true -> "GameLauncher"
            false -> "GameLauncher and Home&Apps"
        }

    fun getOnOffState(settingRepository: SettingsRepositoryOps): String =
        when (settingRepository.isGameMuteOn()) {
            true -> "on"
            false -> "off"
        }

    /**
     * When Utils reports usage access as denied for this process's uid, the answer comes from the
     * manifest permission check instead; otherwise Utils alone decides.
     */
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOpsManager = context.getSystemService(AppOpsManager::class.java)
        val uid = Process.myUid()

        return if (Utils.isUsageStatsDenied(appOpsManager, uid)) {
            context.checkSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else {
            Utils.isUsageStatsAllowed(appOpsManager, uid)
        }
    }

    // Lays the entries out in three columns of 21 rows each
    fun formatLogEntries(logEntries: List<UsageEvent>): String {
        val sb = StringBuilder()
        val sdf = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())

        // The entry index is column * 21 + row, so the columns read top to bottom. With 30
        // entries, row 1 shows entries 1 and 22, row 9 shows 9 and 30, and row 10 shows only 10.
        // Only the first 63 entries can appear.
        for (i in 0 until 21) {
            for (j in 0 until 3) {
                val index = j * 21 + i
                // The break leaves only the column loop. A row whose column 0 is missing has no
                // later columns either, so the whole row, including its line break, is skipped,
                // and an empty list yields an empty string.
                val entry = logEntries.getOrNull(index) ?: break
                // Each row starts on its own line with a fixed indent so it sits inside the
                // indented report block.
                if (j == 0) sb.append("\n              ")
                // The number is one-based and right-aligned in two characters, so 1 prints as " 1:
                // " and 63 as "63: ".
                sb.append("%2d: ".format(index + 1))
                // The event name cut to 25 characters and padded to a 26-character column.
                sb.append("${sdf.format(entry.timestamp)} ${entry.event.take(25).padEnd(26)}")
            }
        }

        return sb.toString()
    }
}
