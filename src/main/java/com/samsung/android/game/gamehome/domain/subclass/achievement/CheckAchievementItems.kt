/*
 * Checks achievement events against stored achievement items, game data and launcher settings, and
 * marks items as succeeded. All stored items are loaded once into a map keyed by item key. Each
 * event is routed by the first letter of its id to one group check, which adds or changes entries
 * in that shared map. The whole map is then written back in one insert. Only the items that
 * succeeded during the call are returned.
 */
package com.samsung.android.game.gamehome.domain.subclass.achievement

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.define.AchievementDefine
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.ConvertUtil
import com.samsung.android.game.gamehome.utility.TimeUtil

/**
 * Reads games through gameItemRepository, reads and writes achievements through
 * achievementItemRepository, and reads launcher settings from settingProvider.
 */
class CheckAchievementItems(
    private val gameItemRepository: GameItemRepository,
    private val achievementItemRepository: AchievementItemRepository,
    private val settingProvider: GameLauncherSettingProvider,
) {

    fun checkItemListWithParam(achievementEventParamList: List<AchievementEventParam>): List<AchievementItem> {
        // The map is filled once per call and passed to every group check, so a later event sees
        // the entries an earlier event in the same list added or changed.
        val currentAchievementItemMap =
            achievementItemRepository.getList().associateBy { it.key }.toMutableMap()
        val updatedItemList = arrayListOf<AchievementItem>()

        achievementEventParamList.forEach { achievementEventParam ->
            GLog.i(achievementEventParam.achievementId)
            // Only the first character of the id picks the group, so "A03" goes to the A check; an
            // unknown letter contributes an empty list.
            when (achievementEventParam.achievementId[0]) {
                'A' -> checkAGroupItems(
                    currentAchievementItemMap,
                    achievementEventParam.achievementId
                )
                'B' -> checkBGroupItems(currentAchievementItemMap, achievementEventParam)
                'C' -> checkCGroupItems(currentAchievementItemMap)
                'D' -> checkDGroupItems(currentAchievementItemMap)
                'E' -> checkEGroupItems(currentAchievementItemMap)
                'F' -> checkFGroupItems(currentAchievementItemMap)
                'G' -> checkGGroupItems(currentAchievementItemMap)
                'H' -> checkHGroupItems(currentAchievementItemMap)
                'I' -> checkIGroupItems(currentAchievementItemMap)
                else -> listOf()
            }.let { updatedItemList.addAll(it) }
        }

        // Every item in the map is saved, including unchanged ones loaded from the repository, and
        // only after all events are processed.
        updateAchievementItemList(currentAchievementItemMap.values.toList())
        return updatedItemList
    }

    /**
     * These params carry no progressKey or value, so a B id passed here always yields no items.
     */
    fun checkItemList(achievementIdList: List<String>): List<AchievementItem> {
        return checkItemListWithParam(achievementIdList.map {
            AchievementEventParam(it)
        })
    }

    /**
     * For the A group, missing sub-items are created first. The given id is then completed if its
     * setting holds, and A06 is completed once every A-group item in the map is completed.
     */
    private fun checkAGroupItems(
        achievementItemMap: MutableMap<String, AchievementItem>,
        achievementId: String,
    ): List<AchievementItem> {
        val updatedItemList = arrayListOf<AchievementItem>()
        // initialize map
        AchievementDefine.ACH_A_GROUP_ITEM_LIST.forEach {
            // Creating absent sub-items lets getValue below succeed for any id in
            // ACH_A_GROUP_ITEM_LIST.
            if (!achievementItemMap.containsKey(it)) {
                achievementItemMap[it] = AchievementItem(it)
            }
        }

        // A01 to A03 depend on current launcher settings, A04 and A05 complete on any event, and
        // any other id completes nothing.
        val isItemComplete = when (achievementId) {
            "A01" -> settingProvider.isGameIconsHidden()
            "A02" -> settingProvider.isGameNotificationBadgeEnabled()
            "A03" -> settingProvider.isGameMuteOn()
            "A04" -> true
            "A05" -> true
            else -> false
        }

        if (isItemComplete) {
            // success a-sub items
            val targetItem = achievementItemMap.getValue(achievementId)
            // An item that is already completed is not reported again.
            if (!targetItem.isCompleted) {
                targetItem.setSuccess()
                updatedItemList.add(targetItem)
            }

            val successSubItemCount =
                achievementItemMap.count { it.value.groupId == "A" && it.value.isCompleted }
            if (AchievementDefine.ACH_A_GROUP_ITEM_LIST.size == successSubItemCount) {
                // success a-parent item
                val itemA = AchievementItem("A06")
                itemA.setSuccess()
                achievementItemMap["A06"] = itemA
                updatedItemList.add(itemA)
            }
        }


        return updatedItemList
    }

    /**
     * Each B item is recorded at most once per progressKey, keyed as id plus progressKey.
     */
    private fun checkBGroupItems(
        achievementItemMap: MutableMap<String, AchievementItem>,
        achievementEventParam: AchievementEventParam,
    ): List<AchievementItem> {
        val updatedItemList = arrayListOf<AchievementItem>()
        val progressKey = achievementEventParam.progressKey
        val value = achievementEventParam.value
        // Without both a key and a value there is nothing to record.
        if (progressKey.isNullOrEmpty() || value.isNullOrEmpty()) {
            return updatedItemList
        }

        // Only the exact values 10, 20 and 30 count, and a lower value unlocks more ids. For
        // example, "20" gives B02 and B03, while 15 gives none.
        val successableItemIdList = when (value.toInt()) {
            10 -> listOf("B01", "B02", "B03")
            20 -> listOf("B02", "B03")
            30 -> listOf("B03")
            else -> listOf()
        }
        successableItemIdList.forEach {
            // With progressKey "k", B02 is stored under "B02k", so the same id can succeed once
            // for each key.
            val newItemKey = it + progressKey
            if (!achievementItemMap.containsKey(newItemKey)) {
                val newItem = AchievementItem(it)
                newItem.progressKey = progressKey
                newItem.setSuccess()
                achievementItemMap[newItemKey] = newItem
                updatedItemList.add(newItem)
            }
        }
        return updatedItemList
    }

    private fun checkCGroupItems(achievementItemMap: MutableMap<String, AchievementItem>): List<AchievementItem> {
        val updatedItemList = arrayListOf<AchievementItem>()
        // Keying by packageName keeps one game per package, and the last one in the list wins.
        val gameItemMap =
            gameItemRepository.getList().associateBy { it.packageName }
        gameItemMap.values.forEach { gameItem ->
            val gamePackage = gameItem.packageName
            // Galaxy Store app or Game List app
            val targetItemList =
                if (gameItem.isGalaxyStoreApp()) AchievementDefine.ACH_GALAXY_TARGET_GAME_PLAYTIME_PAIR_LIST else AchievementDefine.ACH_OTHER_TARGET_GAME_PLAYTIME_PAIR_LIST
            for (item in targetItemList) {
                val achieveId = item.first
                val time = item.second
                val newItemKey = achieveId + gamePackage
                // The saved progress is the play time at the moment of success, not the threshold.
                if (gameItem.totalPlayTime >= time) {
                    if (!achievementItemMap.containsKey(newItemKey)) {
                        val newItem = AchievementItem(achieveId)
                        newItem.progress = gameItem.totalPlayTime.toString()
                        newItem.progressKey = gamePackage
                        newItem.setSuccess()
                        updatedItemList.add(newItem)
                        achievementItemMap[newItemKey] = newItem
                    }
                } else {
                    // The first unmet threshold stops the scan for this game, so later pairs are
                    // never checked. This is correct only if the list is ordered by rising
                    // threshold.
                    break
                }
            }
        }
        return updatedItemList
    }

    private fun checkDGroupItems(achievementItemMap: MutableMap<String, AchievementItem>): List<AchievementItem> {
        val updatedItemList = arrayListOf<AchievementItem>()
        val genreCountMap = HashMap<String, Int>()
        // Counts games per non-blank genre; games with a null or blank genre are skipped.
        gameItemRepository.getList().forEach { gameItem ->
            gameItem.genre?.let {
                if (it.isBlank()) return@forEach
                if (genreCountMap.containsKey(it)) {
                    genreCountMap[it] = genreCountMap.getValue(it) + 1
                } else {
                    genreCountMap[it] = 1
                }
            }
        }

        genreCountMap.forEach { (key, value) ->
            for (item in AchievementDefine.ACH_GENRE_TARGET_COUNT_PAIR_LIST) {
                val (achievementId, targetCount) = item
                // Keys are id plus genre, so each genre earns each count achievement once.
                val newItemKey = achievementId + key
                if (value >= targetCount) {
                    if (!achievementItemMap.containsKey(newItemKey)) {
                        val newItem = AchievementItem(achievementId)
                        newItem.progressKey = key
                        newItem.setSuccess()
                        achievementItemMap[newItemKey] = newItem
                        updatedItemList.add(newItem)
                    }
                } else {
                    // As in the C check, the pairs must be ordered by rising count, since the
                    // first one not reached ends the loop for that genre.
                    break
                }
            }
        }
        return updatedItemList
    }

    private fun checkEGroupItems(achievementItemMap: MutableMap<String, AchievementItem>): List<AchievementItem> {
        val updatedItemList = arrayListOf<AchievementItem>()
        // E01 tracks how many games report isGame() against a fixed target of 100.
        val totalGameCount = gameItemRepository.getList().count { it.isGame() }
        val targetCount = 100
        // targetValue is set only when E01 is first created here; a stored E01 keeps its own
        // targetValue.
        val item = achievementItemMap["E01"] ?: AchievementItem("E01").also {
            achievementItemMap["E01"] = it
            it.targetValue = targetCount.toString()
        }

        // Progress is capped at the target. For example, 42 games gives progress "42", and 130
        // gives "100" plus success.
        if (totalGameCount >= targetCount) {
            item.progress = targetCount.toString()
            item.setSuccess()
            updatedItemList.add(item)
        } else {
            item.progress = totalGameCount.toString()
        }
        // While the count stays at or above 100, E01 is marked successful and returned on every
        // call.
        return updatedItemList
    }

    private fun checkFGroupItems(achievementItemMap: MutableMap<String, AchievementItem>): List<AchievementItem> {
        val updatedItemList = arrayListOf<AchievementItem>()
        val galaxyStoreInstalledCount =
            gameItemRepository.getList().count { it.isGalaxyStoreApp() == true }

        for (item in AchievementDefine.ACH_GALAXY_STORE_INSTALL_TALGET_COUNT_PAIR_LIST) {
            val (achievementId, targetCount) = item
            // Each reached pair is marked successful and returned on every call, even if it
            // already succeeded. The first unreached pair ends the loop, so the list is expected
            // to be in rising order.
            if (targetCount <= galaxyStoreInstalledCount) {
                val achievementItem =
                    achievementItemMap[achievementId] ?: AchievementItem(achievementId).also {
                        achievementItemMap[achievementId] = it
                    }

                // Progress and target are both the threshold, so a reached item always shows full
                // progress.
                achievementItem.progress = targetCount.toString()
                achievementItem.targetValue = targetCount.toString()
                achievementItem.setSuccess()
                updatedItemList.add(achievementItem)
            } else {
                break
            }
        }

        return updatedItemList
    }

    private fun checkGGroupItems(achievementItemMap: MutableMap<String, AchievementItem>): List<AchievementItem> {
        // G01 is granted once, the first time any G event arrives. G02 gets one entry per calendar
        // year and succeeds only on one fixed month and day.
        val cTime = System.currentTimeMillis()
        val updatedItemList = arrayListOf<AchievementItem>()
        // G01 new
        if (!achievementItemMap.containsKey("G01")) {
            val newItem = AchievementItem("G01")
            // The app version code at the time of first success is saved as G01's progressKey.
            newItem.progressKey = settingProvider.getCurrentAppVersionCode().toString()
            newItem.setSuccess()
            updatedItemList.add(newItem)
            achievementItemMap["G01"] = newItem
        }

        // G02 logic
        val dateStringyyyyMMdd = ConvertUtil.getDateFromMillis(cTime, "yyyyMMdd")
        val year = dateStringyyyyMMdd.substring(0, 4)
        val dayOfYear = dateStringyyyyMMdd.substring(4, 8)

        val achievementKey = "G02" + year
        // The per-year entry is created even on non-matching days, so it is saved with the map
        // without success.
        val achievementItem = if (!achievementItemMap.containsKey(achievementKey)) {
            val newItem = AchievementItem("G02")
            newItem.progressKey = year
            achievementItemMap[achievementKey] = newItem
            newItem
        } else {
            achievementItemMap.getValue(achievementKey)
        }

        // The check compares against the MMdd text, so on a matching day the item is re-marked and
        // returned on every call that day.
        if (dayOfYear == "0221") {
            achievementItem.setSuccess()
            updatedItemList.add(achievementItem)
        }
        return updatedItemList
    }

    /**
     * "H" holds the current streak of consecutive days as progress, and each pair in
     * ACH_ATTENDANCE_COUNT_PAIR_LIST is a streak target.
     */
    private fun checkHGroupItems(achievementItemMap: MutableMap<String, AchievementItem>): List<AchievementItem> {
        val updatedItemList = arrayListOf<AchievementItem>()
        val currentTime = System.currentTimeMillis()
        // A new "H" starts with a streak of 1, dated now.
        val attendanceItem =
            achievementItemMap["H"] ?: AchievementItem(
                "H"
            ).also {
                it.lastUpdateTime = currentTime
                it.progress = "1"
                achievementItemMap["H"] = it
            }

        // progress is asserted non-null. New entries set it here, so a stored "H" must also carry
        // a progress value.
        var attendanceCount = attendanceItem.progress!!.toInt()
        val lastCheckedTimeStamp = TimeUtil.getDayStartTime(attendanceItem.lastUpdateTime)
        // The comparison uses the start of the last update's day. Within 24 hours of that, the
        // streak is unchanged. Within 48 hours, it grows by one. Beyond that, it resets to 1.
        if (TimeUtil.isIn24Hours(lastCheckedTimeStamp)) {
            // nothing to do
        } else {
            // in 48 hours
            if (TimeUtil.isIn48Hours(lastCheckedTimeStamp)) {
                attendanceItem.progress = (++attendanceCount).toString()
            } else {
                attendanceCount = 1
                attendanceItem.progress = "1"
            }
        }

        AchievementDefine.ACH_ATTENDANCE_COUNT_PAIR_LIST.forEach {
            val (achieveId, targetCount) = it
            val achievementItem = achievementItemMap[achieveId] ?: AchievementItem(achieveId).also {
                achievementItemMap[achieveId] = it
            }
            // Targets that are already completed are skipped without checking their order.
            if (achievementItem.isCompleted) return@forEach
            achievementItem.progress = attendanceCount.toString()
            achievementItem.targetValue = targetCount.toString()

            if (attendanceCount >= targetCount) {
                achievementItem.progress = targetCount.toString()
                achievementItem.setSuccess()
                updatedItemList.add(achievementItem)
            } else {
                // The first uncompleted target that is not yet reached ends the check, so later
                // targets are neither updated nor created.
                return updatedItemList
            }
        }
        return updatedItemList
    }

    private fun checkIGroupItems(achievementItemMap: MutableMap<String, AchievementItem>): List<AchievementItem> {
        val updatedItemList = arrayListOf<AchievementItem>()
        val initializedItemCount = 0
        // "I" counts share events as progress. Each call adds one, and each pair in
        // ACH_SHARE_TARGET_COUNT_PAIR_LIST is a share-count target.
        val parentItem = achievementItemMap["I"] ?: AchievementItem(
            "I"
        ).also {
            // The new parent starts at 0 and is incremented at once, so the first share event
            // counts as 1.
            it.progress = initializedItemCount.toString()
            achievementItemMap["I"] = it
        }
        // A stored "I" without progress would throw here, because of the non-null assertion.
        val shareCount = parentItem.progress!!.toInt() + 1
        parentItem.progress = shareCount.toString()

        AchievementDefine.ACH_SHARE_TARGET_COUNT_PAIR_LIST.forEach {
            val (achieveId, targetCount) = it
            val achievementItem = achievementItemMap[achieveId] ?: AchievementItem(achieveId).also {
                achievementItemMap[achieveId] = it
            }
            achievementItem.progress = shareCount.toString()
            // Reached targets are marked and returned on every call, including ones completed
            // earlier. The first unreached target returns at once, leaving later targets
            // uncreated.
            if (targetCount <= shareCount) {
                achievementItem.setSuccess()
                updatedItemList.add(achievementItem)
            } else {
                return updatedItemList
            }
        }
        return updatedItemList
    }

    /**
     * Skips the insert when the map holds no items at all.
     */
    private fun updateAchievementItemList(updatedItemList: List<AchievementItem>) {
        if (updatedItemList.isNotEmpty()) {
            achievementItemRepository.insert(updatedItemList)
        }
    }
}
