/*
 * Holds the rows for a privacy policy list: a header first, then one item for each released
 * agreement. Until `initialize` gets a usable result, the list holds only the header. Loading
 * updates are ignored. A failed or empty result calls `handleError` and leaves the list as it was.
 * The task's LiveData is created the first time `initialize` observes it, and the task is released
 * when the ViewModel is cleared.
 */
package com.samsung.android.game.gamehome.ui.oobe.privacypolicy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.GetReleasedPpListTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.utility.resource.Resource2

class PrivacyPolicyListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts with just the header so observers have a list to show before any data arrives.
     */
    private val mutableDataList: MutableLiveData<List<Any>> = MutableLiveData(listOf(PrivacyPolicyHeader()))

    val dataList: LiveData<List<Any>>
        get() = mutableDataList

    private val getReleasedPpListTask = GetReleasedPpListTask(Unit)

    /**
     * Lazy, so the task's LiveData is first requested when `initialize` observes it.
     */
    private val releasedPpList: LiveData<Resource2<List<ServiceAgreement>>> by lazy {
        getReleasedPpListTask.asLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        getReleasedPpListTask.release()
    }

    /**
     * Each call adds another observer to the same LiveData.
     */
    fun initialize(lifecycleOwner: LifecycleOwner, handleError: () -> Unit) {
        releasedPpList.observe(lifecycleOwner, Observer {
            if (it.isLoading()) {
                return@Observer
            }

            val list = it.data
            if (!it.isSuccess() || list.isNullOrEmpty()) {
                handleError()
                return@Observer
            }

            // Newest version first; the first entry is marked as the current one
            val privacyPolicyItemList = list.sortedByDescending { item -> item.version }
                .map { item -> PrivacyPolicyItem(false, item) }
                .apply { first().isCurrentVersion = true }

            // The header always sits at index 0; for example, versions 1, 3, 2 become header, 3
            // (current), 2, 1.
            val newList = mutableListOf<Any>().apply {
                add(PrivacyPolicyHeader())
                addAll(privacyPolicyItemList)
            }

            // `postValue` can be called from any thread and delivers the new list later on the
            // main thread.
            mutableDataList.postValue(newList)
        })
    }
}
