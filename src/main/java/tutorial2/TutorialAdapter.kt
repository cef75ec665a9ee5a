/*
 * Binds tutorial cards into rows and reports when they are shown. When a row starts, the binder
 * tells the main view model's tutorial delegate of an impression and sends a tutorialShown
 * analytics event tagged with the card's type code. If the Ureca logger is enabled, it also sends
 * an impression record with the row's position, then runs the base start handling. Binding sets
 * the card's title and gives the try and not-now buttons click listeners that share the card and
 * differ only by kind. Every collaborator comes from the delegate's target and is cast to the main
 * screen's concrete types.
 */
package tutorial2

import app.analytics.events.GH8MainEvents
import app.foryou.SwitchableAccessibilityDelegate
import app.support.TargetHolderB
import app.ui.binding2.TutorialCardViewBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import com.samsung.android.game.gamehome.app.main.tutorial.model.TutorialCard
import androidx.lifecycle.viewModelScope
class TutorialAdapter(val delegate: TargetHolderB) :
    ItemViewBinder2<TutorialCard, TutorialCardViewBinding>() {

    /**
     * Runs each time a row starts. The casts below throw ClassCastException if the target's view
     * model, logger or event logger has another type.
     */
    override fun onStart(viewHolder: Bindable, data: TutorialCard) {

        val target = delegate.target
        val viewModel = target.viewModel as MainContentsViewModel

        val impression = TutorialFeatureDelegate.Action.Impression
        viewModel.tutorialFeatureDelegate.onAction(viewModel.viewModelScope, impression)

        val logger = target.logger as MainLogger
        // The type code goes under the "Type" parameter, the same key the try and not-now events
        // use.
        val typeCode = MainLogger.getTypeCode(data)
        val bigData = logger.bigData
        val eventBuilder = bigData.newEventBuilder(GH8MainEvents.tutorialShown)
        eventBuilder.putParam(typeCode, "Type")
        eventBuilder.send()


        val urecaLogger = target.eventLogger as UrecaLogger2
        // The card carries no position: the row's place in the list, counted from 1 as the view
        // model numbers the cards, stands for it.
        val index = (viewHolder as BindableViewHolder).dataPosition + 1
        // When the Ureca logger is disabled, only the analytics event above is sent.
        if (urecaLogger.enabled) {
            val sender = urecaLogger.urecaLogSender
            val timestamp = urecaLogger.timestamp
            // The position field is sent empty and displayPosition carries that position as text;
            // for example, position 2 is sent as "2".
            val displayPosition = index.toString()
            // Item id, item type, the empty position and sub-position are the same for every
            // tutorial card; only the timestamp and displayPosition vary.
            sender.send(
                Pair("timestamp", timestamp),
                Pair("channel", "launcher_instant_main"),
                Pair("ctrType", "impression"),
                Pair("itemId", "TT0000000000"),
                Pair("itemType", "06"),
                Pair("position", ""),
                Pair("displayPosition", displayPosition),
                Pair("displaySubPosition", "1"),
            )
        }
        // Base handling runs only after both reports have gone out.
        super.onStart(viewHolder, data)

    }

    override fun bind(viewHolder: BindableViewHolder, data: TutorialCard) {
        // The when below covers the four card values, so a new card needs a new title here.
        val binding = ItemViewBinder2.bindingOf(viewHolder) as TutorialCardViewBinding

        // Each of the four cards has its own title.
        val textRes = when (data) {
            TutorialCard.GameCurationCard -> R.string.main_contents_tutorial_curation_text
            TutorialCard.MyGamesCard -> R.string.main_contents_tutorial_my_games_text
            TutorialCard.ProfileCard -> R.string.main_contents_tutorial_profile_text
            TutorialCard.AddShortcutCard -> R.string.main_contents_tutorial_add_shortcut_text
        }
        binding.titleText.setText(textRes)
        val tryButton = binding.tryButton
        // Both buttons get their own accessibility delegate, each built with the same argument 1.
        tryButton.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
        // Kind 0 marks the try button and kind 1 the not-now button; the listener branches on this
        // value.
        tryButton.setOnClickListener(TutorialClickListener(this, data, 0))

        val notNowButton = binding.notNowButton
        notNowButton.setAccessibilityDelegate(SwitchableAccessibilityDelegate(1))
        notNowButton.setOnClickListener(TutorialClickListener(this, data, 1))
    }
}
