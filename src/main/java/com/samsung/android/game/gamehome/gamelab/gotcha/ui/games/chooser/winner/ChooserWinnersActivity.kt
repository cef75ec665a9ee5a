/*
 * Shows each chooser winner as a view placed at saved coordinates and lets the user assign a game
 * card to each winner before saving. createIntent packs the winners and game info. onCreate hands
 * them to WinnerViewModel, adds one WinnerView per winner in list order, and positions the views
 * once the holder has been laid out. The view model's winner list drives the images, colours and
 * labels. Tapping a view records its index and opens SelectorDialog, and the card picked there is
 * written back to that index. Saving confirms the winners and returns RESULT_OK.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.winner

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GameCard
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.BaseActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.GameImageLoader
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.LabelAlign
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.WinnerView
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.dialog.SelectorDialog
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.dialog.SelectorViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.setupAppearance
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper.updateEnabled
import com.samsung.android.game.gamehome.gamelab.utility.viewBinding
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.observeNonNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooserWinnersActivity : BaseActivity(){
    companion object {
        /**
         * Winners travel under "coords.key" as a parcelable ArrayList and game info under
         * "gameinfo.key". onCreate reads the same keys, so they must change together.
         */
        fun createIntent(
            context: Context,
            winnerInfo: List<WinnerInfo>,
            gameInfo: GameInfo
        ): Intent {
            val intent = Intent(context, ChooserWinnersActivity::class.java)
            val data = mutableListOf<WinnerInfo>()
            data.addAll(winnerInfo)

            intent.putParcelableArrayListExtra("coords.key", ArrayList(data))
            intent.putExtra("gameinfo.key", gameInfo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            return intent
        }

        // Keeps the view inside the bounds of its container
        private fun clampWinnerView(layout: FrameLayout, v: WinnerView) {
            // Each axis is clamped on its own to the range from 0 to container size minus view
            // size. For example, with a 1000 px wide holder and a 200 px wide view, a translationX
            // of 900 becomes 800 and -30 becomes 0.
            if (v.translationX < 0) {
                v.translationX = 0f
            } else if (v.translationX > layout.width - v.width) {
                v.translationX = (layout.width - v.width).toFloat()
            }

            if (v.translationY < 0) {
                v.translationY = 0f
            } else if (v.translationY > layout.height - v.height) {
                v.translationY = (layout.height - v.height).toFloat()
            }
        }
    }

    /**
     * Kept in the same order as the winners from the intent. bindWinners and
     * refreshWinnerPositions rely on position i here matching winner i in the view model.
     */
    private val winnerViews = mutableListOf<WinnerView>()
    private val winnerViewModel: WinnerViewModel by viewModel()
    private val dialogViewModel: SelectorViewModel by viewModel()


    private val saveButton by viewBinding<Button>(GamelabIds.save_button)

    private fun addWinnerView(layout: FrameLayout, info: WinnerInfo) {
        Logger.debug("add to $info")

        val v = WinnerView(this@ChooserWinnersActivity)

        v.setupAppearance()
        v.refreshAppearance()
        v.labelAlign = LabelAlign.BOTTOM

        val h = resources.getDimensionPixelSize(GamelabDimens.winner_view_height)
        val w = resources.getDimensionPixelSize(GamelabDimens.winner_view_width)
        val layoutParams = FrameLayout.LayoutParams(w, h)

        // The index is captured before the view is appended, so the first view gets 0 and the
        // second gets 1. Each click listener therefore opens the selector for its own winner.
        val viewIndex = winnerViews.size
        winnerViews += v

        v.setOnClickListener {
            showWinnerSelector(viewIndex)
        }

        layout.addView(v, layoutParams)
    }

    /**
     * Every entry must have a view at the same index, so the list may not be longer than
     * winnerViews. A resolved entry, one with a card, takes the card's image, decoration, colour
     * and name. An unresolved one falls back to the winner info's image and colour and gets an
     * empty label.
     */
    private fun bindWinners(list: List<WinnerViewModel.WinnerEntry>) {
        Logger.debug("data get")
        var resolved = 0
        list.indices.forEach { i ->
            val card = list[i].card
            val card2 = list[i].info
            val winner = winnerViews[i]

            if (card != null) {
                resolved++

                winner.setImage(GameImageLoader.loadImage(winner.context, card.image))
                winner.applyDecoration(GameImageLoader.getDecoration(card.image))
            } else {
                winner.setImage(GameImageLoader.loadImage(winner.context, card2.image))
            }

            winner.color = card?.color ?: card2.color
            winner.refreshAppearance()
            winner.label = card?.name ?: ""
        }

        // Save is enabled only when every entry is resolved. An empty list also enables it, since
        // 0 equals 0.
        saveButton.updateEnabled(resolved == list.size)
    }

    private fun confirmSelection() {
        winnerViewModel.confirmWinners()

        setResult(RESULT_OK)
        finish()
    }


    /**
     * Ties dialog picks to the winner index recorded by showWinnerSelector. A pick is ignored when
     * no index is recorded or when the selected pair carries no card.
     */
    private fun observeDialog() {
        dialogViewModel.getSelectedCard()
            .observeNonNull(this) { item ->
                val idToUpdate = winnerViewModel.getSelectedIndex() ?: return@observeNonNull
                val card = item.second ?: return@observeNonNull

                winnerViewModel.updateWinner(idToUpdate, card)
            }
    }

    private fun showWinnerSelector(id: Int) {
        // Returns early if a selector is already shown, so repeated taps cannot stack dialogs or
        // overwrite the recorded index.
        if(SelectorDialog.isShowing(supportFragmentManager)) return

        winnerViewModel.selectWinner(id)

        val winners = winnerViewModel.getWinners()
        val card = winners[id]
        val current = card.card

        // The dialog gets the current card plus the cards already assigned to other winners.
        // Unresolved winners are skipped, and any card with the same id as the current one is left
        // out.
        val coreData = mutableListOf<GameCard>()
        winners.forEach {
            val newCard = it.card ?: return@forEach

            if(current != null && current.id == newCard.id){
                return@forEach
            }

            coreData += newCard
        }

        dialogViewModel.setCards(card.card, coreData)

        // The preview falls back to the winner info's image and colour while no card is assigned.
        if (current != null) {
            dialogViewModel.setImage(current.image)
            dialogViewModel.setColor(current.color)
        } else {
            dialogViewModel.setImage(card.info.image)
            dialogViewModel.setColor(card.info.color)
        }

        observeDialog()

        val dialog = SelectorDialog()
        dialog.show(supportFragmentManager, SelectorDialog::class.simpleName)
    }

    /**
     * Called from the one-shot layout listener, after the holder has its size, because
     * clampWinnerView needs the holder's width and height.
     */
    private fun refreshWinnerPositions() {
        val displaySize = DimensionHelper.getDisplaySize(this)
        val currentOrientation = resources.configuration.orientation
        val lastOrientation = winnerViewModel.getSavedOrientation()

        val layout = findViewById<FrameLayout>(GamelabIds.winners_holder)

        for (i in winnerViews.indices) {
            val coord = winnerViewModel.getWinnerInfo(i)
            var x = coord.x
            var y = coord.y

            // Coordinates saved in the other orientation are rotated to the current one
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait to landscape: with a display height of 1080, a point saved at (100,
                // 300) becomes (300, 980).
                x = coord.y
                y = displaySize.y - coord.x
            } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {

                // Landscape to portrait: with a display width of 1080, a point saved at (300, 200)
                // becomes (880, 300).
                x = displaySize.x - coord.y
                y = coord.x
            }

            winnerViews[i].moveTo(x, y)
            clampWinnerView(layout, winnerViews[i])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(GamelabLayouts.activity_chooser_winners)
        setupToolbar(GamelabIds.toolbar)

        // If either extra is missing, the screen stays empty and the save button gets no click
        // listener.
        val intent = intent ?: return
        if(!intent.hasExtra("coords.key")) return

        val coords = intent.getParcelableArrayListExtra<WinnerInfo>("coords.key") ?: return
        val gameInfo = intent.getParcelableExtra<GameInfo>("gameinfo.key") ?: return

        winnerViewModel.setup(coords, gameInfo)

        // The orientation is stored only when none is saved yet, so later runs compare against the
        // first stored orientation.
        if (winnerViewModel.getSavedOrientation() == Configuration.ORIENTATION_UNDEFINED) {
            winnerViewModel.saveOrientation(resources.configuration.orientation)
        }

        val layout = findViewById<FrameLayout>(GamelabIds.winners_holder)
        layout.addOnLayoutChangeListener(object:View.OnLayoutChangeListener{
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
                // The listener removes itself on its first call, so positions are computed once
                // per onCreate rather than on every later layout pass.
                v.removeOnLayoutChangeListener(this)
                refreshWinnerPositions()
            }

        })

        coords.forEach {
            addWinnerView(layout, it)
        }

        // Observed only after the views exist, because bindWinners indexes into winnerViews.
        winnerViewModel.observeWinners(this) { bindWinners(it) }

        saveButton.setOnClickListener {
            confirmSelection()
        }
    }

    override fun onResume() {
        super.onResume()
        // When a SelectorDialog is still shown on resume, the observer is attached again so that
        // its pick still reaches the recorded winner index.
        if(SelectorDialog.isShowing(supportFragmentManager)) {
            observeDialog()
        }
    }
}
