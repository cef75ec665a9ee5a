/*
 * Backs the creature collection screen. It watches a creature-list task for the caller's lifecycle
 * and turns its loading, success and error results into a list LiveData plus one-shot Event
 * LiveData for progress and errors, logging a page-open event in both the success and error
 * outcomes. Setting a creature as the profile runs two tasks in order: it reads the user profile
 * to get the nickname, then sends the chosen resource id with that nickname, and publishes an
 * error or a success event. The sorting type is read and written through the injected launcher
 * settings. The list LiveData gets no value until initialize has been called.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.interactor.GetCreatureListTask
import com.samsung.android.game.gamehome.domain.interactor.GetUserProfileTask
import com.samsung.android.game.gamehome.domain.interactor.SetUserProfileTask
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.domain.usecase.gamification.updateAcceleratorMaxAccumulationTime
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.launch

class CreaturesViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val mutableCreatureList = MutableLiveData<List<CreatureItem>>()
    val creatureItemList: LiveData<List<CreatureItem>>
        get() = mutableCreatureList

    var listItemCount: Int = 0
    var selectedCreatureItem: CreatureItem? = null

    private val mutableErrorEvent = MutableLiveData<Event<IErrorType>>()
    val errorEvent: LiveData<Event<IErrorType>>
        get() = mutableErrorEvent

    private val mutableShowLoadingProgressEvent = MutableLiveData<Event<Boolean>>()
    val showLoadingProgressEvent: LiveData<Event<Boolean>>
        get() = mutableShowLoadingProgressEvent

    private val mutableSetAsProfileErrorEvent = MutableLiveData<Event<IErrorType>>()
    val setAsProfileErrorEvent: LiveData<Event<IErrorType>>
        get() = mutableSetAsProfileErrorEvent

    private val mutableSetAsProfileSuccessEvent = MutableLiveData<Event<Unit>>()
    val setAsProfileSuccessEvent: LiveData<Event<Unit>>
        get() = mutableSetAsProfileSuccessEvent

    /**
     * Created once per view model and released in onCleared, so every initialize call observes
     * this same task instance.
     */
    private val creatureListTask = GetCreatureListTask(Unit)
    /**
     * Shared by every setAsProfile call, so each call observes this one instance again.
     */
    private val getUserProfileTask = GetUserProfileTask(true)
    private val settingProvider: GameLauncherSettings by inject()

    /**
     * Each call registers a new Observer, so calling it twice makes every later result get handled
     * twice.
     */
    fun initialize(owner: LifecycleOwner) {
        observeCreatureListTask(owner)
    }

    fun setAsProfile(resId: String) {
        // Observed up to its first result; the task gives its failure as an exception (an IErrorType
        // for the account and network ones).
        UseCaseRunner.observe(getUserProfileTask.asLiveData()) { resource ->
            when (resource.status) {
                // Any error that is not an IErrorType falls back to NETWORK_UNKNOWN, so the view
                // always gets a typed error.
                Status.ERROR -> mutableSetAsProfileErrorEvent.value =
                    Event(resource.error as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN)
                Status.SUCCESS -> {
                    // send server
                    val userNickName = resource.data?.nickName ?: return@observe
                    sendUserInfoToServer(
                        SetUserProfileTask.EventParam(
                            resId,
                            userNickName
                        )
                    )
                }
                else -> { }
            }
        }
    }

    private fun sendUserInfoToServer(eventParam: SetUserProfileTask.EventParam) {
        // Errors use the same IErrorType fallback as in setAsProfile, and success posts a Unit
        // event that the screen can act on once.
        SetUserProfileTask(eventParam).observeResultOnce { resource: Resource<Unit> ->
            when (resource.status) {
                Status.ERROR -> mutableSetAsProfileErrorEvent.value =
                    Event(resource.error as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN)
                Status.SUCCESS -> mutableSetAsProfileSuccessEvent.value = Event(Unit)
                else -> { }
            }
        }
    }

    private fun observeCreatureListTask(owner: LifecycleOwner) {
        creatureListTask.asLiveData().observe(owner, Observer { resource ->
            when(resource.status) {
                Status.LOADING -> showLoadingProgress(true)
                Status.SUCCESS -> {
                    // sending BigData
                    showLoadingProgress(false)
                    // If data is null the whole block is skipped, leaving the progress hidden with
                    // no list update and no page-open log.
                    resource.data?.map {
                        CreatureItem(it)
                    }?.toMutableList()?.let { creatureList ->
                        val totalCreatureCount = creatureList.size
                        // The accelerator update runs only for a non-empty list, inside
                        // viewModelScope, so it is cancelled if the view model is cleared. For
                        // example, 12 creatures call it with 12 and log CreatureNum 12.
                        if (creatureList.isNotEmpty()) {
                            viewModelScope.launch { settingProvider.updateAcceleratorMaxAccumulationTime(totalCreatureCount) }
                        }
                        mutableCreatureList.value = creatureList
                        sendPageOpenLog(totalCreatureCount)
                    }
                }
                Status.ERROR -> {
                    // sending BigData
                    showLoadingProgress(false)
                    mutableErrorEvent.value = Event(resource.error as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN)
                    // Uses the default count, so a failed load is logged with CreatureNum 0.
                    sendPageOpenLog()
                }
                else -> {}
            }
        })
    }

    private fun sendPageOpenLog(creatureNum: Int = 0) {
        BigData.with(LogData.Creatures.pageOpen)
            .put("CreatureNum", creatureNum)
            .logEvent()
    }

    private fun showLoadingProgress(loading: Boolean) {
        // Each call posts a new Event, whether it shows or hides the progress.
        mutableShowLoadingProgressEvent.value = Event(loading)
    }

    fun getSortingType(): Int {
        return settingProvider.getCreatureSortingType()
    }

    fun changeSortingType(sortingType: Int) {
        settingProvider.setCreatureSortingType(sortingType)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the list task observed in observeCreatureListTask once the screen's view model
        // is no longer needed.
        creatureListTask.release()
    }
}
