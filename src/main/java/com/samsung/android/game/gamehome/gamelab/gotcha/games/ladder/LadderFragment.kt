/*
 * Runs the ladder game screen: it builds a themed ladder view, listens to it, and drives a
 * five-state status that decides what the start button shows and does. The view is portrait or
 * landscape, and either anonymous with shuffled default avatars or with named players. Results can
 * be edited in a separate activity. A map from each result view to its position when the game was
 * built converts between current list positions and those original positions in both directions.
 * Progress is saved to a parcelable bundle entry and re-applied after startGame, saved results are
 * loaded through a load task when the view model asks, and history is stored when a game finishes.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaLadderLoadGameTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaLadderSaveGameTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.LadderHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.games.GotchaBaseGameFragment
import com.samsung.android.game.gamehome.gamelab.gotcha.games.PlayersFormat
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.observeOnce

class LadderFragment : GotchaBaseGameFragment(), LadderViewGroup.LadderListener {

    /**
     * Assigned in prepareLadderGame; onSaveGameState checks isInitialized because a save can
     * happen before any game view exists.
     */
    internal lateinit var ladderViewGroup: LadderViewGroup

    /**
     * Changed only through setStatus, so the start button always matches it.
     */
    private var status: Status = Status.NotReady
    /**
     * Filled by saveResultsOriginalIndexes; each value is the view's position in getResultViewList
     * when the game was built.
     */
    private val resultViewToOriginalIndex: MutableMap<GotchaLadderResultView, Int> = mutableMapOf()

    override fun startPlayersGame() {
        val context = getStyledContext()
        val viewGroup = if (ViewUtils.isLandscapeMode(requireContext())) {
            LadderUsersViewGroupLandscape(context).apply { setPlayers(playersList) }
        } else {
            LadderUsersViewGroup(context).apply { setPlayers(playersList) }
        }
        // Players games pass null avatars; only the anonymous path supplies default ones.
        prepareLadderGame(viewGroup, null)
    }

    /**
     * Six styles come from two choices: whether the game is anonymous, and which PlayersFormat the
     * option value maps to. The when blocks have no else branch, so each PlayersFormat value needs
     * its own style here.
     */
    private fun getStyledContext(): Context {
        val format = PlayersFormat.byPlayers(gameMode.optionValue)
        val styleId = if (anonymousGame) {
            when (format) {
                PlayersFormat.C_1_6 -> R.style.GotchaLadder_1_6
                PlayersFormat.C_7_8 -> R.style.GotchaLadder_7_8
                PlayersFormat.C_9_10 -> R.style.GotchaLadder_9_10
            }
        } else {
            when (format) {
                PlayersFormat.C_1_6 -> R.style.GotchaLadderPlayers_1_6
                PlayersFormat.C_7_8 -> R.style.GotchaLadderPlayers_7_8
                PlayersFormat.C_9_10 -> R.style.GotchaLadderPlayers_9_10
            }
        }
        return ContextThemeWrapper(context, styleId)
    }

    override fun startAnonymousGame() {
        val viewGroup = if (ViewUtils.isLandscapeMode(requireContext())) {
            LadderViewGroupLandscape(getStyledContext())
        } else {
            LadderViewGroup(getStyledContext())
        }
        // Takes the second element of each default avatar pair and shuffles it, so avatar order
        // changes from game to game; the result is null when no default info exists.
        val avatars = mViewModel.defaultAvatarInfo?.map { it.second }?.shuffled()
        prepareLadderGame(viewGroup, avatars)
    }

    private fun prepareLadderGame(
        viewGroup: LadderViewGroup,
        avatars: List<Bitmap>?
    ) {
        val gameModel = GotchaLadderGameModel(gameMode.optionValue)
        viewGroup.setData(LadderViewGroup.LadderViewGroupData(
            gameModel,
            GotchaHelper.getColors(requireContext()),
            avatars
        ))
        viewGroup.ladderListener = this
        addGameToHolder(viewGroup)

        // The field must be assigned before saveResultsOriginalIndexes, which reads its result
        // views.
        ladderViewGroup = viewGroup
        saveResultsOriginalIndexes()

        // Loading saved results from disk happens only when the view model requests a restore.
        if (mViewModel.needRestoreLadderGame()) {
            loadLadderGame()
        }
    }

    private fun saveResultsOriginalIndexes() {
        // Cleared first so entries from a previous view group don't remain as stale keys.
        resultViewToOriginalIndex.clear()
        ladderViewGroup.getResultViewList().forEachIndexed { index, resultView ->
            resultViewToOriginalIndex[resultView] = index
        }
    }

    override fun onReadyToStart() {
        // Only NotReady moves to Ready, so a repeated ready callback can't reset a running, paused
        // or finished game.
        if (status == Status.NotReady) {
            setStatus(Status.Ready)
        }
    }

    override fun onFinished() {
        setStatus(Status.Finished)
        storeHistory()
    }

    private fun isPlayersGame(): Boolean = playersList.isNotEmpty()

    private fun loadLadderGame() {
        observeOnce(
            GotchaLadderLoadGameTask(
                GotchaLadderLoadGameTask.Request(requireContext())
            ).asLiveData(),
            this,
            object : Observer<List<Bitmap>> {
                override fun onChanged(value: List<Bitmap>) {
                    // Non-empty loaded results put the game back into NotReady; an empty list
                    // still runs updateResultView, which then clears every slot.
                    if (value.isNotEmpty()) {
                        setStatus(Status.NotReady)
                    }
                    updateResultView(value)
                }
            }
        )
    }

    /**
     * Slots without a loaded bitmap are cleared first. Example: with 6 options and 4 bitmaps,
     * slots 4 and 5 get null and slots 0 to 3 get the bitmaps.
     */
    private fun updateResultView(bitmaps: List<Bitmap>) {
        val ladderOptions = ladderViewGroup.getModel().options
        if (bitmaps.size < ladderOptions) {
            for (i in bitmaps.size until ladderOptions) {
                ladderViewGroup.updateResult(i, null)
            }
        }
        bitmaps.forEachIndexed { index, bitmap ->
            ladderViewGroup.updateResult(index, bitmap)
        }
    }

    private fun storeHistory() {
        // Saves the finished game's history; the observer ignores the result.
        observeOnce(
            GotchaLadderSaveGameTask(
                GotchaLadderSaveGameTask.RequestData(
                    requireContext(),
                    isPlayersGame(),
                    gameMode.optionValue
                )
            ).asLiveData(),
            Observer {
            }
        )
    }

    /**
     * Returns original result index by view index
     */
    private fun transformResultViewIndexToOriginal(resultViewIndex: Int): Int {
        // Finds the view now at the given position and returns its original index; it returns -1
        // if that view isn't in the map.
        val original = resultViewToOriginalIndex[ladderViewGroup.getResultViewList()[resultViewIndex]]
        return original ?: -1
    }

    private fun transformOriginalToResultViewIndex(resIndex: Int): Int {
        // Reverse lookup: finds the view whose original index matches, then its current position.
        // It returns -1 when no entry matches or that view is no longer in the list.
        return resultViewToOriginalIndex.entries.firstOrNull { it.value == resIndex }?.let { entry ->
            ladderViewGroup.getResultViewList().forEachIndexed { index, ladderResultView ->
                if (entry.key == ladderResultView) return index
            }
            -1
        } ?: -1
    }

    override fun setResult(index: Int) {
        // The edit activity receives the original index, not the on-screen position.
        val original = transformResultViewIndexToOriginal(index)
        GLog.d("setResult original = $original, viewIndex = $index")
        LadderEditActivity.startEdit(this, original, REQUEST_CODE_EDIT_RESULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT_RESULT &&
            resultCode == Activity.RESULT_OK
        ) {
            val original = LadderEditActivity.getResultData(data)
            // The returned original index is converted back to the view's current position before
            // the image is updated.
            val viewIndex = transformOriginalToResultViewIndex(original)
            GLog.d("setResult update. original = $original, viewIndex = $viewIndex")
            updateResultImage(viewIndex, original)
        }
    }

    private fun updateResultImage(resultIndex: Int, originalIndex: Int) {
        // Uses observe, not observeOnce, so each emission updates the same slot, and a null bitmap
        // clears it.
        mViewModel.loadLadderResult(requireContext(), originalIndex).observe(
            this,
            object : Observer<Bitmap?> {
                override fun onChanged(value: Bitmap?) {
                    ladderViewGroup.updateResult(resultIndex, value)
                }
            }
        )
    }

    override fun onClickButton() {
        // Button presses drive the transitions. NotReady only shows a hint, and which hint depends
        // on whether all results are set in an anonymous game. Ready and Paused go to Running,
        // Running goes to Paused, and Finished restarts. After a restart an anonymous game returns
        // to NotReady, while a players game runs again at once.
        when (status) {
            Status.NotReady -> {
                if (anonymousGame && ladderViewGroup.isAllResultSet()) {
                    Toast.makeText(context, R.string.set_player_ladder, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, R.string.set_result_ladder, Toast.LENGTH_SHORT).show()
                }
            }
            Status.Ready -> {
                ladderViewGroup.startGame()
                setStatus(Status.Running)
            }
            Status.Running -> {
                ladderViewGroup.pauseGame()
                setStatus(Status.Paused)
            }
            Status.Paused -> {
                ladderViewGroup.resumeGame()
                setStatus(Status.Running)
            }
            Status.Finished -> {
                ladderViewGroup.restartGame()
                if (anonymousGame) {
                    setStatus(Status.NotReady)
                } else {
                    setStatus(Status.Running)
                }
            }
        }
    }

    /**
     * This is the single path that changes status, keeping the status value and the button in
     * step.
     */
    private fun setStatus(newStatus: Status) {
        status = newStatus
        updateButtonTitle(newStatus)
    }

    private fun updateButtonTitle(status: Status) {
        when (status) {
            // Running and Paused hide the text button and show the image button, with a pause or
            // play icon.
            Status.Running -> {
                ViewUtils.invisible(startButton)
                ViewUtils.visible(startButtonImage)
                startButtonImage.setImageResource(R.drawable.gotcha_pause)
            }
            Status.Paused -> {
                ViewUtils.invisible(startButton)
                ViewUtils.visible(startButtonImage)
                startButtonImage.setImageResource(R.drawable.gotcha_play)
            }
            Status.NotReady -> {
                showNotReadyButton()
            }
            Status.Ready -> {
                ViewUtils.visible(startButton)
                // Restores full opacity after the 0.4 dimming of NotReady.
                startButton.alpha = 1f
                ViewUtils.invisible(startButtonImage)
            }
            Status.Finished -> {
                // The text becomes restart here and is set back to start only in
                // showNotReadyButton.
                startButton.setText(R.string.restart)
                ViewUtils.visible(startButton)
                ViewUtils.invisible(startButtonImage)
            }
        }
    }

    private fun showNotReadyButton() {
        startButton.setText(R.string.start)
        // The button is dimmed but stays visible, so a press still reaches onClickButton and shows
        // a hint toast.
        startButton.alpha = 0.4f
        ViewUtils.visible(startButton)
        ViewUtils.invisible(startButtonImage)
    }

    override fun startGame() {
        super.startGame()
        // restoreGame reads ladderViewGroup, so it must already be initialized when this runs.
        restoreGame()
        // The initial NotReady value is never passed through setStatus, so the button is drawn
        // explicitly here.
        if (status == Status.NotReady) {
            showNotReadyButton()
        }
    }

    override fun onChangedData() {
        super.onChangedData()
        // Clears the temp folder only when no restore is pending, neither from the view model nor
        // from the saved bundle.
        if (!mViewModel.needRestoreLadderGame() && restoreData == null) {
            LadderHelper.clearTempFolder(requireContext())
        }
        startGame()
    }

    override val gameType: GAME get() = GAME.LADDER

    private val restoreData: LadderGameRestoreData?
        get() = mViewModel.restoreBundle.getParcelable(RESTORE_KEY_DATA)

    private fun restoreGame() {
        // The order matters. Results and players come first. setStatus must come before
        // restoreProgress, which reads status to decide whether the game resumes paused.
        restoreData?.let { restoreData ->
            restoreResults(restoreData.results)
            restoreModelPlayers(
                restoreData.model,
                restoreData.avatars,
                restoreData.colors,
                restoreData.playerIndexes
            )
            setStatus(restoreData.status)
            restoreProgress(restoreData.progress)
        }
    }

    private fun restoreProgress(progress: Float) {
        // Captured now, because status may change before the layout callback runs.
        val restorePause = (status == Status.Paused)
        ladderViewGroup.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself, so progress is applied on the next layout only
                // once.
                ladderViewGroup.removeOnLayoutChangeListener(this)
                ladderViewGroup.restoreProgress(progress, restorePause)
            }
        })
    }

    private fun restoreModelPlayers(
        model: GotchaLadderGameModel?,
        avatars: List<Bitmap>?,
        colors: List<Int>?,
        playerIndexes: List<Int>?
    ) {
        // Needs model, colors and player indexes, but avatars may be null. The saved data replaces
        // what prepareLadderGame set, and then each saved start index is restored as a player.
        if (colors != null && playerIndexes != null && model != null) {
            ladderViewGroup.setData(
                LadderViewGroup.LadderViewGroupData(model, colors = colors, avatars = avatars))
            playerIndexes.forEach { start ->
                ladderViewGroup.restorePlayer(start)
            }
        }
    }

    private fun restoreResults(results: List<Bitmap?>?) {
        if (results != null) {
            val resultViewList = ladderViewGroup.getResultViewList()
            // Results are applied by position; saved entries beyond the current number of result
            // views are ignored, and null entries clear a view.
            for (index in results.indices) {
                if (index < resultViewList.size) {
                    resultViewList[index].bitmap = results[index]
                }
            }
        }
    }

    override fun onSaveGameState(bundle: Bundle) {
        if (::ladderViewGroup.isInitialized) {
            bundle.putParcelable(
                RESTORE_KEY_DATA,
                LadderGameRestoreData(
                    status,
                    ladderViewGroup.getModel(),
                    ladderViewGroup.getColors(),
                    ladderViewGroup.getResultBitmaps(),
                    ladderViewGroup.getAvatars(),
                    ladderViewGroup.getDefinedPlayerIndexes(),
                    ladderViewGroup.getProgress()
                )
            )
        }
    }

    private class LadderGameRestoreData : Parcelable {
        val status: Status
        val model: GotchaLadderGameModel?
        val colors: List<Int>?
        val results: List<Bitmap?>?
        val avatars: List<Bitmap>?
        val playerIndexes: List<Int>?
        val progress: Float

        constructor(
            status: Status,
            model: GotchaLadderGameModel?,
            colors: List<Int>?,
            results: List<Bitmap?>?,
            avatars: List<Bitmap>?,
            playerIndexes: List<Int>?,
            progress: Float
        ) {
            this.status = status
            this.model = model
            this.colors = colors
            this.results = results
            this.avatars = avatars
            this.playerIndexes = playerIndexes
            this.progress = progress
        }

        /**
         * Fields are read in the same order that writeToParcel writes them, and any change must
         * keep the two in step. For null lists, Parcel writes a -1 length and reads it back as
         * null.
         */
        constructor(parcel: Parcel) : this(
            Status.values()[parcel.readInt()],
            parcel.readParcelable(GotchaLadderGameModel::class.java.classLoader),
            parcel.createIntArray()?.toList(),
            parcel.createTypedArrayList(Bitmap.CREATOR),
            parcel.createTypedArrayList(Bitmap.CREATOR),
            parcel.createIntArray()?.toList(),
            parcel.readFloat()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Status is stored by ordinal, so reordering the enum changes how saved states are
            // read.
            parcel.writeInt(status.ordinal)
            parcel.writeParcelable(model, flags)
            parcel.writeIntArray(colors?.toIntArray())
            parcel.writeTypedList(results)
            parcel.writeTypedList(avatars)
            parcel.writeIntArray(playerIndexes?.toIntArray())
            parcel.writeFloat(progress)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LadderGameRestoreData> {
            override fun createFromParcel(parcel: Parcel) = LadderGameRestoreData(parcel)

            override fun newArray(size: Int): Array<LadderGameRestoreData?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Ordinals are persisted in LadderGameRestoreData; add new values only at the end.
     */
    internal enum class Status {
        NotReady,
        Ready,
        Running,
        Paused,
        Finished
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise returns from the result editor.
         */
        private const val REQUEST_CODE_EDIT_RESULT = 2442

        /**
         * Key for the LadderGameRestoreData entry in the restore bundle.
         */
        private const val RESTORE_KEY_DATA = "ladder.restore.data"
    }
}
