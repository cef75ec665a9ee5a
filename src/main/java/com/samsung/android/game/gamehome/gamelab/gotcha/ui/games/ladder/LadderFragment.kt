/*
 * Hosts the ladder game screen. It picks a themed context from the player count and the mode,
 * builds a regular or compact ladder view, registers itself as that view's listener, and asks
 * LadderViewModel to load one result image per line, with each frame arriving through
 * frameListener. Tapping a player opens a selector dialog whose choice replaces that player
 * through the shared SelectorViewModel, and the edit screen returns through resultLauncher to
 * reload a single result image. Colors, avatars, defined players and progress are parceled into
 * RestoreState and reapplied when the ladder starts, with the progress deferred until the view has
 * been laid out.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.ladder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GameType
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.ResultImagesLoader
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.GameImageLoader
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.VictoryFrequency
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit.GotchaEditActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.BaseGameViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.GameState
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.GotchaGameFragment
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.dialog.SelectorDialog
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.dialog.SelectorViewModel
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import com.samsung.android.game.gamehome.utility.TabletUtil
import com.samsung.android.game.gamehome.utility.extension.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LadderFragment : GotchaGameFragment(), LadderView.LadderListener {
    /**
     * Set in setupLadder and cleared in onDestroyView, so the safe calls below do nothing while no
     * view exists.
     */
    private var ladderView: LadderView? = null
    private val ladderViewModel: LadderViewModel by viewModel()

    private val selectorViewModel: SelectorViewModel by sharedViewModel()
    /**
     * Both onResume and onPlayerSelected call observeSelector, and this flag keeps the selection
     * result from being observed twice by the same fragment instance.
     */
    private var selectorObserved = false

    /**
     * Passes each loaded image to the result slot at its line index; only an AnimatedImageDrawable
     * is forwarded, and for any other drawable the view receives the bitmap alone.
     */
    private val frameListener =
        object : LadderViewModel.FrameListener {
            override fun onFrame(
                index: Int,
                bitmap: Bitmap?,
                drawable: Drawable?
            ) {
                if (drawable is AnimatedImageDrawable) {
                    ladderView?.setResultImage(index, bitmap, drawable)
                } else {
                    ladderView?.setResultImage(index, bitmap, null)
                }
            }
        }
    override val ladderController: BaseGameViewModel
        get() = ladderViewModel

    override val gameType: GameType
        get() = GameType.LADDER

    /**
     * On RESULT_OK the edited player's index is read from the returned intent and only that one
     * result image is reloaded, with the trailing flag set; other result codes, or a missing
     * intent, are ignored.
     */
    override val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val index = GotchaEditActivity.getPlayerIndex(data)
                    context?.let { cxt ->
                        ladderViewModel.loadResultImage(cxt, viewLifecycleOwner, index, frameListener, true)
                    }
                }
            }
        }

    override fun onRestartLadder() {
        prepareGame()
    }

    override fun onEditPlayer(index: Int) {
        getPlayerEditor().editPlayer(this, index, GameType.LADDER)
    }

    /**
     * Falls back to the plain fragment context when there is no game config. In game mode, 6
     * players always gives Game_Six because that check comes before the frequency checks. Outside
     * game mode, 5 or 6 players on a large tablet gives Medium; otherwise 6 players gives Six and
     * the frequency range picks Large, Medium or Small.
     */
    private fun createThemedContext(): Context {
        val victoryFilter = getGameConfig() ?: return requireContext()
        val frequency = VictoryFrequency.percentageRange(victoryFilter.getPlayerCount())

        val style = if (isGameMode()) {
            when {
                victoryFilter.getPlayerCount() == 6 -> R.style.LadderTheme_Game_Six
                frequency == VictoryFrequency.C_1_6 -> R.style.LadderTheme_Game_Small
                frequency == VictoryFrequency.C_9_10 -> R.style.LadderTheme_Game_Large
                else -> R.style.LadderTheme_Game_Medium
            }
        } else {
            if ((victoryFilter.getPlayerCount() == 6 || victoryFilter.getPlayerCount() == 5) && isLargeScreen()) {
                R.style.LadderTheme_Medium
            } else {
                when {
                    victoryFilter.getPlayerCount() == 6 -> R.style.LadderTheme_Six
                    frequency == VictoryFrequency.C_9_10 -> R.style.LadderTheme_Large
                    frequency == VictoryFrequency.C_7_8 -> R.style.LadderTheme_Medium
                    else -> R.style.LadderTheme_Small
                }
            }
        }
        return ContextThemeWrapper(context, style)
    }

    /**
     * True only when the resource flag marks a large screen and the device is also in tablet mode.
     */
    private fun isLargeScreen(): Boolean {
        if (resources.getBoolean(R.bool.is_large_screen)) {
            if (TabletUtil.isTabletMode(requireContext())) {
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // A recreated fragment starts with selectorObserved false, so a selector dialog that is
        // still showing needs its result observed again here.
        if (SelectorDialog.isShowing(childFragmentManager)) {
            observeSelector()
        }
    }

    override fun onReadyCheck() {
        // Only the NotReady state moves to ready, so repeated checks neither mark the game ready
        // again nor notify the view again.
        if (ladderViewModel.getState() == GameState.NotReady) {
            markReady()
            ladderView?.onReady()
        }
    }

    override fun createLadderView() {
        val context = createThemedContext()
        // The compact check uses the fragment context, while the view itself is built with the
        // themed one.
        val ladderView = if (DimensionHelper.isCompactLayout(requireContext())) {
            CompactLadderView(context)
        } else {
            LadderView(context)
        }
        // The initial results are the bitmaps from the shared result images, the second element of
        // each pair, or null when there are none.
        setupLadder(ladderView, getSharedViewModel().getResultImages()?.map { it.second })
        // Uses the field rather than the local, which setupLadder has just assigned.
        this.ladderView?.playIntro()
    }

    override fun createPlainLadderView() {
        val context = createThemedContext()
        val ladderView = if (DimensionHelper.isCompactLayout(requireContext())) {
            // The plain variant shows the players' avatars and passes no result images.
            CompactPlayerLadderView(context).apply { players = getPlayers() }
        } else {
            PlayerLadderView(context).apply { players = getPlayers() }
        }
        setupLadder(ladderView, null)
    }

    private fun setupLadder(ladderView: LadderView, result: List<Bitmap?>?) {
        // The ladder is generated again every time a view is set up.
        val ladderSetup = ladderViewModel.getLadder(playerCount).also { it.generate() }
        ladderView.data = LadderView.LadderData(
            ladderSetup,
            listOf(
                GameImageLoader.getDefaultColor(
                    requireContext()
                )
            ),
            result
        )
        ladderView.ladderListener = this
        // The view gets its data and listener before it is attached, and the field is assigned
        // only after it has been attached.
        attachGameView(ladderView)
        this.ladderView = ladderView
        // Pending results are observed once and the flag is cleared, so a later setup loads images
        // per line through populateIndexes instead.
        if (getSharedViewModel().hasPendingResults()) {
            observeResults()
            getSharedViewModel().clearPendingResults()
        } else {
            populateIndexes(ladderSetup.getLineCount())
        }
        onGameViewCreated()
    }

    private fun observeResults() {
        // The observation is tied to this fragment as lifecycle owner.
        observe(ResultImagesLoader(ResultImagesLoader.Source(requireContext())).load(), this) { result ->
            updateResults(result)
        }
    }

    override fun showLadderToast() {
        // The running message is used only in game mode once the ladder has started.
        if (isGameMode() && ladderView?.isStarted() == true) {
            Toast.makeText(context, R.string.gotcha_ladder_toast_running, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, R.string.gotcha_ladder_toast_default, Toast.LENGTH_SHORT).show()
        }
    }

    override fun reloadLadder() {
        super.reloadLadder()
        // The flag passed is true outside game mode. When the reload finishes, the callback
        // reloads one result image per player and then redraws the view.
        ladderViewModel.reload(!isGameMode()) {
            getGameConfig()?.let {
                populateIndexes(it.getPlayerCount())
            }
            ladderView?.refresh()
        }
    }

    private fun updateResults(result: List<Pair<Bitmap, Drawable?>>) {
        ladderView?.let { ladder ->
            val expectedCount = ladderViewModel.getLadder(playerCount).getLineCount()
            // Slots without a loaded image are cleared. For example, 5 lines and 3 results clear
            // slots 3 and 4 and then set slots 0 to 2.
            if (result.size < expectedCount) {
                for (i in result.size until expectedCount) {
                    ladder.setResultImage(i, null)
                }
            }
            for (i in result.indices) {
                if (result[i].second is AnimatedImageDrawable) {
                    ladder.setResultImage(i, result[i].first, result[i].second as AnimatedImageDrawable)
                } else {
                    ladder.setResultImage(i, result[i].first, null)
                }
            }
        }
    }

    private fun populateIndexes(numberOfPlayers: Int) {
        // Builds the list 0 to numberOfPlayers minus 1.
        val indexes = mutableListOf<Int>()
        for (i in 0 until numberOfPlayers) {
            indexes.add(i)
        }
        loadResultViews(indexes)
    }

    private fun loadResultViews(checkedIndexes: MutableList<Int>) {
        val resultViewList = ladderView?.resultViewList ?: return
        // Only the list positions are used, not the stored values, and positions past the view's
        // result slots are skipped. For example, 6 indexes with 4 result views load images 0 to 3.
        for (i in checkedIndexes.indices) {
            if (i < resultViewList.size) {
                context?.let { ladderViewModel.loadResultImage(it, viewLifecycleOwner, i, frameListener) }
            }
        }
    }

    override fun onPlayerSelected(index: Int) {
        // The selector opens only before the game runs; an index past the end of the player list
        // selects null.
        if (ladderViewModel.getState() == GameState.NotReady || ladderViewModel.getState() == GameState.Ready) {
            selectorViewModel.selectPlayer(if (index < getPlayers().size) getPlayers()[index] else null)
            observeSelector()
            SelectorDialog().show(childFragmentManager, SelectorDialog::class.simpleName)
        }
    }

    override fun onLadderStop() {
        super.onLadderStop()
        ladderView?.stop()
    }

    override fun onStartLadder() {
        prepareGame()
        restoreState()
    }

    override fun onFinishedCheck() {
        if (getGameState() == GameState.Finished) {
            // The dialog callback calls the base check only after the optional reset, and it does
            // so whether or not a restart was chosen.
            LadderFinishDialog.show(this, { restart ->
                if (restart) {
                    ladderViewModel.reset()
                }
                super.onFinishedCheck()
            })
        } else {
            super.onFinishedCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh entry clears the view model's game state. The state is kept when results are
        // pending or the fragment is being restored, and the reset happens before the base setup
        // runs.
        if (!getSharedViewModel().hasPendingResults() && savedInstanceState == null) {
            ladderViewModel.reset()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveState(outState: Bundle) {
        // Nothing is saved while no ladder view exists.
        ladderView?.apply {
            outState.putParcelable(
                STATE_RESTORE_DATA,
                RestoreState(colors, avatars, definedPlayerIndexes, progress)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ladderView = null
    }

    private fun restoreState() {
        // Reads from the shared view model's restore bundle and clears that bundle after applying
        // it, so a saved state is applied only once.
        getRestoredState()?.let {
            val ladder = ladderViewModel.getLadder(playerCount)
            applyRestoredState(ladder, it.avatars, it.colors, it.definedPlayerIndexes)
            applyRotation(it.progress)

            getSharedViewModel().getRestoreBundle().clear()
        }
    }

    private fun applyRestoredState(
        ladderSetup: LadderSetup?,
        avatars: List<Bitmap?>?,
        colors: List<Int>?,
        definedPlayerIndexes: List<Int>?
    ) {
        // Nothing is applied unless colors, defined indexes and a ladder are all present; avatars
        // may be null.
        if (null == colors || null == definedPlayerIndexes || ladderSetup == null) return
        val ladderView = ladderView ?: return
        ladderView.data = LadderView.LadderData(ladderSetup, colors, avatars)
        definedPlayerIndexes
            .forEach { ladderView.markPlayerDefined(it) }
    }

    private fun applyRotation(progress: Float) {
        val ladderView = ladderView ?: return
        // Progress is applied at once only when layout is complete. Otherwise a one-shot listener
        // applies it on the next layout change and removes itself.
        if (ViewCompat.isLaidOut(ladderView) && !ladderView.isLayoutRequested) {
            ladderView.restoreProgress(progress)
        } else {
            ladderView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    ladderView.restoreProgress(progress)
                }
            })
        }
    }

    private val playerCount: Int
        get() = getGameConfig()?.getPlayerCount() ?: 0

    private fun getRestoredState(): RestoreState? {
        return getSharedViewModel().getRestoreBundle()
            .getParcelable(STATE_RESTORE_DATA)
    }

    private fun observeSelector() {
        if (selectorObserved) return
        selectorObserved = true
        observe(selectorViewModel.getSelectionResult(), this) {
            // A selection with a null second element is ignored; otherwise the player at the first
            // element is replaced.
            it.second?.let { second -> selectorViewModel.replacePlayer(it.first, second) }
        }
    }

    /**
     * Restore state
     */
    private class RestoreState(
        val colors: List<Int>?,
        val avatars: List<Bitmap?>?,
        val definedPlayerIndexes: List<Int>?,
        val progress: Float
    ) : Parcelable {
        /**
         * Fields must be read in the same order writeToParcel writes them: colors, avatars,
         * defined indexes, progress. A null int array reads back as a null list.
         */
        constructor(parcel: Parcel) : this(
            parcel.createIntArray()?.toList(),
            parcel.createTypedArrayList(Bitmap.CREATOR),
            parcel.createIntArray()?.toList(),
            parcel.readFloat()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeIntArray(colors?.toIntArray())
            parcel.writeTypedList(avatars)
            parcel.writeIntArray(definedPlayerIndexes?.toIntArray())
            parcel.writeFloat(progress)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable requires a static field named CREATOR, which this companion provides.
         */
        companion object CREATOR : Parcelable.Creator<RestoreState> {
            override fun createFromParcel(parcel: Parcel): RestoreState {
                return RestoreState(parcel)
            }

            override fun newArray(size: Int): Array<RestoreState?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Key for the restore data in both the saved instance bundle and the shared restore
         * bundle.
         */
        const val STATE_RESTORE_DATA = "ladder.restore.data"
    }

}
