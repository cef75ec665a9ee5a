package tutorial2

import android.content.Intent
import android.view.View
import app.analytics.events.GH8MainEvents
import app.consent3.NavigationHelper
import app.gamelist.CategoryItem
import app.gamelist.SelectableAppItem
import app.gamelist.VideoItem
import app.support.MainToMyGamesAction
import app.ui2.FragmentUtils
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate
import com.samsung.android.game.gamehome.app.profile.ProfileActivity
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.service.AddShortcutService
import tutorial.AddShortcutTutorialCard
import tutorial.GameCurationTutorialCard
import tutorial.MyGamesTutorialCard
import tutorial.ProfileTutorialCard
import tutorial.TutorialCard
import androidx.lifecycle.viewModelScope
/**
 * The adapter passes kind 0 for the try button and kind 1 for the not-now button.
 */
class TutorialClickListener(private val owner: TutorialAdapter, private val action: TutorialCard, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = owner.delegate.target
                val fragment = target.fragment as MainContentsFragment
                // An unknown card throws before the PressTry action and the log, so neither is
                // reported.
                if (action == GameCurationTutorialCard.INSTANCE) {
                    // Selects the first selectable game and scrolls the list to it
                    for (i in 0 until target.adapter.i.size) {
                        val item = target.adapter.c(i) as? SelectableAppItem ?: continue
                        // Video and category items are never auto-selected. Only the first other
                        // match is checked, and if none exists nothing is selected but the press
                        // is still reported.
                        if (item is VideoItem || item is CategoryItem) continue
                        item.checkedState.value = true
                        target.binding.contentsList.L0(i)
                        break
                    }
                } else if (action == MyGamesTutorialCard.INSTANCE) {
                    NavigationHelper.navigate(fragment, MainToMyGamesAction("", ""))
                } else if (action == ProfileTutorialCard.INSTANCE) {
                    FragmentUtils.launchActivity(fragment, Intent(fragment.context, ProfileActivity::class.java))
                } else if (action == AddShortcutTutorialCard.INSTANCE) {
                    val intent = Intent(fragment.context, AddShortcutService::class.java)
                    // If the fragment has no context, the service is not started and the press is
                    // still reported.
                    fragment.context?.startForegroundService(intent)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                // PressTry and the tutorialTry event follow the card-specific action.
                val viewModel = target.viewModel
                viewModel.tutorialFeatureDelegate.onAction(viewModel.viewModelScope, TutorialFeatureDelegate.Action.PressTry)
                val logger = target.mainLogger
                val typeCode = MainLogger.getTypeCode(action)
                val bigData = logger.bigData
                val eventBuilder = bigData.newEventBuilder(GH8MainEvents.tutorialTry)
                eventBuilder.putParam(typeCode, "Type")
                eventBuilder.send()
            }

            else -> {
                val target = owner.delegate.target
                val viewModel = target.viewModel
                // Not-now only reports PressNotNow and logs tutorialNotnow; it takes no
                // card-specific action.
                viewModel.tutorialFeatureDelegate.onAction(viewModel.viewModelScope, TutorialFeatureDelegate.Action.PressNotNow)
                val logger = target.mainLogger
                val typeCode = MainLogger.getTypeCode(action)
                val bigData = logger.bigData
                val eventBuilder = bigData.newEventBuilder(GH8MainEvents.tutorialNotnow)
                eventBuilder.putParam(typeCode, "Type")
                eventBuilder.send()
            }
        }
    }
}
