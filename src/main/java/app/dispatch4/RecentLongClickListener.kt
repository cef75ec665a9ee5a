/*
 * Long-press handler for a recent-game row. It reads the holder's actions, adapter position and
 * icon view, then installs on the owning ContinuousPlayFragment a quick-option menu for the row's
 * model, with remove shown and app info hidden.
 */
package app.dispatch4

import android.view.View
import app.mapper.toGameModel
import app.mygames.action.MyGamesItemAction
import `in`.ActionRunner
import com.samsung.android.game.gamehome.databinding.ContinuousPlayItemViewBinding
import app.util6.QuickOptionFactory
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayRemoveAction
import com.samsung.android.game.gamehome.app_domain.model.RecentModel

class RecentLongClickListener2(private val holder: RecentViewHolder2, private val model: RecentModel) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val actions = holder.actions
        val position = holder.absoluteAdapterPosition
        val iconView = (holder.binding as ContinuousPlayItemViewBinding).icon
        // The holder's action target must be a ContinuousPlayFragment; any other target throws
        // ClassCastException.
        val fragment = actions.target as ContinuousPlayFragment
        // Parameters that are not passed keep their default values.
        fragment.quickOptionController = QuickOptionFactory.create(
            iconView,
            model.toGameModel(),
            menuStyle = 0,
            showAppInfo = false,
            showRemove = true,
            onItemSelected = MyGamesItemAction(actions, model, position, 4),
            onRemove = ContinuousPlayRemoveAction(iconView, fragment, model),
            onDismiss = ActionRunner(fragment, 17),
        )
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
