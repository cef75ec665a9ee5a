/*
 * Groups the stored notification items for display. The block given to createSwitchMap receives
 * the repository's notification list and a sort option, works inside onIoThread, and publishes
 * through the inherited liveData with postValue. An option other than 0 or 1 yields a
 * WrongParamException, and an empty list yields an empty success. Otherwise each item's gameName
 * is resolved through a per-run label cache, the items are bucketed by package name (option 1) or
 * by dateStartTime, and the buckets are sorted before they are posted.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class GetOrderedNotiItemListTask(sortOption: Int?) :
    UseCase<Resource2<List<Pair<String, List<NotiItem>>>>, Int>(sortOption) {
    private val notiRepository: NotiItemRepository by inject()
    private val gameRepository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()

    /**
     * Only 0 and 1 are accepted, so a value such as 2 or -1 makes doTask post an error instead of
     * a list.
     */
    private fun isValidSortOrder(sortOption: Int): Boolean {
        return sortOption == 0 || sortOption == 1
    }

    /**
     * Both helpers delegate to PackageManager extension functions, and doTask calls them only for
     * packages that are not yet in its cache.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        return packageManager.isPackageInstalled(packageName)
    }

    fun getAppLabel(packageName: String): String {
        return packageManager.getLabel(packageName)
    }

    override fun doTask(eventValue: Int): LiveData<Resource2<List<Pair<String, List<NotiItem>>>>> {
        return createSwitchMap(notiRepository.getListAsLiveData()) { notiList, sortOption ->

                onIoThread {

                    if (!isValidSortOrder(sortOption)) {
                        liveData.postValue(
                            Resource2.ResourceFactory.error<List<Pair<String, List<NotiItem>>>>(
                                error = WrongParamException()
                            ))
                        return@onIoThread
                    }

                    if (notiList.isEmpty()) {
                        liveData.postValue(
                            Resource2.ResourceFactory.success<List<Pair<String, List<NotiItem>>>>(
                                result = emptyList()
                            ))
                        return@onIoThread
                    }

                    // Buckets keep the order in which their keys first appear, and that order
                    // stays the tiebreak because the later sortedBy and sortedByDescending calls
                    // are stable.
                    val result = LinkedHashMap<String, MutableList<NotiItem>>()
                    val gameList = gameRepository.getList()
                    // Maps each package name to its game name, and when gameList holds the same
                    // package twice, toMap keeps the later pair.
                    val gamePackageNames = gameList.map { it.packageName to it.gameName }.toMap()
                    // Holds the resolved names for this run, keyed by package, and also supplies
                    // the sort key for option 1.
                    val cachedPackageInformation = LinkedHashMap<String, String>()

                    Logger.info(" notificationItem List Size is " + notiList.size)
                    for (notificationItem in notiList) {
                        val packageName = notificationItem.packageName

                        // An installed app's label wins, then the name from the game table. If
                        // neither applies, nothing is cached, the item keeps its own gameName, and
                        // the lookup runs again for the next item from that package.
                        if (cachedPackageInformation.contains(packageName)) {
                            notificationItem.gameName = cachedPackageInformation.getValue(packageName)
                        } else {
                            if (isPackageInstalled(packageName)) {
                                cachedPackageInformation[packageName] =
                                    getAppLabel(packageName)
                            } else {
                                val inGamePackageNames =
                                    gamePackageNames.containsKey(packageName)

                                if (inGamePackageNames) {
                                    // The elvis covers a null name in the game table by falling
                                    // back to the item's current gameName.
                                    cachedPackageInformation[packageName] =
                                        gamePackageNames[packageName] ?: notificationItem.gameName
                                }
                            }

                            if (cachedPackageInformation.contains(
                                    packageName
                                )
                            ) {
                                notificationItem.gameName =
                                    cachedPackageInformation.getValue(packageName)
                            }
                        }


                        // Sort option 1 groups by package name, otherwise by category
                        val grouping: String =
                            if (sortOption == 1) notificationItem.packageName else notificationItem.dateStartTime

                        if (result.contains(grouping)) {
                            result.getValue(grouping).add(notificationItem)
                        } else {
                            result[grouping] = mutableListOf(notificationItem)
                        }
                    }

                    // For option 1, packages p1 labelled "Zeta", p2 labelled "Alpha" and p3 with
                    // no cached label sort as p3, p2, p1, because a missing label counts as the
                    // empty string.
                    val sortedResult = if (sortOption == 1) {
                        result.toList().sortedBy { cachedPackageInformation[it.first] ?: "" }
                    } else {
                        // Option 0 orders groups by their dateStartTime key in descending string
                        // order, so keys "b", "c", "a" come out as "c", "b", "a".
                        result.toList().sortedByDescending { it.first }
                    }

                    liveData.postValue(
                        Resource2.ResourceFactory.success<List<Pair<String, List<NotiItem>>>>(
                            result = sortedResult
                        ))
                }
            }
    }
}
