/*
 * Picks at most one dynamic card to show from a list of card rules, checking each rule against
 * play-time data, game statistics, settings and the clock. getProperDynamicCard orders the rules
 * by priority. It then hands each rule to the rule set for no particular game or to the per-game
 * rule set, depending on whether game details were supplied, and the first rule that yields a card
 * wins. A cool-time map of expiry timestamps, read from the settings provider at construction,
 * suppresses a card type for a package until its expiry passes. Choosing a card writes a new
 * expiry, and the map is pruned and saved back after every call.
 */
package com.samsung.android.game.gamehome.domain.subclass.dynamiccards

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.dynamicCardCoolTimeInfo
import com.samsung.android.game.gamehome.utility.TimeUtil
import java.util.Calendar
import kotlin.math.abs

/**
 * detailGameInfo decides which rule set runs, gameItem supplies play-time and install data for the
 * per-game rules, and rankingContents only feeds the group fields of the produced card.
 */
class DynamicCardsCondition(
    private val dynamicCardInfoList: List<DynamicCardInfo>,
    private val detailGameInfo: GameInfo?,
    private val gameItem: GameItem?,
    private val rankingContents: GroupInfo?,
    private val gameLauncherSettingProvider: GameLauncherSettingProvider,
) {

    /**
     * Maps "packageName_typeId" to the epoch-millis time until which that card type stays hidden;
     * it is read once here and written back by updateCoolTimeMap.
     */
    private val coolTimeMap = gameLauncherSettingProvider.dynamicCardCoolTimeInfo ?: mutableMapOf()

    /**
     * Returns the first card whose rule passes, or null when none does; either way the cool-time
     * map is saved before returning.
     */
    fun getProperDynamicCard(): DynamicCard? {
        var dynamicCard: DynamicCard? = null

        // All H priorities come before all L priorities, each group sorted by its whole priority
        // string (drop(0) removes nothing), e.g. H1, H2, L1. Priorities starting with any other
        // letter are dropped, and invalid entries are removed only after ordering.
        val filteredDynamicCardInfoList = dynamicCardInfoList
            .filter { it.priority.startsWith("H") }
            .sortedBy { it.priority.drop(0) }
            .plus(
                dynamicCardInfoList
                    .filter { it.priority.startsWith("L") }
                    .sortedBy { it.priority.drop(0) }
            )
            .filter { it.isValid }

        for (dynamicCardInfo in filteredDynamicCardInfoList) {
            // Without game details only the type IDs handled by tryGetDynamicCard can match; with
            // them only those handled by tryGetDynamicCardWithGameInfo can.
            val generatedDynamicCard: DynamicCard? = if (detailGameInfo == null) {
                tryGetDynamicCard(dynamicCardInfo)
            } else {
                tryGetDynamicCardWithGameInfo(dynamicCardInfo, detailGameInfo, gameItem)
            }

            if (generatedDynamicCard != null) {
                // Starts the cool time under the same key isInCoolTime reads, since the card's
                // packageName is NONE_PACKAGE exactly when detailGameInfo is null. E.g. coolTime
                // "24" hides that type for that package for 86,400,000 ms from now.
                coolTimeMap[getCoolTimeKey(
                    generatedDynamicCard.packageName,
                    generatedDynamicCard.typeId
                )] = getCoolTimeAsMillis(dynamicCardInfo.coolTime)

                dynamicCard = generatedDynamicCard.apply {
                    GLog.d(
                        "Package name : $packageName / Type ID : $typeId"
                    )
                }
                // Stops at the first match, so at most one cool-time entry is written per call.
                break
            }
        }

        // Runs even when no card matched, so the settings copy is rewritten on every call.
        updateCoolTimeMap()
        return dynamicCard
    }

    /**
     * Rules that need no particular game; every card made here carries NONE_PACKAGE, an empty
     * genre and no rank, because detailGameInfo is null on this path.
     */
    private fun tryGetDynamicCard(dynamicCardInfo: DynamicCardInfo): DynamicCard? {
        // All cards from this path share the NONE_PACKAGE key prefix, so their cool time is
        // tracked per type ID alone.
        if (isInCoolTime(NONE_PACKAGE, dynamicCardInfo.typeId, dynamicCardInfo.coolTime)) {
            return null
        }

        return when (dynamicCardInfo.typeId) {
            "FI0021" -> {
                // Both bounds are recomputed for today on each read and the range is inclusive, so
                // 07:00:00 through 08:59:00 qualifies but 08:59:30 does not; FI0022 and FI0023
                // work the same with their own windows.
                if (
                    System.currentTimeMillis() !in morningStart..morningEnd
                ) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCardInfo, 14)
                }
            }

            "FI0022" -> {
                if (
                    System.currentTimeMillis() !in afternoonStart..afternoonEnd
                ) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCardInfo, 14)
                }
            }

            "FI0023" -> {
                if (
                    System.currentTimeMillis() !in eveningStart..eveningEnd
                ) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCardInfo, 14)
                }
            }

            "FI0027" -> {
                // Shown only when availableGamesHideOnHome() is true and game icons are not
                // hidden; any other combination yields no card.
                if (!gameLauncherSettingProvider.availableGamesHideOnHome() || gameLauncherSettingProvider.isGameIconsHidden()) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCardInfo, 3)
                }
            }

            "FI0028" -> {
                if (!gameLauncherSettingProvider.isHidePlayTimeEnabled()) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCardInfo, 4)
                }
            }

            "FI0029" -> {
                // FI0029, FI0030 and FI0031 invert their setting: the card appears only while the
                // setting is off.
                if (gameLauncherSettingProvider.isAppNotificationAgreed()) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCardInfo, 5)
                }
            }

            "FI0030" -> {
                if (gameLauncherSettingProvider.getGameMarketingAgreeCondition()) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCardInfo, 6)
                }
            }

            "FI0031" -> {
                if (gameLauncherSettingProvider.isGameMuteOn()) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCardInfo, 7)
                }
            }

            "FI0032" -> {
                // FI0032 and FI0033 need only to be out of cool time.
                generateCard(detailGameInfo, dynamicCardInfo, 15)
            }

            "FI0033" -> {
                generateCard(detailGameInfo, dynamicCardInfo, 16)
            }

            else -> {
                // Any other type ID starting with OP becomes a card with action 17; unknown IDs
                // give null.
                if (dynamicCardInfo.typeId.startsWith("OP")) {
                    generateCard(detailGameInfo, dynamicCardInfo, 17)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Per-game rules. playTimeInfo may be null; branches that read it then give no card, through
     * explicit null checks or because a null-safe comparison such as playTimeInfo?.todayPlayTime
     * == 0L is false.
     */
    private fun tryGetDynamicCardWithGameInfo(
        dynamicCard: DynamicCardInfo,
        detailGameInfo: GameInfo,
        playTimeInfo: GameItem?
    ): DynamicCard? {
        // Keyed by the game's package, so the same type can show for different games
        // independently.
        if (isInCoolTime(detailGameInfo.packageName, dynamicCard.typeId, dynamicCard.coolTime)) {
            return null
        }

        return when (dynamicCard.typeId) {
            "FI0001" -> {
                // Requires play yesterday but none today; a null or uninstalled item fails the
                // first test.
                if (
                    playTimeInfo?.isInstalled() == true &&
                    (playTimeInfo.yesterdayPlayTime > 0 && playTimeInfo.todayPlayTime == 0L)
                ) {
                    generateCard(detailGameInfo, dynamicCard, 0)
                } else {
                    null
                }
            }

            "FI0003" -> {
                if (playTimeInfo == null || !playTimeInfo.isInstalled()) {
                    null
                } else {
                    // Games for which TimeUtil.isIn3Days(installTime) holds are skipped before the
                    // three-day play time is checked; FI0004 does the same with isIn7Days and
                    // weekPlayTime.
                    if (TimeUtil.isIn3Days(playTimeInfo.installTime)) {
                        null
                    } else {
                        if (playTimeInfo.threeDaysPlayTime == 0L) {
                            generateCard(detailGameInfo, dynamicCard, 0)
                        } else {
                            null
                        }
                    }
                }
            }

            "FI0004" -> {
                if (playTimeInfo == null || !playTimeInfo.isInstalled()) {
                    null
                } else {
                    if (TimeUtil.isIn7Days(playTimeInfo.installTime)) {
                        null
                    } else {
                        if (playTimeInfo.weekPlayTime == 0L) {
                            generateCard(detailGameInfo, dynamicCard, 0)
                        } else {
                            null
                        }
                    }
                }
            }

            "FI0006" -> {
                // Elvis binds tighter than <, so this reads (combo ?: 0) < 5: a null item counts
                // as 0 and needs no separate check.
                if (playTimeInfo?.playDayCombo ?: 0 < 5) {
                    null
                } else {
                    // Writes the combo into the DynamicCardInfo itself, e.g. combo 7 turns "%d"
                    // into "7"; generateCard then picks it up through its default text argument. A
                    // later pass over the same object finds no "%d" left.
                    dynamicCard.text = dynamicCard.text.replace("%d", playTimeInfo?.playDayCombo.toString())
                    generateCard(detailGameInfo, dynamicCard, 1)
                }
            }

            "FI0007" -> {
                // Only an explicit false stops here; a null item passes, then fails the
                // todayPlayTime == 0L test below, so it never gets a card.
                if (playTimeInfo?.isInstalled() == false) {
                    null
                } else {
                    val currentTime = System.currentTimeMillis()
                    // Window from 23:00:00 to 23:55:00 of the current day, both ends inclusive.
                    val from = getTimeAsMilliseconds(23, 0, 0)
                    val to = getTimeAsMilliseconds(23, 55, 0)
                    if (
                        from > currentTime ||
                        to < currentTime
                    ) {
                        null
                    } else {
                        if (playTimeInfo?.todayPlayTime == 0L) {
                            generateCard(detailGameInfo, dynamicCard, 0)
                        } else {
                            null
                        }
                    }
                }
            }

            "FI0008" -> {
                if (playTimeInfo?.isInstalled() == false) {
                    null
                } else {
                    val currentTime = System.currentTimeMillis()
                    // Same shape as FI0007, with an 18:00:00 to 22:59:00 window.
                    val from = getTimeAsMilliseconds(18, 0, 0)
                    val to = getTimeAsMilliseconds(22, 59, 0)
                    if (
                        from > currentTime ||
                        to < currentTime
                    ) {
                        null
                    } else {
                        if (playTimeInfo?.todayPlayTime == 0L) {
                            generateCard(detailGameInfo, dynamicCard, 0)
                        } else {
                            null
                        }
                    }
                }
            }

            "FI0009" -> {
                val statsInfo = detailGameInfo.statsInfo
                // Period type 0–3 selects the 5DAYS, 4WEEKS, 16WEEKS or 32WEEKS series; any other
                // value gives null and so no card.
                val updateDataPeriodType = gameLauncherSettingProvider.getGalaxyGamerPeriodType()
                val graphData = when (updateDataPeriodType) {
                    0 -> statsInfo.getGalaxyGamerGraphData("5DAYS").lastOrNull()
                    1 -> statsInfo.getGalaxyGamerGraphData("4WEEKS").lastOrNull()
                    2 -> statsInfo.getGalaxyGamerGraphData("16WEEKS").lastOrNull()
                    3 -> statsInfo.getGalaxyGamerGraphData("32WEEKS").lastOrNull()
                    else -> null
                }

                // Uses the newest point of the series, e.g. a last count of 50001 passes and 50000
                // does not. The count is trimmed for display before replacing "%d".
                if (graphData == null || graphData.count <= 50000) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCard, getActionTypeByGalaxyGamerPeriodType(updateDataPeriodType), text = dynamicCard.text.replace(
                        "%d",
                        DynamicCardDataTrimmer.getTrimmedPlayerCount(graphData.count.toLong())
                    )
                    )
                }
            }

            "FI0010" -> {
                val statsInfo = detailGameInfo.statsInfo
                val updateDataPeriodType = gameLauncherSettingProvider.getGalaxyGamerPeriodType()
                val changePercent = when (updateDataPeriodType) {
                    0 -> statsInfo.getRecentlyGamerChangePercent("5DAYS")
                    1 -> statsInfo.getRecentlyGamerChangePercent("4WEEKS")
                    2 -> statsInfo.getRecentlyGamerChangePercent("16WEEKS")
                    3 -> statsInfo.getRecentlyGamerChangePercent("32WEEKS")
                    else -> null
                }

                // Parsed as (changePercent ?: 0) <= 10, so a missing value counts as 0 and the
                // change must exceed 10 to make a card.
                if (changePercent ?: 0 <= 10) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCard, getActionTypeByGalaxyGamerPeriodType(updateDataPeriodType))
                }
            }

            "FI0011" -> {
                val statsInfo = detailGameInfo.statsInfo
                val updateDataPeriodType = gameLauncherSettingProvider.getGalaxyGamerPeriodType()
                val changePercent = when (updateDataPeriodType) {
                    0 -> statsInfo.getRecentlyGamerChangePercent("5DAYS")
                    1 -> statsInfo.getRecentlyGamerChangePercent("4WEEKS")
                    2 -> statsInfo.getRecentlyGamerChangePercent("16WEEKS")
                    3 -> statsInfo.getRecentlyGamerChangePercent("32WEEKS")
                    else -> null
                }

                // Mirror of FI0010: the change must be below -10.
                if (changePercent ?: 0 >= -10) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCard, getActionTypeByGalaxyGamerPeriodType(updateDataPeriodType))
                }
            }

            "FI0012" -> {
                val statsInfo = detailGameInfo.statsInfo
                val updateDataPeriodType = gameLauncherSettingProvider.getGalaxyGamerPeriodType()
                // An unrecognised period type counts as no continuous rise; FI0013 treats a fall
                // the same way.
                val isIncrease = when (updateDataPeriodType) {
                    0 -> statsInfo.isGamerIncreaseContinuously("5DAYS")
                    1 -> statsInfo.isGamerIncreaseContinuously("4WEEKS")
                    2 -> statsInfo.isGamerIncreaseContinuously("16WEEKS")
                    3 -> statsInfo.isGamerIncreaseContinuously("32WEEKS")
                    else -> false
                }

                if (!isIncrease) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCard, getActionTypeByGalaxyGamerPeriodType(updateDataPeriodType))
                }
            }

            "FI0013" -> {
                val statsInfo = detailGameInfo.statsInfo
                val updateDataPeriodType = gameLauncherSettingProvider.getGalaxyGamerPeriodType()
                val isDecrease = when (updateDataPeriodType) {
                    0 -> statsInfo.isGamerDecreaseContinuously("5DAYS")
                    1 -> statsInfo.isGamerDecreaseContinuously("4WEEKS")
                    2 -> statsInfo.isGamerDecreaseContinuously("16WEEKS")
                    3 -> statsInfo.isGamerDecreaseContinuously("32WEEKS")
                    else -> false
                }

                if (!isDecrease) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCard, getActionTypeByGalaxyGamerPeriodType(updateDataPeriodType))
                }
            }

            "FI0014" -> {
                // Always reads the 4WEEKS series, and only while the period type is 1; e.g. +25
                // passes and fills "%d" with 25.
                detailGameInfo.statsInfo.getRecentlyGamerChangePercent("4WEEKS").let {
                    if (
                        gameLauncherSettingProvider.getGalaxyGamerPeriodType() != 1 ||
                        it <= 20
                    ) {
                        null
                    } else {
                        generateCard(detailGameInfo, dynamicCard, 10, text = dynamicCard.text.replace("%d", it.toString()))
                    }
                }
            }

            "FI0015" -> {
                detailGameInfo.statsInfo.getRecentlyGamerChangePercent("4WEEKS").let {
                    if (
                        gameLauncherSettingProvider.getGalaxyGamerPeriodType() != 1 ||
                        it >= -20
                    ) {
                        null
                    } else {
                        // abs turns a drop of -35 into "35" for the text.
                        generateCard(detailGameInfo, dynamicCard, 10, text = dynamicCard.text.replace("%d", abs(it).toString()))
                    }
                }
            }

            "FI0016" -> {
                // A missing rank counts as a change of 0, so neither FI0016 nor FI0017 fires
                // without ranking data.
                val changedRank = detailGameInfo.statsInfo.rank?.rankingChange ?: 0
                if (changedRank < 0) {
                    generateCard(detailGameInfo, dynamicCard, 2)
                } else {
                    null
                }
            }

            "FI0017" -> {
                val changedRank = detailGameInfo.statsInfo.rank?.rankingChange ?: 0
                if (changedRank > 0) {
                    generateCard(detailGameInfo, dynamicCard, 2)
                } else {
                    null
                }
            }

            "FI0024" -> {
                val statsInfo = detailGameInfo.statsInfo
                val updateDataPeriodType = gameLauncherSettingProvider.getGalaxyGamerPeriodType()
                val graphData = when (updateDataPeriodType) {
                    0 -> statsInfo.getGalaxyGamerGraphData("5DAYS").lastOrNull()
                    1 -> statsInfo.getGalaxyGamerGraphData("4WEEKS").lastOrNull()
                    2 -> statsInfo.getGalaxyGamerGraphData("16WEEKS").lastOrNull()
                    3 -> statsInfo.getGalaxyGamerGraphData("32WEEKS").lastOrNull()
                    else -> null
                }

                // Same lookup as FI0009, but any positive last count qualifies.
                if (graphData == null || graphData.count <= 0) {
                    null
                } else {
                    generateCard(detailGameInfo, dynamicCard, getActionTypeByGalaxyGamerPeriodType(updateDataPeriodType), text = dynamicCard.text.replace(
                        "%d",
                        DynamicCardDataTrimmer.getTrimmedPlayerCount(graphData.count.toLong())
                    ))
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * link takes the rule's action string while action takes the numeric code chosen by the
     * caller. A null detailGameInfo gives NONE_PACKAGE, an empty genre and no rank, and a null
     * rankingContents gives empty group fields.
     */
    private fun generateCard(
        detailGameInfo: GameInfo?,
        dynamicCardInfo: DynamicCardInfo,
        action: Int,
        youtubeVideo: YoutubeVideo? = null,
        text: String = dynamicCardInfo.text
    ): DynamicCard {
        return DynamicCard(
            priority = dynamicCardInfo.priority,
            packageName = detailGameInfo?.packageName ?: NONE_PACKAGE,
            gameGenre = detailGameInfo?.gameGenre ?: "",
            dynamicCardId = dynamicCardInfo.dynamicCardId,
            template = dynamicCardInfo.template,
            typeId = dynamicCardInfo.typeId,
            image = dynamicCardInfo.image,
            groupType = rankingContents?.groupType ?: "",
            groupId = rankingContents?.groupId ?: "",
            action = action,
            link = dynamicCardInfo.action,
            text = text,
            rank = detailGameInfo?.statsInfo?.rank,
            youtubeVideo = youtubeVideo,
            relatedAppsList = emptyList()
        )
    }

    private fun isInCoolTime(packageName: String, typeId: String, coolTime: String): Boolean {
        // A zero cool time disables the check. coolTime must parse as a Long, or String.toLong
        // throws NumberFormatException, here and in getCoolTimeAsMillis.
        if (coolTime.toLong() == 0L) {
            return false
        }

        // A missing entry counts as expiry 0, which is always in the past.
        val coolTimeValue = coolTimeMap[getCoolTimeKey(packageName, typeId)] ?: 0L
        return System.currentTimeMillis() < coolTimeValue
    }

    private fun getCoolTimeKey(packageName: String, typeId: String): String {
        // E.g. a rule without game details and type FI0021 gives "NONE_PACKAGE_FI0021".
        return "${packageName}_${typeId}"
    }

    private fun getCoolTimeAsMillis(coolTime: String): Long {
        // Cool time is in hours: "2" gives now + 7,200,000 ms.
        return System.currentTimeMillis() + (coolTime.toLong() * 60 * 60 * 1000) // CoolTime to millis
    }

    private fun updateCoolTimeMap() {
        // Pruning starts only above 300 entries and drops just expired ones, so a map holding more
        // than 300 unexpired entries stays above that size.
        val maxSize = 300

        if (coolTimeMap.size > maxSize) {
            val currentTime = System.currentTimeMillis()
            val expiredKeys: MutableList<String> = mutableListOf()

            // Keys are collected first and removed afterwards, so the map is not changed while it
            // is being iterated.
            for ((key, value) in coolTimeMap) {
                if (currentTime > value) {
                    expiredKeys.add(key)
                }
            }

            for (key in expiredKeys) {
                coolTimeMap.remove(key)
            }
        }

        // Always saved, which also persists the entry written by getProperDynamicCard.
        gameLauncherSettingProvider.dynamicCardCoolTimeInfo = coolTimeMap
    }

    /**
     * Period types 0–3 map to action codes 9–12; callers only reach here with 0–3, because other
     * period types already yield no card.
     */
    private fun getActionTypeByGalaxyGamerPeriodType(updateDataPeriodType: Int): Int {
        return when (updateDataPeriodType) {
            0 -> 9
            1 -> 10
            2 -> 11
            3 -> 12
            else -> 0
        }
    }

    companion object {
        /**
         * Package part of cool-time keys, and packageName of cards made without game details.
         */
        const val NONE_PACKAGE = "NONE_PACKAGE"

        /**
         * Computed on every access, so these windows always use the current day's date, like the
         * FI0007 and FI0008 windows.
         */
        private val morningStart: Long get() = getTimeAsMilliseconds(7, 0, 0)
        private val morningEnd: Long get() = getTimeAsMilliseconds(8, 59, 0)
        private val afternoonStart: Long get() = getTimeAsMilliseconds(12, 0, 0)
        private val afternoonEnd: Long get() = getTimeAsMilliseconds(12, 59, 0)
        private val eveningStart: Long get() = getTimeAsMilliseconds(17, 0, 0)
        private val eveningEnd: Long get() = getTimeAsMilliseconds(17, 59, 0)

        /**
         * Returns today's date in the default time zone with the given hour, minute and second.
         * The millisecond field keeps the current time's value, e.g. called at 14:23:45.678 with
         * 23, 0, 0 it gives today at 23:00:00.678.
         */
        private fun getTimeAsMilliseconds(hour: Int, minute: Int, second: Int): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            cal.set(Calendar.HOUR_OF_DAY, hour)
            cal.set(Calendar.MINUTE, minute)
            cal.set(Calendar.SECOND, second)

            return cal.timeInMillis
        }
    }
}
