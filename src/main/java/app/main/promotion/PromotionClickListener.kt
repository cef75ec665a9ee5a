/*
 * Handles taps on a promotion card: action 0 is the card body and any other value is the close
 * button, matching the listeners set in PromotionItemAdapter.bind. A body tap opens the promotion,
 * launching an instant-play game for IapLiveOpsPromotion or viewing a URI for LabelSource. It then
 * logs a click event to the big-data logger and, when enabled, a click record to the Ureca client.
 * A close tap asks the view model to close the promotion and logs a dismissal event. The fragment,
 * view model and loggers come from the presenter's dependencies and are cast to concrete types, so
 * a dependency of another type throws ClassCastException.
 */
package app.main.promotion

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.events.GH8MainEvents
import app.model.text.GalaxyStorePromotion
import app.model.text.GamingHubPromotion
import app.model.text.IapLiveOpsPromotion
import app.model.text.LabelSource
import app.ui2.FragmentUtils
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays2
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import promotion2.PromotionCard

class PromotionClickListener(
    private val adapter: PromotionItemAdapter,
    private val item: PromotionCard,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Promotion card tapped
            0 -> {
                with(adapter.presenter) {
                    val promotion = item.data
                    // The local displayPosition holds the card's displayOrder and rowIndex holds
                    // its displayPosition; they are sent as "position" and "displayPosition" in
                    // the Ureca record.
                    val displayPosition = item.displayOrder
                    val rowIndex = item.displayPosition
                    val loopback = item.loopback
                    val slotId = item.id
                    val pcAlgoId = item.pcAlgoId
                    // This when is a statement, so a promotion matching neither branch opens
                    // nothing but is still logged below.
                    when (promotion) {
                        is IapLiveOpsPromotion -> {
                            val delegate = dependencies.fragment as MainContentsFragment
                            // requireParentFragment throws IllegalStateException if the main
                            // contents fragment has no parent fragment.
                            val holder = dg.b_2.h(delegate.requireParentFragment())
                            val instantPlays = promotion.run {
                                // Promotion fields are passed positionally, so their order must
                                // match the InstantPlays2 constructor.
                                InstantPlays2(
                                    itemId, contentId, gameTitle, restrictedAge,
                                    packageName, disableOrientation, company
                                )
                            }
                            (dependencies.viewModel as MainContentsViewModel).launchInstantPlays2Game(
                                holder, instantPlays, ""
                            )
                        }
                        is LabelSource -> {
                            // label is parsed as a URI and opened by whatever app handles
                            // ACTION_VIEW for it.
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(promotion.label))
                            // NEW_TASK lets the viewer start in its own task, CLEAR_TOP reuses an
                            // existing instance of the target by clearing activities above it, and
                            // INCLUDE_STOPPED_PACKAGES lets the Intent resolve to apps in the
                            // stopped state.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                            FragmentUtils.startActivitySafely(
                                dependencies.fragment as MainContentsFragment, intent
                            )
                        }
                    }
                    // Used as an expression with no else, this when compiles only if these three
                    // types cover every promotion subtype; adding a subtype needs a branch here,
                    // in the close path and in PromotionItemAdapter.onStart.
                    val type = when (promotion) {
                        is IapLiveOpsPromotion -> "IAPLiveOps"
                        is GamingHubPromotion -> "GHgmp"
                        is GalaxyStorePromotion -> "GSgmp"
                    }
                    val logger = dependencies.logger as MainLogger
                    val eventId = promotion.summary
                    val title = promotion.title
                    val event = logger.bigData.newEventBuilder(GH8MainEvents.textPromotionClicked)
                    // putValue takes the value first and the key second, for example "GHgmp"
                    // stored under "Type".
                    event.putValue(type, "Type")
                    event.putValue(eventId, "EventID")
                    event.putValue(title, "Title")
                    event.send()
                    val urecaLogger = dependencies.urecaLogger as UrecaLogger2
                    // The Ureca click record is sent only when the logger is enabled; the big-data
                    // event above is sent regardless.
                    if (urecaLogger.isEnabled) {
                        val utmInfo = UrecaLogger2.buildUtmInfo(promotion)
                        // The record matches the impression record in PromotionItemAdapter.onStart
                        // except that ctrType is "click"; itemId, itemType, channel and
                        // displaySubPosition are fixed values.
                        urecaLogger.urecaClient.send(
                            "timestamp" to urecaLogger.currentTimestamp(),
                            "channel" to "launcher_instant_main",
                            "ctrType" to "click",
                            "itemId" to "PM0000000000",
                            "itemType" to "",
                            "position" to displayPosition.toString(),
                            "displayPosition" to rowIndex.toString(),
                            "displaySubPosition" to "1",
                            "displayType" to DisplayType.PROMOTION.typeString,
                            "loopBack" to loopback,
                            "utmInfo" to utmInfo,
                            "testId" to urecaLogger.abTestRepository.abTestInfo.testId,
                            "segmentId" to urecaLogger.abTestRepository.abTestInfo.segmentId,
                            "slotId" to slotId,
                            "pcAlgoId" to pcAlgoId
                        )
                    }
                }
            }
            // Close button tapped
            else -> {
                with(adapter.presenter) {
                    val promotion = item.data
                    val viewModel = dependencies.viewModel as MainContentsViewModel
                    // The close request is launched before logging, and a dismissal sends no Ureca
                    // record.
                    viewModel.closePromotion.launch(y4.n0_2.h(viewModel))
                    val type = when (promotion) {
                        is IapLiveOpsPromotion -> "IAPLiveOps"
                        is GamingHubPromotion -> "GHgmp"
                        is GalaxyStorePromotion -> "GSgmp"
                    }
                    val logger = dependencies.logger as MainLogger
                    val eventId = promotion.summary
                    val title = promotion.title
                    val event = logger.bigData.newEventBuilder(GH8MainEvents.textPromotionDismissed)
                    event.putValue(type, "Type")
                    event.putValue(eventId, "EventID")
                    event.putValue(title, "Title")
                    event.send()
                }
            }
        }
    }
}
