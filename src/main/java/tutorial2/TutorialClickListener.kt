/*
 * Handles taps on a tutorial card's buttons. Kind 0 is the try button: it performs the card's
 * action, then reports PressTry to the tutorial delegate and sends a tutorialTry event. Any other
 * kind is treated as not now, which reports PressNotNow and sends tutorialNotnow. Both paths take
 * the fragment, view model, logger, adapter and binding from the owning adapter's delegate target.
 * Both tag their event with the card's type code under "Type".
 */
package tutorial2

import android.content.Intent
import android.view.View
import app.analytics.events.GH8MainEvents
import app.consent3.NavigationHelper
import app.gamelist.CategoryItem
import app.gamelist.SelectableAppItem
import app.gamelist.VideoItem
import com.samsung.android.game.gamehome.app.main.MainFragmentDirections
import app.ui2.FragmentUtils
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate
import com.samsung.android.game.gamehome.app.profile.ProfileActivity
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import evvevex.lib.recyclerview.ViewBinderAdapter
import com.samsung.android.game.gamehome.service.AddShortcutService
import com.samsung.android.game.gamehome.app.main.tutorial.model.TutorialCard
import androidx.lifecycle.viewModelScope
/**
 * The adapter passes 0 for try and 1 for not now; any value other than 0 falls into the not-now
 * branch.
 */
class TutorialClickListener(private val owner: TutorialAdapter, private val action: TutorialCard, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = owner.delegate.target
                val fragment = target.fragment as MainContentsFragment
                if (action == TutorialCard.GameCurationCard) {
                    // Selects the first selectable game and scrolls the list to it
                    val adapter = target.adapter as ViewBinderAdapter
                    // Rows are scanned in order, and the scan stops at the first SelectableAppItem
                    // that is neither a video nor a category. With rows [category, video, app],
                    // row 2 is checked and the list scrolls to index 2. If no row qualifies,
                    // nothing is checked and the list does not scroll.
                    for (i in 0 until adapter.itemCount) {
                        val item = adapter.getItem(i) as? SelectableAppItem ?: continue
                        if (item is VideoItem || item is CategoryItem) continue
                        // The item's checkedState is set before the scroll starts.
                        item.checkedState.value = true
                        (target.binding as MainContentsFragmentBinding).contentsList.smoothScrollToPosition(i)
                        break
                    }
                } else if (action == TutorialCard.MyGamesCard) {
                    // Opens my games through the navigation graph with two empty strings as
                    // arguments.
                    NavigationHelper.navigate(fragment, MainFragmentDirections.actionMainToMyGamesActivity("", ""))
                } else if (action == TutorialCard.ProfileCard) {
                    // The profile screen is started through the FragmentUtils extension rather
                    // than a direct startActivity call.
                    with(FragmentUtils) { fragment.startActivitySafely(Intent(fragment.context, ProfileActivity::class.java)) }
                } else if (action == TutorialCard.AddShortcutCard) {
                    val intent = Intent(fragment.context, AddShortcutService::class.java)
                    // A detached fragment has a null context, so the service is not started, yet
                    // the PressTry report below still goes out.
                    fragment.context?.startForegroundService(intent)
                } else {
                    // Unreachable while the card type has only the four values checked above.
                    throw NoWhenBranchMatchedException()
                }
                // The report and event follow the action, so they are sent even when no selectable
                // game was found.
                val viewModel = target.viewModel as MainContentsViewModel
                viewModel.tutorialFeatureDelegate.onAction(viewModel.viewModelScope, TutorialFeatureDelegate.Action.PressTry)
                val logger = target.logger as MainLogger
                val typeCode = MainLogger.getTypeCode(action)
                val bigData = logger.bigData
                val eventBuilder = bigData.newEventBuilder(GH8MainEvents.tutorialTry)
                eventBuilder.putParam(typeCode, "Type")
                eventBuilder.send()
            }

            else -> {
                val target = owner.delegate.target
                val viewModel = target.viewModel as MainContentsViewModel
                // Not now performs no action of its own; it only reports to the delegate and logs.
                viewModel.tutorialFeatureDelegate.onAction(viewModel.viewModelScope, TutorialFeatureDelegate.Action.PressNotNow)
                val logger = target.logger as MainLogger
                val typeCode = MainLogger.getTypeCode(action)
                val bigData = logger.bigData
                val eventBuilder = bigData.newEventBuilder(GH8MainEvents.tutorialNotnow)
                eventBuilder.putParam(typeCode, "Type")
                eventBuilder.send()
            }
        }
    }
}
