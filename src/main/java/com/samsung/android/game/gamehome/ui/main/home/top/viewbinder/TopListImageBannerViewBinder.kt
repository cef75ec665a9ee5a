/*
 * Shows one image banner inside the horizontal banner list, opens its link on tap, and reports
 * taps and impressions. bind loads the image from the item's URL and sets a click listener. The
 * listener routes the link through processBannerAction and then logs the tap. onViewAppeared sends
 * the matching impression. Both events send the same item fields to BannerLogger and BigData.
 * BannerLogger gets a 1-based position string, while BigData gets the raw 0-based dataIndex.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.viewbinder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BannerLogger
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.top.model.MainImageBannerItem
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class TopListImageBannerViewBinder(
    private val bannerLogger: BannerLogger
) : ItemViewBinder<MainImageBannerItem>(R.layout.view_top_banner_image_in_list) {
    override fun bind(viewHolder: ViewHolder, mainImageBannerItem: MainImageBannerItem) {
        val imageView: ImageView = viewHolder.get(R.id.image_view)
        // Cuts the loaded image to the view's outline, such as a rounded background shape, so it
        // does not draw past the view's edges.
        imageView.clipToOutline = true
        ImageLoader.loadImageFromUrl(
            imageView, mainImageBannerItem.imageUrl
        )
        // The listener is set again on every bind because holders are reused, so each tap acts on
        // the item bound most recently.
        viewHolder.root.setOnClickListener {
            processBannerAction(viewHolder.context, mainImageBannerItem.link)

            // The slot is sent 1-based as text: dataIndex 0 becomes "1". The BigData event below
            // sends the unshifted 0.
            bannerLogger.logClick(
                mainImageBannerItem.id,
                mainImageBannerItem.position,
                "main_view",
                (viewHolder.dataIndex + 1).toString(),
                mainImageBannerItem.algorithmId,
                mainImageBannerItem.loopBack
            )

            BigData.with(LogData.Main.BannerTap)
                .putPackageName(mainImageBannerItem.id)
                .putLink(mainImageBannerItem.link)
                .put("BannerType", "TopImage")
                .put("Position", viewHolder.dataIndex)
                .logEvent()
        }
    }

    private fun processBannerAction(context: Context, link: String){
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Checking resolution first avoids the exception startActivity throws when no activity can
        // handle the ACTION_VIEW intent. The user sees a toast instead.
        if (!IntentUtil.canResolve(context, intent)) {
            ToastUtil.showToast(context, R.string.app_not_available)
            return
        }
        context.startActivity(intent)
    }

    override fun onViewAppeared(viewHolder: ViewHolder, mainImageBannerItem: MainImageBannerItem) {
        super.onViewAppeared(viewHolder, mainImageBannerItem)

        // Sends the same arguments as the click log, so impressions and taps for one banner share
        // id, position and slot.
        bannerLogger.logImpression(
            mainImageBannerItem.id,
            mainImageBannerItem.position,
            "main_view",
            (viewHolder.dataIndex + 1).toString(),
            mainImageBannerItem.algorithmId,
            mainImageBannerItem.loopBack
        )

        BigData.with(LogData.Main.BannerShow)
            .putPackageName(mainImageBannerItem.id)
            .putLink(mainImageBannerItem.link)
            .put("BannerType", "TopImage")
            .put("Position", viewHolder.dataIndex)
            .logEvent()
    }
}
