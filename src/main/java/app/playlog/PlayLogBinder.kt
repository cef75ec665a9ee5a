/*
 * Binds a play-history entry into its row. It attaches a click listener and the type-0
 * ClickDispatcher for long presses, sets the title and the clipped icon, and fills the last-time
 * label.
 */
package app.playlog

import app.bigdata.logger.GamePackageLogger
import app.common2.CommonUtils
import app.image.AppIconLoader
import app.model.playlog.HomeMyGameInfo
import com.samsung.android.game.gamehome.databinding.MyGamesHistoryItemBinding
import com.google.firebase.messaging.r_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.mas.internal.ui.n
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
class PlayLogBinder(val owner: r_2, libraryLogger: GamePackageLogger) : ViewHolderStateBinder<HomeMyGameInfo, MyGamesHistoryItemBinding>() {

    private val logger: GamePackageLogger = libraryLogger

    override fun bindData(viewHolder: Bindable, data: HomeMyGameInfo) {
        val ie = ItemViewBinder2.bindingOf(viewHolder) as MyGamesHistoryItemBinding
        ie.b().setOnClickListener(n(this, data, viewHolder, 6))
        // Type 0 selects the history branch, which expects this binder, the data and this binding
        // in that order.
        ie.b().setOnLongClickListener(ClickDispatcher(this, data, ie, viewHolder, 0))
        ie.title.text = data.title
        ie.image.clipToOutline = true
        AppIconLoader.loadGlideUrl(ie.image, data.iconUrl)
        val lastTime = ie.lastTime
        val lastPlayTime = data.lastPlayTime
        // A last-play time of zero or less counts as never played, so the label shows the
        // installed string; any positive time is formatted as the last play.
        lastTime.text = if (lastPlayTime > 0L) {
            CommonUtils.formatLastPlayedTime(lastTime.context, true, lastPlayTime)
        } else {
            lastTime.context.getString(R.string.playlog_installed)
        }
    }
}
