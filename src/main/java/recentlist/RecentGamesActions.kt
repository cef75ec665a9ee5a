package recentlist

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.app.detail.DetailActivity
import com.samsung.android.game.gamehome.app.detail.DetailActivityArgs
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailActivity
import com.samsung.android.game.gamehome.app.recent.RecentGameItem
import com.samsung.android.game.gamehome.app.recent.RecentGamesFragment
import com.samsung.android.game.gamehome.app.recent.StartGameAction
import com.samsung.android.game.gamehome.app.recent.StartGameErrorHandler
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.toGameItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType as DetailGameType

/**
 * What the recent games list's rows call (RecentGameViewHolder): a tap starts the game, the detail
 * button opens its detail page.
 */
class RecentGamesActions(private val fragment: RecentGamesFragment) {

    /** An instant game starts through the instant launch, any other game by its package, scaled up from the row. */
    fun onItemClick(view: View, item: RecentGameItem, position: Int) {
        fragment.recentLogger.logItemClick(item, position)
        val game = item.game
        if (game.isInstantPlay) {
            fragment.viewModel.launchInstantGame(game.toGameItem(), fragment.findNavController(), StartGameAction(game, fragment), StartGameErrorHandler)
        } else {
            val options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.width, view.height).toBundle()
            fragment.viewModel.launchGame(game.packageName, options)
        }
    }

    /** IP1 games open the instant detail screen with their id; the others open DetailActivity. */
    fun onDetailClick(item: RecentGameItem, position: Int) {
        val context = fragment.context ?: return
        val game = item.game
        if (game.gameType == GameType.IP1) {
            fragment.startActivity(Intent(context, InstantDetailActivity::class.java).putExtra("id", game.itemId))
        } else {
            val args = DetailActivityArgs(
                if (game.gameType == GameType.IP2) DetailGameType.IP2 else DetailGameType.NATIVE,
                game.packageName,
                game.itemId,
                "",
                game.link
            )
            fragment.startActivity(Intent(context, DetailActivity::class.java).putExtras(args.toBundle()))
        }
    }
}
