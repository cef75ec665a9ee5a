/*
 * Binds one category tile inside the grid that CurationCategoryAdapter builds. When a tile starts,
 * onStart sends an impression event through the tracker's logger if logging is on. bind sets the
 * title and the icon looked up in CATEGORY_ICONS, posts a PostLayoutRunnable with position 0 to
 * adjust the title margin after layout, and makes a click start navigation to the category. The
 * constructor position is the enclosing card's position, logged as displayPosition next to the
 * tile's own position.
 */
package app.main.gamelist

import app.click.MultiClickListener
import app.gamelist.CategoryLayoutInfo
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.CurationCardCategoryItemViewBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.main.MainCategoryInfo.CategoryId
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
internal class GameCategoryAdapter(
    private val actions: GameCardTracker,
    private val position: Int
) : ItemViewBinder2<CategoryLayoutInfo, CurationCardCategoryItemViewBinding>() {
    override fun onStart(viewHolder: Bindable, data: CategoryLayoutInfo) {
        super.onStart(viewHolder, data)
        val logger = actions.dependencies.logger as UrecaLogger2
        // Nothing is sent when the logger is disabled, and the A/B test info is read only after
        // this check.
        if (!logger.isEnabled) {
            return
        }
        val abTestInfo = logger.abTestState.abTestInfo
        // itemId is sent empty for category tiles; the category itself goes out as cateId.
        logger.sender.send(
            "timestamp" to logger.currentTimestamp(),
            "channel" to "launcher_instant_main",
            "ctrType" to "impression",
            "itemId" to "",
            "position" to data.position.toString(),
            "displayPosition" to position.toString(),
            "displayType" to data.displayType.typeString,
            "displaySubPosition" to data.displaySubPosition.toString(),
            "rcuId" to data.rcuId,
            "algoId" to data.algoId,
            "utmInfo" to data.utmInfo,
            "loopBack" to data.loopBack,
            "testId" to abTestInfo.testId,
            "segmentId" to abTestInfo.segmentId,
            "slotId" to data.slotId,
            "pcAlgoId" to data.pcAlgoId,
            "cateId" to data.categoryInfo.categoryId.value
        )
    }

    override fun bind(viewHolder: BindableViewHolder, data: CategoryLayoutInfo) {
        val binding = ItemViewBinder2.bindingOf(viewHolder) as CurationCardCategoryItemViewBinding
        val categoryInfo = data.categoryInfo
        binding.categoryTitle.text = categoryInfo.title
        // Categories with no entry in CATEGORY_ICONS leave the icon view as it is.
        CATEGORY_ICONS[categoryInfo.categoryId]?.let { iconRes ->
            binding.categoryIcon.setImageResource(iconRes)
        }
        // Posted so it runs after layout, when the title's line count is known.
        binding.categoryTitle.post(PostLayoutRunnable(this, viewHolder, 0))
        binding.root.setOnClickListener(MultiClickListener {
            actions.dependencies.startNavigation(it, data.categoryInfo)
        })
    }

    companion object {
        /**
         * Maps each of sixteen category ids to its drawable; ids not listed here get no icon set
         * in bind.
         */
        val CATEGORY_ICONS = mapOf(
            CategoryId.Arcade to R.drawable.game_arcade,
            CategoryId.Balancing to R.drawable.game_balancing,
            CategoryId.Card to R.drawable.game_card,
            CategoryId.Dexterity to R.drawable.game_dexterity,
            CategoryId.Dragging to R.drawable.game_dragging,
            CategoryId.Growing to R.drawable.game_growing,
            CategoryId.Merging to R.drawable.game_merging,
            CategoryId.OneHand to R.drawable.game_onehand,
            CategoryId.OneTouch to R.drawable.game_onetouch,
            CategoryId.Puzzle to R.drawable.game_puzzle,
            CategoryId.Rising to R.drawable.game_rising,
            CategoryId.Sports to R.drawable.game_sports,
            CategoryId.Stacking to R.drawable.game_stacking,
            CategoryId.Timing to R.drawable.game_timing,
            CategoryId.Turning to R.drawable.game_turning,
            CategoryId.TwoHands to R.drawable.game_twohands
        )
    }
}
