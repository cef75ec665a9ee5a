/*
 * Shows the error card's message, choosing the text resource from the item's error type on every
 * bind.
 */
package app.main.card

import com.samsung.android.game.gamehome.R
import app.ui.binding2.MainContentsStellaNetworkErrorBinding
import game.card.ErrorItem
import game.card.ErrorType
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.BindableViewHolder
class ErrorMessageAdapter : ItemViewBinder2<ErrorItem, MainContentsStellaNetworkErrorBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: ErrorItem) {
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsStellaNetworkErrorBinding
        binding.networkErrorText.setText(
            when (data.errorType) {
                ErrorType.NETWORK_ERROR -> R.string.network_error
                ErrorType.UNKNOWN_ERROR -> R.string.something_went_wrong_try_again_later
                ErrorType.AGENT_NOT_INSTALLED -> R.string.stella_playon_agent_not_installed
            }
        )
    }
}
