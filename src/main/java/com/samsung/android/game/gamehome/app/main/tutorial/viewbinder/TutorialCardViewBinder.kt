/*
 * Shows a tutorial card's text, chosen by which cue singleton the card is, and routes the card to
 * the tutorial listener in three ways. It calls onTutorialNext when the card starts,
 * onTutorialStart from the try button and onTutorialFinish from the not-now button.
 */
package com.samsung.android.game.gamehome.app.main.tutorial.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialListener
import com.samsung.android.game.gamehome.app.main.tutorial.model.TutorialCard
import com.samsung.android.game.gamehome.databinding.MainContentsTutorialCardBinding
import app.foryou.SwitchableAccessibilityDelegate
class TutorialCardViewBinder(
    private val tutorialActions: TutorialListener
) : ItemViewBinder2<TutorialCard, MainContentsTutorialCardBinding>() {

    override fun onStart(
        viewHolder: Bindable,
        data: TutorialCard
    ) {
        // The listener is notified before the base onStart runs, which is the reverse of the order
        // in the promotion binder.
        tutorialActions.onTutorialNext(data)
        super.onStart(viewHolder, data)
    }

    override fun bind(viewHolder: BindableViewHolder, data: TutorialCard) {
        viewHolder.getBinding().apply {
            title.setText(
                when (data) {
                    TutorialCard.GameCurationCard -> R.string.main_contents_tutorial_curation_text
                    TutorialCard.MyGamesCard -> R.string.main_contents_tutorial_my_games_text
                    TutorialCard.ProfileCard -> R.string.main_contents_tutorial_profile_text
                    TutorialCard.AddShortcutCard -> R.string.main_contents_tutorial_add_shortcut_text
                }
            )

            buttonTry.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            // The click listeners are replaced on every bind, so a recycled holder acts on the
            // card it now displays.
            buttonTry.setOnClickListener { onCardClick(data) }

            buttonNotNow.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            buttonNotNow.setOnClickListener { onDismissClick(data) }
        }
    }

    private fun onCardClick(card: TutorialCard) {
        tutorialActions.onTutorialStart(card)
    }

    private fun onDismissClick(card: TutorialCard) {
        tutorialActions.onTutorialFinish(card)
    }
}
