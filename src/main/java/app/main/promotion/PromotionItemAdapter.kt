/*
 * Binds promotion cards in a recycler list and reports when they are shown. bind sets the title
 * and attaches two PromotionClickListener instances: action 0 on the container and 1 on the close
 * button. Both listeners reach this adapter's presenter for their dependencies. onStart logs a
 * shown event to the big-data logger and, when enabled, an impression record to the Ureca client,
 * mirroring the click path in PromotionClickListener.
 */
package app.main.promotion

import app.analytics.events.GH8MainEvents
import app.model.text.GalaxyStorePromotion
import app.model.text.GamingHubPromotion
import app.model.text.IapLiveOpsPromotion
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.MainContentsPromotionCardBinding
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import promotion2.PromotionCard

class PromotionItemAdapter(
    val presenter: GameCardTracker
) : ItemViewBinder2<PromotionCard, MainContentsPromotionCardBinding>() {
    override fun bind(viewHolder: BindableViewHolder, item: PromotionCard) {
        // The cast throws ClassCastException if the holder was created from a different layout
        // binding.
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsPromotionCardBinding
        binding.run {
            promotionText.text = item.data.title
            // New listeners are created on every bind, so a recycled holder always acts on the
            // item it currently displays.
            container.setOnClickListener(
                PromotionClickListener(
                    this@PromotionItemAdapter, item, 0
                )
            )
            buttonClose.setOnClickListener(
                PromotionClickListener(
                    this@PromotionItemAdapter, item, 1
                )
            )
        }
    }

    override fun onStart(viewHolder: Bindable, data: PromotionCard) {
        // Each call sends one shown event and at most one Ureca impression; repeated starts of the
        // same card are not deduplicated here.
        super.onStart(viewHolder, data)
        with(presenter) {
            val promotion = data.data
            val displayPosition = data.displayOrder
            val rowIndex = data.displayPosition
            val loopback = data.loopback
            val slotId = data.id
            val pcAlgoId = data.pcAlgoId
            // These labels must stay identical to the ones in PromotionClickListener, which maps
            // the same three types for click and dismiss events.
            val type = when (promotion) {
                is IapLiveOpsPromotion -> "IAPLiveOps"
                is GamingHubPromotion -> "GHgmp"
                is GalaxyStorePromotion -> "GSgmp"
            }
            val logger = dependencies.logger as MainLogger
            val eventId = promotion.summary
            val title = promotion.title
            val event = logger.bigData.newEventBuilder(GH8MainEvents.textPromotionShown)
            event.putValue(type, "Type")
            event.putValue(eventId, "EventID")
            event.putValue(title, "Title")
            event.send()
            val urecaLogger = dependencies.urecaLogger as UrecaLogger2
            // The Ureca impression is sent only when the logger is enabled, while the big-data
            // shown event above is always sent.
            if (urecaLogger.isEnabled) {
                val utmInfo = UrecaLogger2.buildUtmInfo(promotion)
                // Same fields as the click record but with ctrType "impression"; "position"
                // carries displayOrder and "displayPosition" carries the card's displayPosition.
                urecaLogger.urecaClient.send(
                    "timestamp" to urecaLogger.currentTimestamp(),
                    "channel" to "launcher_instant_main",
                    "ctrType" to "impression",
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
}
