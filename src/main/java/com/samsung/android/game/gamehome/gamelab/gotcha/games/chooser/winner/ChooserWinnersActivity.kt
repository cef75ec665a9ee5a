/*
 * Shows the chooser's winners as one avatar view for each WinnerInfo in the launching intent, and
 * lets the user tap a view to pick a player for it. onCreate passes the intent data to
 * ChooserWinnerViewModel, builds the views in list order, and observes the view model's
 * WinnerPlayerData. onDataChanged maps that data back onto the views by index. Positions are
 * applied once the container first lays out, and saving stores history through the view model
 * before finishing with RESULT_OK.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.LabeledUserView
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import com.samsung.android.game.gamehome.gamelab.utility.findView
import com.samsung.android.game.gamehome.log.logger.GLog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooserWinnersActivity : GotchaBaseActivity() {

    companion object {
        private const val DATA_KEY = "coords.key"
        private const val GAME_INFO_KEY = "gameinfo.key"

        /**
         * The list is copied into an ArrayList because the parcelable list extra takes one. Both
         * keys must be present, or onCreate builds nothing.
         */
        internal fun getIntent(
            context: Context,
            winnerInfo: List<WinnerInfo>,
            gameInfo: GameInfo
        ): Intent {
            return Intent(context, ChooserWinnersActivity::class.java).apply {
                putParcelableArrayListExtra(DATA_KEY, ArrayList<WinnerInfo>(winnerInfo))
                putExtra(GAME_INFO_KEY, gameInfo)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }

    }

    private val saveButton: Button by findView(R.id.chooser_winners_save_button)

    private val viewModel: ChooserWinnerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gotcha_chooser_winners_activity_layout)
        initToolbar(R.id.chooser_winners_toolbar)
        intent?.apply {
            // If either extra is missing, the method returns early, leaving a screen with no
            // avatar views, no save listener and no observer.
            if (!hasExtra(DATA_KEY)) return

            val data = getParcelableArrayListExtra<WinnerInfo>(DATA_KEY) ?: return
            val gameInfo = getParcelableExtra<GameInfo>(GAME_INFO_KEY) ?: return

            viewModel.initData(data, gameInfo)

            val viewHolder = findViewById<FrameLayout>(R.id.chooser_winners_container)
            // Positioning waits for the container's first layout pass. The listener removes
            // itself, so later layout changes don't reapply the positions.
            viewHolder.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int,
                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    updatePositions()
                }
            })

            // Views are created in data order, so usersView[i] and the view model's winner i
            // describe the same slot.
            for (i in data.indices) {
                addView(viewHolder, data[i])
            }

            viewModel.observeWinnerPlayerData(this@ChooserWinnersActivity, Observer { onDataChanged(it) })
            saveButton.setOnClickListener { onSave() }

            // When no permission request is needed, the flag is set here. Otherwise
            // onContactPermission sets it when the result arrives.
            if (!needRequestContactPermission()) {
                viewModel.readContactsPermissionGranted = true
            }
        }
    }

    private fun onSave() {
        viewModel.saveHistory()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private val usersView = mutableListOf<LabeledUserView>()

    /**
     * Each entry is applied to the view at the same index, so the list must not be longer than
     * usersView. The save button appears only when every entry has a player: with 3 entries and 2
     * players the count is 2, not 3, so the button stays hidden. An empty list shows it.
     */
    private fun onDataChanged(data: List<ChooserWinnerViewModel.WinnerPlayerData>) {
        GLog.d("data get")
        var needShowSaveButton = 0
        for (i in 0 until data.size) {
            val player = data[i].player
            val winnerInfo = data[i].winnerInfo
            val userView = usersView[i]
            if (player != null) {
                val context = userView.context
                userView.image = GotchaHelper.getAvatarBitmap(context, player.uriAvatarStr)
                val defaultAvatar = GotchaHelper.isDefaultAvatarPath(player.uriAvatarStr)
                userView.applyDefaultAvatarImage(defaultAvatar)
                userView.applyDefaultImageSize(defaultAvatar)
                needShowSaveButton++
            } else {
                // Without an assigned player, the view falls back to the winner's avatar resource
                // and colour, with an empty label.
                val id = GotchaHelper.avatarIds[winnerInfo.avatarId]
                val resources = userView.resources
                userView.image = BitmapFactory.decodeResource(resources, id)
            }

            val color = player?.backgroundColor ?: winnerInfo.color

            userView.setColor(color)
            userView.hideDots()
            val name = player?.name ?: ""
            userView.label = name
        }

        with(ViewUtils) {
            saveButton.toShow(needShowSaveButton == data.size)
        }
    }

    private fun updatePositions() {
        for (i in 0 until usersView.size) {
            val userView = usersView[i]
            val data = viewModel.getWinnerInfo(i)
            userView.setPosition(data.centerX, data.centerY)
        }
    }

    private fun addView(viewHolder: FrameLayout, winnerInfo: WinnerInfo) {
        GLog.d("add to $winnerInfo")
        val height = resources.getDimensionPixelSize(R.dimen.gotcha_chooser_winners_avatar_height)
        val width = resources.getDimensionPixelSize(R.dimen.gotcha_chooser_winners_avatar_width)
        val params = FrameLayout.LayoutParams(width, height)
        val userView = LabeledUserView(this).apply {
            applyDefaultAvatarImage()
            hideDots()
            labelAlign = LabeledUserView.LabelAlign.BOTTOM
        }

        // The index is captured before the add, so the click handler keeps this view's position in
        // the list.
        val index = usersView.size
        usersView.add(userView)
        userView.setOnClickListener { startSelectPlayer(index) }
        viewHolder.addView(userView, params)
    }

    fun startSelectPlayer(index: Int) {
        val tag = ChooserWinnersActivity::class.java.simpleName

        // The tag check stops a second dialog from opening while one is already attached, for
        // example after a quick double tap.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            viewModel.startSelectPlayer()
            ChooserWinnersDialog.getInstance(index).show(supportFragmentManager, tag)
        }
    }

    override fun onContactPermission(granted: Boolean) {
        viewModel.readContactsPermissionGranted = granted
    }
}
