/*
 * Runs the creature collection screen. onCreateView inflates the layout, makes the toolbar the
 * action bar and gives the list an adapter built from the creature actions, the tracker and the
 * view model. onViewCreated subscribes to two error events, then loads the data in a coroutine;
 * only after a successful load does it observe the list and ask the view model for egg info.
 * CreatureCollectionActions is handed to the adapter and turns hatching and mission completion
 * into view model calls, toasts and the hatched-egg dialog. The view model's
 * isHatchedEggDialogShown flag and hatchedEgg let onViewCreated show the dialog again after the
 * view is recreated.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection

import adapter.CreatureCollectionAdapter

import analytics.CreatureCollectionEvent

import base.BaseFragment

import common.ClickGuard
import common.ToastHelper

import databinding.DialogHatchedEggBinding
import databinding.FragmentCreatureCollectionBinding

import com.samsung.android.game.gamehome.utility.lifecycle.EventObserver

import extension.hideProgress

import logging.GameLog

import navigation.NavigationUtil

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.popup.applyHorizontalMargin
import com.bumptech.glide.f_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.util.ImageLoaderUtil
import com.samsung.android.game.gamehome.utility.resource.InvalidEggIdException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException

import javax.inject.Inject

import kotlinx.coroutines.launch

class CreatureCollectionFragment : BaseFragment(17) {
    /**
     * Lazy, so the inner instance is first created when onCreateView builds the adapter.
     */
    val creatureActions by lazy { CreatureCollectionActions() }

    @Inject
    lateinit var bigData: BigDataTracker

    val viewModel: CreatureCollectionViewModel by viewModels()
    /**
     * showHatchedEgg returns at once whenever this guard reports isBlocked().
     */
    val eggDialogGuard = ClickGuard()
    lateinit var binding: FragmentCreatureCollectionBinding
    lateinit var creatureCollectionAdapter: CreatureCollectionAdapter

    /**
     * Shows nothing while the guard blocks or while the fragment is being removed or is detached.
     * The image is set only if the egg has a first image resource. The dialog needs an activity,
     * but the tracker event and the shown flag are set even when there is none.
     */
    fun showHatchedEgg(egg: Egg) {
        if (eggDialogGuard.isBlocked()) return
        if (isRemoving || isDetached) return
        val dialogBinding = DialogHatchedEggBinding.inflate(layoutInflater)
        egg.getFirstImageResource()?.let { imageUrl ->
            ImageLoaderUtil.setResource(dialogBinding.eggImage, imageUrl, true)
        }
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setView(dialogBinding.root)
                .setNegativeButton(R.string.incubate_new_egg) { _, _ ->
                    viewModel.startNewIncubationProcess()
                }.setPositiveButton(R.string.ok) { _, _ ->
                    viewModel.clearEggInfo()
                }
                .setOnDismissListener {
                    // A button click also dismisses the dialog, so this runs after either button
                    // too; after the positive button clearEggInfo runs twice.
                    viewModel.clearEggInfo()
                }
                .create()
                .show()
        }
        bigData.sendEvent(CreatureCollectionEvent.HATCHED_EGG_DIALOG)
        // Read in onViewCreated to show the dialog again when the view is recreated.
        viewModel.isHatchedEggDialogShown = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so observers and actions that touch it must run only after this
        // assignment.
        binding = FragmentCreatureCollectionBinding.inflate(inflater, container, false)

        (activity as? AppCompatActivity)?.apply {
            // This block is skipped when the host is not an AppCompatActivity, and then the
            // toolbar gets no title or up arrow.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setTitle(R.string.creature_collection_title)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.e0 = resources.getDimension(R.dimen.creature_collection_toolbar_inset).toInt()
        // Without this the up arrow would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        creatureCollectionAdapter = CreatureCollectionAdapter(creatureActions, bigData, viewModel)
        binding.creatureList.apply {
            adapter = creatureCollectionAdapter
            D0()
            f_2.b(this)
            applyHorizontalMargin(this, false)
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled above; all other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            NavigationUtil.navigateUp(this)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A partial error hides only the spinner and shows a toast, so the list stays visible.
        viewModel.partialNetworkErrorEvent.observe(viewLifecycleOwner, EventObserver { exception: Throwable ->
            binding.progress.clearAnimation()
            binding.progress.visibility = View.GONE
            context?.let { context ->
                ToastHelper.show(
                    context,
                    if (exception is NetworkNoConnectivityException) {
                        R.string.network_no_connectivity
                    } else {
                        R.string.server_error
                    }
                )
            }
        })
        // A page error hides the list and puts the error panel in its place, with the retry button
        // hidden.
        viewModel.pageNetworkErrorEvent.observe(viewLifecycleOwner, EventObserver { exception: Throwable ->
            binding.progress.hideProgress()
            val errorMessage =
                if (exception is NetworkNoConnectivityException) R.string.network_no_connectivity else R.string.server_error
            binding.creatureList.visibility = View.GONE
            binding.networkError.apply {
                root.visibility = View.VISIBLE
                errorText.setText(errorMessage)
                retryButton.visibility = View.GONE
            }
        })
        // This is the fragment's scope, not the view's, so the view can be gone when the load
        // ends; runCatching drops a failed load, and then nothing is observed and no egg info is
        // asked for.
        lifecycleScope.launch {
            runCatching {
                viewModel.loadCreatureCollectionData()
            }.onSuccess {
                // The data is only observed while the fragment still has a view
                if (view != null) {
                    viewModel.creatureCollectionData.observe(viewLifecycleOwner) { list ->
                        binding.progress.clearAnimation()
                        binding.progress.visibility = View.GONE
                        binding.networkError.root.visibility = View.GONE
                        binding.creatureList.visibility = View.VISIBLE
                        creatureCollectionAdapter.submitList(list)
                    }
                }
                // Runs after any successful load, even when there is no view.
                viewModel.tryToGetEggInfoForEmptyHatcheryDataCase()
            }
        }
        // Shows the dialog again after recreation, but only if the view model still holds the egg.
        if (viewModel.isHatchedEggDialogShown) {
            viewModel.hatchedEgg?.let {
                showHatchedEgg(it)
            }
        }

    }

    /**
     * Inner, so it can reach the fragment's viewModel, context and lifecycleScope.
     */
    inner class CreatureCollectionActions {
        fun onHatched(
            egg: Egg,
            onHatched: ((Result<Creature?>) -> Unit)? = null
        ) {
            // Launched in the view model's scope, so it can outlive the fragment; that is why
            // context is checked on failure.
            viewModel.viewModelScope.launch {
                runCatching {
                    viewModel.updateEgg(egg.getId(), "finished", false)
                }.onSuccess {
                    // The callback may receive success with a null creature.
                    onHatched?.invoke(Result.success(it.creature))
                }.onFailure {
                    // With no context the coroutine returns here, so the caller's callback is
                    // never called with the failure.
                    context?.let { context ->
                        if (it is InvalidEggIdException) {
                            // An invalid egg id clears the incubation state: the alarm is
                            // cancelled and the incubating egg is reset to none before the toast
                            // is shown.
                            GameLog.error("InvalidEggIdException is happen.")
                            GamificationAlarmReceiver.cancelAlarm(context)
                            viewModel.hasIncubatingEgg = false
                            viewModel.incubatingEgg = null
                            viewModel.updateIncubatingEgg(null)
                        }
                        ToastHelper.show(
                            context,
                            if (it is NetworkNoConnectivityException) {
                                R.string.network_no_connectivity
                            } else {
                                R.string.server_error
                            }
                        )
                    } ?: return@launch
                    onHatched?.invoke(Result.failure(it))
                }
            }
        }

        fun onMissionSuccess(onMissionSuccess: GetMissionResponse.Mission) {
            lifecycleScope.launch {
                // completeMission yields an egg or null; the dialog and the mission refresh happen
                // only when an egg is returned.
                viewModel.completeMission(onMissionSuccess)?.let {
                    showHatchedEgg(it)
                    viewModel.refreshMissionData()
                }
            }
        }
    }
}
