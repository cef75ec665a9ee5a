/*
 * Binds one for-you page by building a nested grid RecyclerView of ForYouCardAdapter cards from
 * the page's item list. The span count comes from an integer resource. onStart sends a
 * quickAccessSwiped event tagged with the page's own position.
 */
package app.foryou

import com.samsung.android.game.gamehome.R
import app.analytics.events.GH8MainEvents
import com.samsung.android.game.gamehome.app.main.MainContentsActions
import com.samsung.android.game.gamehome.databinding.MainContentsForYouCardPageViewBinding
import com.samsung.android.game.gamehome.logger.MainLogger
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
class ForYouPageAdapter(
    private val actions: MainContentsActions,
    private val position: Int,
    private val rcuId: String,
) : ViewHolderStateBinder<ForYouPage, MainContentsForYouCardPageViewBinding>() {
    override fun bindData(holder: Bindable, data: ForYouPage) {
        val viewHolder = holder as BindableViewHolder
        val spanCount =
            viewHolder.itemView.context.resources.getInteger(R.integer.main_contents_for_you_page_span_count)

        val recyclerView = (ItemViewBinder2.bindingOf(holder) as MainContentsForYouCardPageViewBinding).recyclerView
        val builder = RecyclerViewBuilder(recyclerView)
        // The card binder gets isTablet true, so the width override is skipped. It also gets this
        // adapter's position and rcuId, so every card on the page reports the same values.
        builder.registerViewBinder(
            ForYouCardAdapter(
                true, actions, position, rcuId
            )
        )
        // The check runs after the binder is registered but before the grid is set up. A resource
        // value below 1 throws AssertionError.
        if (spanCount < 1) {
            throw AssertionError("'spanCount' must be >= 1 (was $spanCount)")
        }
        builder.layoutManagerInfo.setGrid(1, spanCount)
        builder.addItemDecoration(SpacingItemDecoration(9))
        // The nested list follows the lifecycle owner of the outer adapter holding this page.
        builder.bindLifecycle(viewHolder.adapter.lifecycleOwner)
        builder.setDataList(data.itemList)
    }

    override fun onStart(holder: Bindable, data: ForYouPage) {
        super.onStart(holder, data)
        val eventBuilder = (actions.loggers.mainLogger as MainLogger).bigData
            .newEventBuilder(GH8MainEvents.quickAccessSwiped)
        // The index comes from the page data's position, not from the constructor position.
        eventBuilder.putParam(data.position, "Index")
        eventBuilder.send()
    }
}
