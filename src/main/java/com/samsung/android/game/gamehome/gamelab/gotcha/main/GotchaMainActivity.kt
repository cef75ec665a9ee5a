/*
 * Hosts the Gotcha mini game: a toolbar, a strip of friends, a bottom sheet selector and a
 * container for the current game's fragment, all driven by GotchaViewModel. onCreate must run
 * initUi first, because the observers registered by initGameData and initPlayerData use the views
 * and controller it creates. Game list changes swap the fragment and title, player list changes
 * refresh the friend strip, and the bottom sheet's offset and state flow into the view model. A
 * companion flag records whether an instance is between onStart and onStop, so start does not
 * launch a second copy.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaGameModel
import com.samsung.android.game.gamehome.gamelab.gotcha.history.GotchaHistoryActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.intro.GotchaIntroHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet.GotchaBottomSheetController
import com.samsung.android.game.gamehome.gamelab.gotcha.selector.PlayersSelectorActivity
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.extension.observeOnce

import org.koin.androidx.viewmodel.ext.android.getViewModel

class GotchaMainActivity : GotchaBaseActivity(), View.OnApplyWindowInsetsListener {
    companion object {
        /**
         * This flag lives in the companion, so every instance shares it; onStart sets it and
         * onStop clears it.
         */
        private var isRunning = false;

        fun start(context: Context) {
            // While an instance is started, calling start does nothing.
            if (!isRunning) {
                val intent = Intent(context, GotchaMainActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Lazy, so the view model is fetched through Koin on first use, after the activity exists.
     */
    private val mViewModel: GotchaViewModel by lazy { getViewModel() }
    private lateinit var friendsToolbarLayout: FriendsToolbarLayout
    private lateinit var bottomSheetController: GotchaBottomSheetController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gotcha_activity_main)
        initToolbar(R.id.toolbar)
        initUi()
        initGameData()
        initPlayerData()

        toolbar.setOnApplyWindowInsetsListener(this)
        ViewUtils.hideRoundedCorners(window)
        ViewUtils.applyLayoutUnderStatusBar(this)
        GotchaIntroHelper.startIntroOnFirstRun(this, savedInstanceState)
    }

    private fun initPlayerData() {
        // Only selected players are shown, ordered by the negated result of gotchaPlayer.compare,
        // which reverses that comparison's order.
        mViewModel.playerListLiveData.observe(this, { players ->
            friendsToolbarLayout.setFriends(
                players.filter { it.selected }
                    .sortedWith(Comparator { o1, o2 -> -o1.gotchaPlayer.compare(o2.gotchaPlayer) }))
        })

        // Each avatar resource is decoded into a bitmap once and paired with its position in the
        // list before being handed to the view model.
        val needAvatarInfos = GotchaHelper.getAvatarIds().mapIndexed { index, res ->
            Pair(index, BitmapFactory.decodeResource(resources, res))
        }
        mViewModel.defaultAvatarInfo = needAvatarInfos
    }

    private fun openPlayersChooser() {
        val intent = Intent(this, PlayersSelectorActivity::class.java)
        startActivity(intent)
    }

    private fun initGameData() {
        // Each new list collapses the sheet, then shows the first game marked selected, or the
        // first entry if none is; the list must be non-empty because it[0] is the fallback.
        mViewModel.gameModelList.observe(this) {
            bottomSheetController.collapse()
            setGame(it.find { gameModel -> gameModel.selected } ?: it[0])
        }
    }

    private fun initUi() {
        // Touches on the dim background collapse an expanded sheet, and returning true consumes
        // every touch so the views beneath never receive them.
        findViewById<View>(R.id.dim_bg_for_bottom_sheet).setOnTouchListener { _, _ ->
            if (bottomSheetController.isExpanded()) {
                bottomSheetController.collapse();
            }
            return@setOnTouchListener true;
        }

        friendsToolbarLayout = findViewById(R.id.friends_layout)
        friendsToolbarLayout.setOnClickFriendsListener(View.OnClickListener { openPlayersChooser() })

        bottomSheetController = GotchaBottomSheetController(this)
        bottomSheetController.getBottomSheetSlideOffsetLiveData().observe(this) {
            mViewModel.bottomSheetSlideOffset.value = it
        }
        bottomSheetController.getBottomSheetNewStateLiveData().observe(this) {
            mViewModel.bottomSheetNewState.value = it
        }
    }

    private fun setGame(gameModel: GotchaGameModel) {
        setTitle(
            GotchaHelper.getToolBarTitle(
                gameModel.game,
                gameModel.optionValue,
                this
            )
        )

        val fragment = GotchaHelper.createGameFragment(gameModel.game)

        // Each game change swaps in a new fragment, tagged with its class's simple name.
        supportFragmentManager.beginTransaction()
            .replace(R.id.game_fragment_container, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    private fun applySystemUiOffset(left: Int, top: Int, right: Int) {
        findViewById<View>(R.id.gotcha_content_wrapper).setPadding(left, top, right, 0)
        // Side margins on the bottom sheet are updated only when a side offset is non-zero.
        if (left != 0 || right != 0) {
            // keep the bottom sheet clear of the side offsets as well
            val bottomSheetContainer: View = findViewById(R.id.selector_bottom_sheet)
            var layoutParams = bottomSheetContainer.layoutParams
            // Margins are set only when the params support them, and reassigning layoutParams
            // requests a new layout.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = left
                layoutParams.rightMargin = right
            }
            bottomSheetContainer.layoutParams = layoutParams
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val statusBarOffset = ViewUtils.getStatusBarInset(this)

        // On Q and above, the widths of the left and right cutout rectangles become side padding;
        // for example, a left cutout 80 px wide gives 80 px of left padding. Earlier versions pad
        // only the top. The insets are returned unchanged.
        if (PlatformUtil.overQ()) {
            applySystemUiOffset(
                insets.displayCutout?.boundingRectLeft?.width() ?: 0,
                statusBarOffset,
                insets.displayCutout?.boundingRectRight?.width() ?: 0
            )
        } else {
            applySystemUiOffset(0, statusBarOffset, 0)
        }
        return insets
    }

    override fun onStart() {
        super.onStart()
        isRunning = true
    }

    override fun onStop() {
        super.onStop()
        isRunning = false
    }

    override fun onResume() {
        super.onResume()
        BigData.logEvent(LogData.MiniGame.pageOpen)
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet, and a second back leaves the screen.
        if (bottomSheetController.isExpanded()) {
            bottomSheetController.collapse()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to the history screen's request loads a game.
        if (GotchaHistoryActivity.isRequested(requestCode)
            && resultCode == Activity.RESULT_OK
        ) {
            loadLadderGame(GotchaHistoryActivity.getLadderGameId(data))
        }
    }

    private fun loadLadderGame(ladderGameId: Long) {
        // A negative id means no game was chosen, so nothing is loaded.
        if (ladderGameId >= 0) {
            // This is observed once with an empty observer, and the emitted value is not used
            // here.
            mViewModel.loadLadderGame(this, ladderGameId)
                .observeOnce(Observer { })
        }
    }
}
