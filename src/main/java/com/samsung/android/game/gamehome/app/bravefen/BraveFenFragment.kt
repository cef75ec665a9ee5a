/*
 * Shows a paged, single-column list of instant games for one card id taken from the navigation
 * arguments. That id builds the view model through the assisted factory. Each PagingData the view
 * model emits is submitted to an adapter whose card layout comes from displayType. Card taps go
 * through CardActionHandler to InstantGamesClickHandler. onCreateView must create binding and
 * listAdapter before any data is submitted, because submitPagingData uses both. The toolbar home
 * button logs an event and closes the activity.
 */
package com.samsung.android.game.gamehome.app.bravefen

import androidx.fragment.app.seslSetPredictiveBackEnabled
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.RcuLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.InstantGamesFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui2.FragmentUtils

@AndroidEntryPoint
class BraveFenFragment : HiltBraveFenFragment() {

    internal val navArgs by navArgs<BraveFenFragmentArgs>()
    /**
     * The factory lambda runs only on the first access of viewModel, in onViewCreated, by which
     * time the injected viewModelFactory is set.
     */
    val viewModel: InstantGamesViewModel by viewModels {
        InstantGamesViewModel.provideFactory(viewModelFactory, navArgs.rcuId)
    }

    @Inject
    lateinit var viewModelFactory: InstantGamesViewModel.AssistedViewModelFactory

    @Inject
    lateinit var accountSettings: AccountSettingService

    @Inject
    lateinit var instantPlaysLogger: RcuLogger

    @Inject
    lateinit var urecaLogger: UrecaLogger

    @Inject
    lateinit var mainLogger: MainLogger

    lateinit var binding: InstantGamesFragmentBinding
    private lateinit var listAdapter: InstantGamesAdapter

    /** What the list's cards call: a tap on the card plays, a tap on its header opens details. */
    interface CardActionHandler {
        fun navigateToDetail(info: InstantGameInfo)
        fun onItemClick(info: InstantGameInfo)
    }

    /**
     * The click handler is created once per fragment instance, when the fragment is constructed,
     * and both card callbacks delegate to it.
     */
    private val cardActions = object : CardActionHandler {
        private val clickHandler = InstantGamesClickHandler(this@BraveFenFragment)
        override fun navigateToDetail(info: InstantGameInfo) = clickHandler.navigateToDetail(info)
        override fun onItemClick(info: InstantGameInfo) = clickHandler.handleItemClick(info)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seslSetPredictiveBackEnabled(true)

        // submitData suspends, so each emission gets its own coroutine in the view lifecycle
        // scope. That coroutine is cancelled when the view is destroyed.
        viewModel.specialGames.observe(viewLifecycleOwner) { pagingData ->
            viewLifecycleOwner.lifecycleScope.launch {
                submitPagingData(pagingData)
            }
        }

        // Logged each time the view is created, including when the fragment's view is recreated.
        instantPlaysLogger.logRcuCardSlot("GameCuration", navArgs.cardPosition, navArgs.rcuId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InstantGamesFragmentBinding.inflate(inflater, container, false)
        binding.collapsingAppBar.title = navArgs.rcuTitle
        binding.description.text = navArgs.rcuSubTitle
        // The card layout is the one the displayType argument names (Square3 when none matches).
        listAdapter = InstantGamesAdapter(cardActions, CardTypeLookup.fromName(navArgs.displayType), 1)
        binding.gameList.layoutManager = GridLayoutManager(requireContext(), 1)
        // The footer adapter shows the paging load state as an extra row below the games.
        binding.gameList.adapter = listAdapter.withLoadStateFooter(InstantGamesLoadStateAdapter())
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow logs the event and hands closing to FragmentUtils instead of popping the
        // navigation back stack.
        if (item.itemId == android.R.id.home) {
            instantPlaysLogger.logRcuShown()
            with(FragmentUtils) { finishActivityIfNeeded() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private suspend fun submitPagingData(pagingData: PagingData<InstantGameInfo>?) {
        // pagingData must be non-null here; a null value throws before the views change.
        listAdapter.submitData(pagingData!!)
        // After data has been submitted, the list is shown and the error view hidden.
        binding.gameList.visibility = View.VISIBLE
        binding.error.visibility = View.GONE
    }
}
