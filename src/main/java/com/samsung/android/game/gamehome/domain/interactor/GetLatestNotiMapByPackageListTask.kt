/*
 * Maps each package name to its first valid-time notification, rebuilt whenever the repository's
 * notification LiveData emits; each run rereads the list on the IO thread, groups it by package,
 * and posts the map as a success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetLatestNotiMapByPackageListTask(
    packageNameList: List<String>
) : UseCase<Resource2<Map<String, NotiItem>>, List<String>>(packageNameList) {

    private val notiRepository: NotiItemRepository by inject()

    override fun doTask(eventValue: List<String>): LiveData<Resource2<Map<String, NotiItem>>> {
        return createSwitchMap(notiRepository.getListAsLiveData()) { _, _ ->

            onIoThread {
                // get notiList with a valid time
                val allNotiList = notiRepository.getList()
                    .filter { TimeUtils.isValidTime(it.time) }

                // group by packageName
                val groupedNotiMap = mutableMapOf<String, MutableList<NotiItem>>()

                // getOrPut keeps repository order within a group, so items A1, B1, A2 give A to
                // [A1, A2] and B to [B1].
                allNotiList.forEach { notiItem ->

                    val notiGroupByPackageNameList =
                        groupedNotiMap.getOrPut(notiItem.packageName) { mutableListOf() }
                    notiGroupByPackageNameList.add(notiItem)
                }

                val result = hashMapOf<String, NotiItem>()

                // take the first notiItem of each group
                groupedNotiMap.forEach { map ->

                    val notiList = map.value

                    // Only the first item is checked: if it is disabled the package is left out,
                    // even when a later item of that package is enabled.
                    if (notiList.isNotEmpty() && notiList[0].isEnabled) {
                        result[map.key] = notiList[0]
                    }
                }
                liveData.postValue(Resource2.success(result))
            }
        }
    }
}
