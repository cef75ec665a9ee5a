/*
 * Shared base for the gotcha game screens: it inflates a common layout with a start button, a
 * start image and a game container, then reads game info from a view model shared with the host
 * activity. When the info arrives, it keeps only the selected players, picks the entry matching
 * gameType, shows the start button and clears any running game. Tapping the button or the image
 * hides the button and starts either the anonymous or the players variant, depending on whether
 * any player was selected. Subclasses place their game view through addGameToHolder and write
 * their state into the view model's bundle when instance state is saved.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaGameModel
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaViewModel
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class GotchaBaseGameFragment : Fragment() {

    abstract val gameType: GAME
    protected val mViewModel: GotchaViewModel by sharedViewModel()

    private lateinit var rootView: ViewGroup
    protected lateinit var startButton: Button
    protected lateinit var startButtonImage: ImageView
    protected lateinit var gameHolder: FrameLayout
    protected var playersList: List<GotchaPlayer> = emptyList()
    protected val anonymousGame
        get() = playersList.isEmpty()
    /**
     * Assigned only inside the observer, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var gameMode: GotchaGameModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.gotcha_game_fragment_base_layout, container, false) as ViewGroup
        // initUi runs first so the views that onChangedData touches are assigned before any game
        // info is handled.
        initUi()
        initData()
        return rootView
    }

    private fun initData() {
        mViewModel.gameInfoData.observeOnce(this, Observer { (gameInfo, players) ->
            playersList = players.filter { it.selected }.map { it.gotchaPlayer }
            // If the game list has no entry for gameType, the fragment crashes instead of leaving
            // gameMode unset.
            val newGameMode = gameInfo.find { it.game == gameType } ?: throw IllegalStateException("can't find game data")
            gameMode = newGameMode
            GLog.d("getGameINFO ${gameMode.game}. options = ${newGameMode.optionValue}, selected = ${playersList.size} $this")
            onChangedData()
        })
    }

    private fun initUi() {
        gameHolder = rootView.findViewById(R.id.game_holder)
        startButton = rootView.findViewById<Button>(R.id.start_game).apply { setOnClickListener { onClickButton() } }
        startButtonImage = rootView.findViewById<ImageView>(R.id.start_game_image).apply { setOnClickListener { onClickButton() } }
    }

    protected open fun onChangedData() {
        showStartButton()
        stopGame()
    }

    protected open fun onClickButton() {
        // Only the text button is hidden here; startButtonImage keeps its visibility.
        startButton.visibility = View.INVISIBLE
        startGame()
    }

    protected open fun startGame() {
        if (anonymousGame) {
            startAnonymousGame()
        } else {
            startPlayersGame()
        }
    }

    protected fun showStartButton() {
        startButton.visibility = View.VISIBLE
    }

    abstract fun startAnonymousGame()
    abstract fun startPlayersGame()

    protected fun addGameToHolder(view: View) {
        // Clearing first keeps at most one game view in the holder, sized to fill it.
        gameHolder.removeAllViews()
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        gameHolder.addView(view, params)
    }

    protected open fun stopGame() {
        gameHolder.removeAllViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Game state goes into the shared view model's bundle rather than outState.
        onSaveGameState(mViewModel.restoreBundle)
    }

    protected abstract fun onSaveGameState(bundle: Bundle)
}
