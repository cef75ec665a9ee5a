package app.main.card

import com.samsung.android.game.gamehome.R
import app.ui.binding2.MainContentsStellaNetworkErrorBinding
import game.card.ErrorItem
import game.card.ErrorType
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.u_2

class ErrorMessageAdapter : g_2<ErrorItem, MainContentsStellaNetworkErrorBinding>() {

    override fun d(viewHolder: u_2, data: ErrorItem) {
        val binding = g_2.e(viewHolder) as MainContentsStellaNetworkErrorBinding
        // The when is exhaustive over ErrorType, so a new constant will not compile here until it
        // is given a message.
        binding.networkErrorText.setText(
            when (data.errorType) {
                ErrorType.NETWORK_ERROR -> R.string.network_error
                ErrorType.UNKNOWN_ERROR -> R.string.something_went_wrong_try_again_later
                ErrorType.AGENT_NOT_INSTALLED -> R.string.stella_playon_agent_not_installed
            }
        )
    }
}
