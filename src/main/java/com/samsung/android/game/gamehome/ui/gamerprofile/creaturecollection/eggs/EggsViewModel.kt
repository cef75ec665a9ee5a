/*
 * Loads eggs through GetEggListTask and exposes them as LiveData of EggItem, with Event-wrapped
 * errors and loading flags. Nothing is emitted until initialize attaches the observer to a
 * LifecycleOwner. Loading, error and success each update the progress flag. Only ready eggs reach
 * the list, and error and success results send a page-open log. A separate call updates one egg's
 * status and reports success through a callback.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.eggs

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.interactor.GetEggListTask
import com.samsung.android.game.gamehome.domain.interactor.UpdateEggStatusTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.NetworkErrorToastUtil
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Status

class EggsViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableEggItemList = MutableLiveData<List<EggItem>>()
    val eggItemList: LiveData<List<EggItem>> get() = mutableEggItemList

    private val mutableErrorEvent = MutableLiveData<Event<IErrorType>>()
    val errorEvent: LiveData<Event<IErrorType>> get() = mutableErrorEvent

    private val mutableShowLoadingProgressEvent = MutableLiveData<Event<Boolean>>()
    val showLoadingProgressEvent: LiveData<Event<Boolean>> get() = mutableShowLoadingProgressEvent

    /**
     * Held for the ViewModel's lifetime so onCleared can release it.
     */
    private val eggListTask = GetEggListTask(Unit)

    /**
     * Calling this twice adds a second observer on the same task, so each update would then be
     * handled twice.
     */
    fun initialize(owner: LifecycleOwner) {
        observeEggListTask(owner)
    }

    // Marks the egg as "in delivery" on the server; shows a toast on network error
    fun startEggStatusToServer(context: Context, egg: Egg, onSuccess: () -> Unit) {
        // The result is observed once, and only ERROR and SUCCESS are acted on, so LOADING and any
        // other status are ignored.
        UpdateEggStatusTask(UpdateEggStatusTask.EventParam(egg.id, "in delivery")).observeResultOnce(object : Observer<Resource2<UpdateEggResponse>> {
            override fun onChanged(t: Resource2<UpdateEggResponse>) {
                if (t.status == Status.ERROR) {
                    // An error that is null or not an IErrorType falls back to ErrorType.UNKNOWN.
                    NetworkErrorToastUtil.showNetworkErrorToast(context, t.error as? IErrorType ?: ErrorType.UNKNOWN)
                } else if (t.status == Status.SUCCESS) {
                    onSuccess()
                }
            }
        })
    }

    private fun observeEggListTask(owner: LifecycleOwner) {
        eggListTask.asLiveData().observe(owner, object : Observer<Resource2<List<Egg>>> {
            override fun onChanged(resource: Resource2<List<Egg>>) {
                when (resource.status) {
                    Status.LOADING -> showLoadingProgress(true)
                    Status.ERROR -> {
                        showLoadingProgress(false)
                        mutableErrorEvent.value = Event(resource.error as? IErrorType ?: ErrorType.UNKNOWN)
                        // The page-open log is still sent on failure, with an egg count of 0.
                        sendPageOpenLog()
                    }
                    Status.SUCCESS -> {
                        showLoadingProgress(false)
                        // Null data on success returns early: progress is already hidden, but no
                        // list is published and no page-open log is sent.
                        val eggList = resource.data ?: return
                        // Only eggs whose status is exactly "ready" are shown, so three eggs with
                        // one "ready" give a one-item list.
                        mutableEggItemList.value = eggList.filter {
                            it.status == "ready"
                        }.map {  EggItem(it) }
                        // The logged count is the unfiltered list size, so in that example EggNum
                        // is 3.
                        sendPageOpenLog(eggList.size)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun sendPageOpenLog(eggNum: Int = 0) {
        BigData.with(LogData.Eggs.pageOpen).put("EggNum", eggNum).logEvent()
    }

    private fun showLoadingProgress(show: Boolean) {
        mutableShowLoadingProgressEvent.value = Event(show)
    }

    override fun onCleared() {
        super.onCleared()
        // Frees the list task once the ViewModel is cleared.
        eggListTask.release()
    }
}
