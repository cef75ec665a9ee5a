/*
 * Shows the games from the shared MainViewModel in a grid and forwards toolbar and row clicks to
 * callbacks. onViewCreated postpones the enter transition, builds the recycler with spacing and a
 * row listener, then observes the games. Each emission maps sessions to GameItem rows and resumes
 * the transition once the list is about to draw. The chosen game is remembered so that its title
 * gets the same transition name when it is bound again, keeping the shared element matched on
 * return. onDestroyView drops the observer and the view references.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.main

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import com.samsung.android.game.gamehome.gamelab.GamelabDrawables
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabIntegers
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.GamelabStrings
import com.samsung.android.game.gamehome.gamelab.gotcha.GotchaUtils
import com.samsung.android.game.gamehome.gamelab.gotcha.data.ChooserSession
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GameType
import evvevex.lib.recyclerview.i
import evvevex.lib.recyclerview.k
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class GotchaMainFragment :
  BaseFragment(layout = GamelabLayouts.fragmentLayout) {

  private var recyclerView: RecyclerView? = null
  private var recyclerLayout: i? = null

  /**
   * Not cleared in onDestroyView, so it outlives the view and can rename the title when rows are
   * rebound.
   */
  private var selectedGame: GameType? = null

  private val viewModel: MainViewModel by sharedViewModel()

  override val recyclerIds: List<Int> = listOf(GamelabIds.gameRecycler)

  override val menuListener: Toolbar.OnMenuItemClickListener
    get() = Toolbar.OnMenuItemClickListener { onMenuItemSelected(it) }

  override val menuId: Int
    get() = GamelabIds.menuId

  override val navIcon: Int?
    get() = GamelabDrawables.navIcon

  override val titleText: String
    get() = getString(GamelabStrings.gotchaTitle)

  override fun onDestroyView() {
    super.onDestroyView()
    // The observer is tied to the fragment, not its view, so without this call each new view would
    // add another observer.
    viewModel.games.removeObservers(this)
    recyclerView = null
    recyclerLayout = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Held until the list has drawn, so the shared title views exist when the transition runs.
    postponeEnterTransition()
    setupRecycler(view)
    observeGames()
  }

  private fun toGameItem(context: Context, session: ChooserSession): GameItem {
    val game = session.gameType
    return GameItem(
      game,
      GotchaUtils.getTitle(game, context),
      GotchaUtils.getSubtitle(game, context)
    )
  }

  private fun toGameItems(sessions: List<ChooserSession>): List<GameItem> {
    // The context is read once per list and reused for every item.
    val context = requireContext()
    return sessions.map { toGameItem(context, it) }
  }

  private fun onMenuItemSelected(item: MenuItem): Boolean {
    // Only the add and refresh ids are consumed; any other id returns false.
    return when (item.itemId) {
      GamelabIds.menuAdd -> {
        callbacks.onAddClicked(this)
        true
      }
      GamelabIds.menuRefresh -> {
        callbacks.onRefreshClicked(this)
        true
      }
      else -> false
    }
  }

  private fun setupRecycler(view: View) {
    val recycler = view.findViewById<RecyclerView>(GamelabIds.gameRecycler)
    recyclerView = recycler
    val touchListener = GameViewBinder(object : GameViewBinder.Listener {
      override fun onGameBound(game: GameType, title: TextView) {
        selectedGame?.let { selected ->
          if (game == selected) {
            applyTransitionName(selected, title)
          }
        }
      }

      override fun onGameSelected(game: GameType, title: TextView) {
        selectedGame = game
        applyTransitionName(game, title)
        callbacks.onGameClicked(this@GotchaMainFragment, game, title)
      }

      // Shared element name used by the transition to the game screen
      private fun applyTransitionName(selected: GameType, title: TextView) {
        ViewCompat.setTransitionName(title, "{$selected}_transition")
      }
    })
    val spanCount = resources.getInteger(GamelabIntegers.spanCount)
    val itemSpacing = resources.getDimensionPixelOffset(GamelabDimens.itemSpacing)
    val builder = k(recycler).j(
      object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
        ) {
          super.getItemOffsets(outRect, view, parent, state)
          // Rows in the first spanCount positions get no top gap, and only non-first columns get a
          // left gap; with spanCount 2, position 3 gets both gaps and position 0 gets neither.
          val position = parent.K1(view)
          if (position >= spanCount) {
            outRect.top = itemSpacing
          }
          if (position % spanCount > 0) {
            outRect.left = itemSpacing
          }
        }
      })
      .k(touchListener)
    // With a span count of 1 this builder step is skipped.
    if (spanCount > 1) {
      builder.v(spanCount, false)
    }
    recyclerLayout = builder.n()
  }

  private fun observeGames() {
    viewModel.games.observe(this) { games ->
      recyclerLayout?.let { layout ->
        if (layout.k()) {
          layout.h(0, toGameItems(games))
        } else {
          layout.m(toGameItems(games))
        }
      }
      // When the recycler is gone the transition starts at once, so it never stays postponed.
      recyclerView?.doOnPreDraw {
        startPostponedEnterTransition()
      } ?: startPostponedEnterTransition()
    }
  }
}
