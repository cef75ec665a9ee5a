/*
 * Removes from the given package list every name that GosManager reports for "game", and emits the
 * rest as a success, or a GosErrorException on failure. The subscription is registered with
 * addDisposable, and onRelease also releases the injected gosRepository.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetNonGameListFromPackageListTask(packageList: List<String>?):
    UseCase<Resource2<List<String>>, List<String>>(packageList) {
    private val gosRepository: GosManager by inject()

    override fun onRelease() {
        super.onRelease()

        gosRepository.release()
    }

    override fun doTask(eventValue: List<String>): LiveData<Resource2<List<String>>> {
        // For example, eventValue [a, b, c] with a reported game list of [b] yields success [a,
        // c], and the original order is kept.
        return gosRepository.getPackageNameList("game")
            .subscribe(
                { list -> liveData.value = Resource2.success(eventValue.filterNot { list.contains(it) }) },
                { liveData.value = Resource2.error(error = GosErrorException()) })
            .also { addDisposable(it) }.run { liveData }
    }
}
