/*
 * Shows a bottom sheet list of games with their option values and keeps it in step with the game
 * and player data from the shared view model. Each gameInfoData emission rebuilds the list items
 * and limits each game's option range by the number of selected players. It also stores a separate
 * baseline in initModel so later edits can be detected. Options are written back when the list
 * differs from that baseline, when the player set changes, or when the sheet collapses. Slide
 * offset and state events drive a slide controller, and toolbar actions only run while that
 * controller reports the sheet expanded.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaGameModel
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.history.GotchaHistoryActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.settings.GotchaSettingsActivity
import com.samsung.android.game.gamehome.log.logger.GLog

import kotlin.math.max
import kotlin.math.min

import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GotchaBottomSheetFragment : Fragment(),
    GotchaBottomSheetBinder.OnClickListener {

    /**
     * Holds the displayed GotchaBottomSheetListItem rows; getData results are cast back to that
     * type throughout.
     */
    private lateinit var adapter : RecyclerViewAdapter
    private lateinit var rootView : ViewGroup
    private val mViewModel: GotchaViewModel by sharedViewModel()
    /**
     * Baseline items from the latest emission, built separately from the displayed ones so that
     * edits to adapter rows never change it.
     */
    private val initModel = mutableListOf<GotchaBottomSheetListItem>()
    /**
     * Players from the previous emission; updateByPlayers uses them to tell whether the player set
     * changed.
     */
    private val playerList = mutableListOf<GotchaPlayerExt>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initRecycle has to run before initData, because the gameInfoData observer calls into the
        // adapter.
        rootView = inflater.inflate(R.layout.gotcha_bottom_sheet_layout,
            container, false) as ViewGroup
        initToolbar()
        initRecycle()
        initSlider()
        initData()
        return rootView
    }

    /**
     * Copies every adapter item in order, so the constraint pass in updateByPlayers works on
     * copies and not on the displayed rows.
     */
    private fun getCopyModel(): List<GotchaBottomSheetListItem> {
        val list = mutableListOf<GotchaBottomSheetListItem>()
        for (i in 0 until adapter.dataCount) {
            list.add((adapter.getData(i) as GotchaBottomSheetListItem).copy())
        }
        return list
    }

    /**
     * With zero selected players, every range is reset. Otherwise ladder gets a lower bound and
     * group and chooser get an upper bound; each is followed by correctOptionValue.
     */
    private fun checkConstraints(playerCount : Int, list: List<GotchaBottomSheetListItem>) {
        val resetAll = playerCount == 0

        for (item in list) {
            if (resetAll) {
                item.resetOptionRange()
            } else {
                when (item.game) {
                    // With 4 selected players, the ladder range becomes 4 up to the ladder's own
                    // maximum.
                    GAME.LADDER -> {
                        // ladder option value >= player count
                        item.setOptionRange(
                            playerCount,
                            GAME.LADDER.optionRange.last()
                        )
                        item.correctOptionValue()
                    }

                    // With 5 players the upper bound is 4. If playerCount - 1 falls outside the
                    // game's own range, it is pinned to the nearer end.
                    GAME.GROUP -> {
                        // group option value <= (player count - 1)
                        item.setEndOptionRange(
                            min(
                                max(playerCount - 1,GAME.GROUP.optionRange.first()),
                                GAME.GROUP.optionRange.last()))
                        item.correctOptionValue()
                    }

                    GAME.CHOOSER -> {
                        // chooser option value <= (player count - 1)
                        item.setEndOptionRange(
                            min(
                                max(playerCount - 1,GAME.CHOOSER.optionRange.first()),
                                GAME.CHOOSER.optionRange.last()))
                        item.correctOptionValue()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Walks the indices of data and compares each item with the baseline at the same index. The
     * first difference returns true.
     */
    private fun isModelChanged(data : List<GotchaBottomSheetListItem>) : Boolean {
        var i = 0
        val size = data.size
        while (i < size) {
            if (data[i].isDiff(initModel[i])) {
                return true
            }
            i++
        }
        return false
    }

    /**
     * Returns early when nothing differs from the baseline, unless force is set. Each item becomes
     * a GotchaGameModel carrying its game, selection and option value.
     */
    private fun saveGameOptions(data: List<GotchaBottomSheetListItem>,
                                clearBundle: Boolean,
                                force: Boolean = false) {
        if (!isModelChanged(data) && !force) {
            return
        }

        val list = mutableListOf<GotchaGameModel>()
        for(model in data) {
            list.add(GotchaGameModel(model.game, model.isSelected, model.optionValue))
            GLog.d("save game ${model.game}, option = ${model.optionValue}")
        }

        mViewModel.saveOptionValues(list)

        if (clearBundle) {
            mViewModel.clearBundle()
        }
    }

    /**
     * Counts only selected players, so 3 selected out of 5 gives 3. A player change forces a save.
     * The bundle is cleared only when a previous player list existed, which skips the first
     * emission. The new list is then kept for the next comparison.
     */
    private fun updateByPlayers(playersList : List<GotchaPlayerExt>) {
        val data = getCopyModel()
        val playerCount = playersList.fold(0) {total, next ->
            total + if (next.selected) 1 else 0
        }

        checkConstraints(playerCount, data)

        val isPlayerListChanged = isPlayersChanged(playersList)
        saveGameOptions(data, isPlayerListChanged && (playerList.size != 0), isPlayerListChanged)

        playerList.clear()
        playerList.addAll(playersList)
    }

    //true : changed, false : unchanged
    private fun isPlayersChanged(playersList: List<GotchaPlayerExt>): Boolean {
        // A different size counts as a change without comparing any entries.
        if (playersList.size != playerList.size) {
            return true
        }

        // Both lists are sorted by player id, so a change in arrival order alone does not count as
        // a change.
        val list = playerList.sortedBy { it.gotchaPlayer.id }
        val comingList = playersList.sortedBy { it.gotchaPlayer.id }

        var isChanged = false
        var i = 0
        val size = list.size
        while (i < size) {
            if (list[i].selected != comingList[i].selected
                || list[i].gotchaPlayer.compare(comingList[i].gotchaPlayer) != 0) {
                isChanged = true
                break
            }
            i++
        }
        return isChanged
    }

    private fun initData() {
        // updateByPlayers runs before setDataList, so getCopyModel still reads the rows from the
        // previous emission. The baseline comes from a second createDataList call, which keeps it
        // apart from the displayed list.
        mViewModel.gameInfoData.observe(this, Observer {
            val gameList = it.first
            val playersList = it.second
            updateByPlayers(playersList)

            val list = createDataList(gameList, playersList)
            initModel.clear()
            initModel.addAll(createDataList(gameList, playersList))
            adapter.setDataList(list)
        })
    }

    private lateinit var librarySlideController: GotchaSlideController

    private fun initSlider() {
        val recycler = rootView.findViewById<RecyclerView>(R.id.recycler)
        val toolbar = rootView.findViewById<Toolbar>(R.id.bottom_toolbar)

        librarySlideController = GotchaSlideController(rootView, toolbar, recycler)
        // Every offset is forwarded as it arrives, so the controller can follow the drag.
        mViewModel.bottomSheetSlideOffset.observe(this, Observer {
            librarySlideController.onSlide(it)
        })

        mViewModel.bottomSheetNewState.observe(this, Observer {
            librarySlideController.onStateChanged(it)
            // Saving on collapse is not forced, so it writes only when the rows differ from the
            // baseline. It always clears the bundle.
            if (it == BottomSheetBehavior.STATE_COLLAPSED) {
                saveGameOptions(getCopyModel(), true)
            }
        })
    }

    private fun initRecycle() {
        val recycler = rootView.findViewById<RecyclerView>(R.id.recycler)
        recycler.overScrollMode = View.OVER_SCROLL_NEVER
        val binder = GotchaBottomSheetBinder(this)
        adapter = RecyclerViewBuilder(recycler)
            .addViewBinder(binder).build()
    }

    /**
     * Builds one item per model, using the option pair from GotchaHelper and the model's
     * selection. Option ranges are then limited by the number of selected players.
     */
    private fun createDataList(models: List<GotchaGameModel>,
                               playerList : List<GotchaPlayerExt>
    ) : List<GotchaBottomSheetListItem> {
        val context = requireContext()
        val list = mutableListOf<GotchaBottomSheetListItem>()

        for (model in models) {
            val gamePair = GotchaHelper.getGameOptionPair(model.game, context)
            val item = GotchaBottomSheetListItem(model, gamePair.first, gamePair.second).apply {
                isSelected = model.selected
            }
            list.add(item)
        }

        val playerCount = playerList.fold(0) {total, next ->
            total + if (next.selected) 1 else 0
        }

        checkConstraints(playerCount, list)

        return list
    }

    private fun initToolbar() {
        val toolbar = rootView.findViewById<Toolbar>(R.id.bottom_toolbar)
        toolbar.inflateMenu(R.menu.gotcha_bottom_menu)
        toolbar.setOnMenuItemClickListener {
            // Menu taps are consumed but ignored while the sheet is not expanded.
            if (librarySlideController.isExpanded()) {
                if (it.itemId == R.id.gotcha_history_menu) {
                    GotchaHistoryActivity.startForResult(requireActivity())
                } else if (it.itemId == R.id.gotcha_settings_menu) {
                    val intent = Intent(toolbar.context, GotchaSettingsActivity::class.java)
                    startActivity(intent)
                }
            }
            true
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onListItemClick(model: GotchaBottomSheetListItem, index: Int) {
        // Tapping the already selected row does nothing.
        if (model.isSelected) {
            return
        }

        // Clears whichever row was selected and selects the row equal to the tapped model, so at
        // most one row stays selected.
        for (i in  0 until adapter.dataCount) {
            val item = adapter.getData(i) as GotchaBottomSheetListItem
            when {
                item.isSelected -> {
                    item.isSelected = false
                    adapter.updateData(i, false)
                }
                model == item -> {
                    item.isSelected = true
                    adapter.updateData(i, true)
                }
            }
        }
    }

    /**
     * Changes the displayed item in place, so the next isModelChanged check sees the new value
     * against the baseline.
     */
    override fun onOptionChanged(model: GotchaBottomSheetListItem, index: Int, increase : Boolean) {
        if (increase) {
            model.optionValue ++
        } else {
            model.optionValue --
        }
        adapter.updateData(index, true)
    }
}
