/*
 * Handles a tap on a benefit row held by a view holder. It logs the click with its objective, url
 * and query parameters, opens the link, marks the item read, and updates the row's badge. The
 * fragment is reached through holder.actions.rawLambda, cast to EventFragment, and its bigData,
 * context and viewModel are used.
 */
package com.samsung.android.game.gamehome.app.event.list

import app.analytics.events.BenefitsEvents
import android.content.Intent
import android.net.Uri
import android.view.View
import app.benefit.BenefitViewHolder
import com.samsung.android.game.gamehome.R
import app.ui.binding2.EventListItemBinding
import app.util8.TestUtils.showToast
import app.game.model.BenefitItem

class EventItemClickListener(
    val holder: BenefitViewHolder,
    val item: BenefitItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The cast throws ClassCastException if rawLambda holds anything other than an
        // EventFragment.
        val fragment = holder.actions.rawLambda as EventFragment
        val link = item.link
        val type = item.type

        val type2 = when (type) {
            0 -> "MarketingText"
            3 -> "Dycard"
            else -> ""
        }

        val builder = fragment.bigData.newEventBuilder(BenefitsEvents.benefitClicked)
        builder.putParam(type2, "Objective")
        val params = builder.params
        // A null link is logged with an empty url.
        val detail = link ?: ""
        builder.link = detail
        params["url"] = detail.split("?")[0]
        val uri = Uri.parse(builder.link)
        for (queryParam in uri.queryParameterNames) {
            // A parameter whose value is null is skipped by continue.
            params[queryParam] = uri.getQueryParameter(queryParam) ?: continue
        }
        builder.send()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val ctx = fragment.context
        if (ctx != null) {
            if (intent.resolveActivity(ctx.packageManager) != null) {
                ctx.startActivity(intent)
            } else {
                showToast(ctx, R.string.app_not_available)
            }
        }

        with(fragment) {
            val viewModel = fragment.viewModel
            // Only active items are marked read. The badge below then follows isActive, read after
            // state is set to 0.
            if (item.isActive()) {
                viewModel.setEventRead(item)
            }
            item.state = 0
            (holder.binding as EventListItemBinding).badge.visibility =
                if (item.isActive()) View.VISIBLE else View.GONE
        }
    }
}
