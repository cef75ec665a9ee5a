package app.foryou

import com.samsung.android.game.gamehome.R
import app.analytics.events.GH8MainEvents
import com.samsung.android.game.gamehome.app.main.MainContentsActions
import app.ui.binding2.MainContentsForYouCardPageViewBinding
import com.samsung.android.game.gamehome.logger.MainLogger
import evvevex.lib.recyclerview.c_2
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.m_2
import evvevex.lib.recyclerview.t_2
import evvevex.lib.recyclerview.u_2

class ForYouPageAdapter(
    private val actions: MainContentsActions,
    private val position: Int,
    private val rcuId: String,
) : c_2<ForYouPage, MainContentsForYouCardPageViewBinding>() {
    override fun f(holder: t_2, data: ForYouPage) {
        val viewHolder = holder as u_2
        val spanCount =
            viewHolder.itemView.context.resources.getInteger(R.integer.main_contents_for_you_page_span_count)

        val recyclerView = (g_2.e(holder) as MainContentsForYouCardPageViewBinding).recyclerView
        val builder = m_2(recyclerView)
        // The cards get isTablet as true, so their width is never overridden here.
        builder.b(
            ForYouCardAdapter(
                true, actions, position, rcuId
            )
        )
        // The span count comes from a resource and must be at least 1 before it is handed to the
        // builder below.
        if (spanCount < 1) {
            throw AssertionError("'spanCount' must be >= 1 (was $spanCount)")
        }
        builder.g.a(1, spanCount)
        builder.a(SpacingItemDecoration(9))
        builder.h(viewHolder.i.k)
        // The item list is supplied last, after the adapter, span and decoration are configured.
        builder.d(data.itemList)
    }

    override fun c(holder: t_2, data: ForYouPage) {
        super.c(holder, data)
        val eventBuilder = (actions.loggers.mainLogger as MainLogger).bigData
            .newEventBuilder(GH8MainEvents.quickAccessSwiped)
        // This logs the page's own position under "Index", not the adapter's constructor position.
        eventBuilder.putParam(data.position, "Index")
        eventBuilder.send()
    }
}
