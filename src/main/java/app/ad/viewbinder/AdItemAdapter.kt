/*
 * Binds an HTML ad card. Starting the holder logs one impression through the target's logger, and
 * binding hides the ad view containers so that only the default image container is shown.
 */
package app.ad.viewbinder

import android.view.View
import app.ad.model.AdCardItem
import app.support.TargetHolderB
import app.ui.binding2.HtmlAdCardBinding
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
class AdItemAdapter(
    @JvmField val binder: TargetHolderB
) : ViewHolderStateBinder<AdCardItem, HtmlAdCardBinding>() {

    override fun onStart(viewHolder: Bindable, data: AdCardItem) {
        super.onStart(viewHolder, data)
        val displayOrder = data.displayOrder
        (binder.target.logger as UrecaLogger2).logAdImpression(data, 0, displayOrder, null, null, null, null)
    }

    override fun bindData(viewHolder: Bindable, data: AdCardItem) {
        // All three containers come from the same holder's binding. Any container not listed here
        // keeps its current visibility.
        val containers = listOf(
            (ItemViewBinder2.bindingOf(viewHolder) as HtmlAdCardBinding).masAdViewContainer,
            (ItemViewBinder2.bindingOf(viewHolder) as HtmlAdCardBinding).admobAdViewContainer,
            (ItemViewBinder2.bindingOf(viewHolder) as HtmlAdCardBinding).defaultImageContainer
        )
        val defaultImageContainer = (ItemViewBinder2.bindingOf(viewHolder) as HtmlAdCardBinding).defaultImageContainer
        // Only the default image container stays visible
        for (view in containers) {
            view.visibility = if (view == defaultImageContainer) View.VISIBLE else View.GONE
        }
    }
}
