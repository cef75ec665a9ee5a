/*
 * Supplies the benefit item list to a screen and marks the shown items as read. observeBenefitList
 * subscribes to the list task's LiveData, passes each successful result to the caller's observer,
 * and keeps a copy in localBenefitITemList. setAllBenefitItemToRead works only from that copy, so
 * it does nothing until a successful result has arrived. onCleared releases the list task.
 */
package com.samsung.android.game.gamehome.ui.benefit

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.data.db.entity.BenefitItem
import com.samsung.android.game.gamehome.domain.interactor.GetBenefitItemListTask
import com.samsung.android.game.gamehome.domain.interactor.SetReadBenefitItemListTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2

class BenefitViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val getBenefitListTask = GetBenefitItemListTask(Unit)
    private val localBenefitITemList: MutableList<BenefitItem> = mutableListOf()

    fun observeBenefitList(owner: LifecycleOwner, observer: Observer<List<BenefitItem>>) {
        getBenefitListTask.asLiveData().observe(
            owner,
            object : Observer<Resource2<List<BenefitItem>>> {
                override fun onChanged(resource: Resource2<List<BenefitItem>>) {
                    if (resource.isSuccess()) {
                        // A success with null data still reaches the caller, as an empty list.
                        observer.onChanged(resource.data ?: emptyList())
                        // Clearing first makes the copy match only the latest successful result,
                        // so items dropped from the list are never marked read later.
                        localBenefitITemList.clear()
                        resource.data?.toList()?.run {
                            localBenefitITemList.addAll(this)
                        }
                    }
                }
            })
    }

    fun setAllBenefitItemToRead() {
        // Only items whose isNewRead() is true are sent, and the observer ignores the result.
        SetReadBenefitItemListTask(localBenefitITemList.filter { it.isNewRead() }).observeResultOnce(
            Observer<Resource<Unit>> {})
    }

    override fun onCleared() {
        getBenefitListTask.release()
        super.onCleared()
    }
}
