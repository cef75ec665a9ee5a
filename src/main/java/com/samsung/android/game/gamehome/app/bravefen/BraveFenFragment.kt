package com.samsung.android.game.gamehome.app.bravefen

import androidx.fragment.app.seslSetPredictiveBackEnabled
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import app.analytics.events.GH8CurationEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.l_2
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.BraveFenFragmentBinding
import app.di.ServiceHolder
import app.bravefen.adapter.InstantGameInfo
import app.bravefen.adapter.BraveFenAdapter
import app.bravefen.adapter.BraveFenFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.category.list.CategoryLoadStateAdapter
import app.bigdata.logger.BigDataEventLogger
import ui.finishActivityIfNeeded

@AndroidEntryPoint
class BraveFenFragment : HiltBraveFenFragment() {

    private val navArgs by navArgs<BraveFenFragmentArgs>()
    internal val viewModel: BraveFenViewModel by viewModels {
        BraveFenViewModel.provideFactory(viewModelFactory, navArgs.rcuId)
    }

    @Inject
    lateinit var viewModelFactory: BraveFenViewModel.AssistedViewModelFactory

    @Inject
    lateinit var repository: ServiceHolder

    @Inject
    lateinit var accountSettingProvider: AccountSettingProvider

    @Inject
    lateinit var instantPlaysLogger: BigDataEventLogger

    @Inject
    lateinit var urecaLogger: UrecaLogger2

    @Inject
    lateinit var eventLogger: MainLogger

    private lateinit var binding: BraveFenFragmentBinding
    private lateinit var listAdapter: BraveFenAdapter
    private var pagingAdapterHelper: l_2? = null
    private var layoutManager: GridLayoutManager? = null
    private val spanSizeLookup = CategoryLoadStateAdapter(2)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seslSetPredictiveBackEnabled(true)

        // Each emission launches in the view's scope. submitData suspends and is cancelled when
        // the view is destroyed.
        viewModel.specialGames.observe(viewLifecycleOwner) { pagingData ->
            viewLifecycleOwner.lifecycleScope.launch {
                submitPagingData(pagingData)
            }
        }

        // Starting at NO_POSITION..NO_POSITION means the first scroll callback with real positions
        // always logs.
        var impressionRange = IntRange(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
        binding.gameList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Logs impressions whenever the visible item range changes
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
                val visibleRange = IntRange(
                    manager.findFirstVisibleItemPosition(),
                    manager.findLastVisibleItemPosition()
                )
                // Only a changed visible range is logged, so scrolling within the same rows sends
                // no duplicate impressions.
                if (visibleRange != impressionRange) {
                    impressionRange = visibleRange
                    logImpressions(visibleRange)
                }
            }
        })

        val logger = instantPlaysLogger
        val cardPosition = navArgs.cardPosition
        val rcuId = navArgs.rcuId
        val eventBuilder = logger.bigDataLogger.newEventBuilder(GH8CurationEvents.pageOpen)
        eventBuilder.putParam("GameCuration", "From")
        eventBuilder.putParam(cardPosition, "Slot")
        eventBuilder.putParam(rcuId, "Rcu")
        eventBuilder.send()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BraveFenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Navigate-up is logged before the activity may finish, and returning true marks the
            // item as handled.
            instantPlaysLogger.bigDataLogger.newEventBuilder(GH8CurationEvents.navigateUp).send()
            finishActivityIfNeeded()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun logImpressions(range: IntRange) {
        with(listAdapter) {
            val itemCount = itemCount
            for (i in range.first..range.last) {
                // Visible positions can be NO_POSITION (-1) when the list is empty, so a range of
                // -1..-1 is skipped entirely.
                if (i !in 0 until itemCount) continue
                // peek reads an item without triggering a page load. Unloaded placeholders come
                // back null and are skipped.
                val item: InstantGameInfo = peek(i) ?: continue
                val logger = urecaLogger
                // The UTM template carries a %CID placeholder for the item id
                val utmInfo = item.utmInfo.replace("%CID", item.itemId)
                // Nothing is sent while the logger is disabled, though utmInfo is still built.
                if (logger.isEnabled) {
                    val abTestInfo = logger.abTestRepository.abTestInfo
                    logger.logSender.send(
                        "timestamp" to logger.currentTimestamp(),
                        "channel" to "launcher_instant_detail",
                        "ctrType" to "impression",
                        "itemId" to item.itemId,
                        "itemType" to UrecaLogger2.itemTypeOf(item.gameType),
                        "position" to 0.toString(),
                        "displayPosition" to 0.toString(),
                        "displayType" to item.displayType.typeString,
                        "displaySubPosition" to (item.position + 1).toString(),
                        "rcuId" to item.rcuId,
                        "algoId" to item.algoId,
                        "utmInfo" to utmInfo,
                        "loopBack" to item.loopBack,
                        "testId" to abTestInfo.testId,
                        "segmentId" to abTestInfo.segmentId,
                        "slotId" to item.slotId,
                        "pcAlgoId" to item.pcAlgoId,
                    )
                }
            }
        }
    }

    private suspend fun submitPagingData(pagingData: PagingData<InstantGameInfo>?) {
        // A null emission throws here.
        listAdapter.submitData(pagingData!!)
        // Each submission shows the list and hides the error view.
        binding.gameList.visibility = View.VISIBLE
        binding.error.visibility = View.GONE
    }
}
