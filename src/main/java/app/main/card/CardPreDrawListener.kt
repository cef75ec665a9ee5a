package app.main.card

import android.view.ViewTreeObserver
import androidx.lifecycle.viewModelScope
import app.ui.binding2.MainContentsStellaAccountBinding
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import game.card.StellaCard
import evvevex.lib.recyclerview.Bindable
/**
 * Scheduled on the root view when the stella_account card is bound.
 * Once all images in the card are available, it removes itself and reports the card to the view model.
 */
class CardPreDrawListener(
    val binding: MainContentsStellaAccountBinding,
    val cardAdapter: CardAdapter,
    val cardHolder: Bindable,
    val stellaCard: StellaCard,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val imagesLoaded = binding.bannerArtwork.drawable != null
            && binding.briefIcon.drawable != null
            && binding.messageIcon.drawable != null
            && binding.calendarIcon.drawable != null
            && binding.contactIcon.drawable != null
        // Returning true lets the frame draw anyway. The listener stays registered and checks
        // again on each pre-draw pass until all five drawables are set.
        if (!imagesLoaded) {
            // not all images loaded
            return true
        }

        // Unregistered before reporting, so later pre-draw passes do not report the same card
        // again.
        cardAdapter.removeListener(cardHolder)

        val viewModel = cardAdapter.host.owner.viewModel as MainContentsViewModel
        viewModel.cardDisplayTracker.onCardDisplayed(viewModel.viewModelScope, stellaCard)
        return true
    }
}
