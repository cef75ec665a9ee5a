/*
 * Loads the released privacy policy or terms of service list, depending on the requested type, and
 * publishes it through dataList as one header followed by one row per agreement. Each task is
 * created lazily on first use, so only the requested type builds its task, and onCleared releases
 * only tasks that were built. initialize must be called with a lifecycle owner before dataList
 * gets any value.
 */
package com.samsung.android.game.gamehome.ui.oobe.serviceagreement

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.GetReleasedPpListTask
import com.samsung.android.game.gamehome.domain.interactor.GetReleasedTncListTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.utility.resource.Resource2

class ServiceAgreementListViewModel(application: Application) : AndroidViewModel(application) {
    private val releasedPpListTaskLazy = lazy { GetReleasedPpListTask(Unit) }
    internal val getReleasedPpListTask by releasedPpListTaskLazy

    private val releasedTncListTaskLazy = lazy { GetReleasedTncListTask(Unit) }
    internal val getReleasedTncListTask by releasedTncListTaskLazy

    override fun onCleared() {
        super.onCleared()
        // Checking isInitialized first keeps clearing from creating a task just to release it.
        if (releasedPpListTaskLazy.isInitialized()) {
            getReleasedPpListTask.release()
        }
        if (releasedTncListTaskLazy.isInitialized()) {
            getReleasedTncListTask.release()
        }
    }

    /**
     * Items are typed Any because the list mixes a ServiceAgreementHeader with
     * ServiceAgreementItem entries.
     */
    private val mutableDataList = MutableLiveData<List<Any>>()
    val dataList: LiveData<List<Any>>
        get() = mutableDataList

    fun initialize(
        owner: LifecycleOwner,
        type: ServiceAgreementType,
        handleError: () -> Unit
    ) {
        getServiceAgreementList(type).observe(
            owner,
            Observer<Resource2<List<ServiceAgreement>>> {
                // Loading states are ignored; only a finished result updates the list or reports
                // an error.
                if (it.isLoading()) {
                    return@Observer
                }

                val serviceAgreementList = it.data

                // A failure or an empty or null list goes to handleError and leaves dataList
                // unchanged. This check also guarantees that first() below has an element.
                if (it.isSuccess().not() || serviceAgreementList.isNullOrEmpty()) {
                    handleError.invoke()
                    return@Observer
                }

                // Newest version first; it is marked as the current one
                val serviceAgreementItemList = serviceAgreementList
                    .sortedByDescending { serviceAgreement ->
                        serviceAgreement.version
                    }
                    .map { serviceAgreement ->
                        ServiceAgreementItem(false, serviceAgreement)
                    }
                    .toMutableList()
                    .also {
                        it.first().isCurrentVersion = true
                    }

                // For example, three agreements yield four entries: the header, then the newest
                // agreement flagged current, then the two older ones.
                mutableDataList.postValue(
                    mutableListOf<Any>().apply {
                        add(ServiceAgreementHeader(type))
                        addAll(serviceAgreementItemList)
                    }
                )
            }
        )
    }

    private fun getServiceAgreementList(type: ServiceAgreementType): LiveData<Resource2<List<ServiceAgreement>>> {
        return when (type) {
            ServiceAgreementType.PrivacyPolicy -> getReleasedPpListTask.asLiveData()
            ServiceAgreementType.TermsOfService -> getReleasedTncListTask.asLiveData()
        }
    }
}
