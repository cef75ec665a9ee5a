/*
 * Binds a ranking banner by loading its rounded image and, on click, opening its link with a view
 * intent. Each click is then logged twice, through BannerLogger and through a BigData event, and
 * onViewAppeared logs impressions the same way. The position sent in both cases is the 1-based
 * dataIndex, so index 0 is reported as "1".
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BannerLogger
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class GalaxyRankingBannerItemViewBinder(activity: AppCompatActivity) : ItemViewBinder<GalaxyRankingBannerItem>(R.layout.view_galaxy_ranking_banner) {
    private val bannerLogger = BannerLogger(activity)

    override fun bind(viewHolder: ViewHolder, item: GalaxyRankingBannerItem) {
        val imageView = viewHolder.get<View>(R.id.image) as ImageView
        imageView.clipToOutline = true
        ImageLoader.loadImageFromUrl(imageView, item.bannerImageUrl)
        viewHolder.root.setOnClickListener {
            val context = it.context
            processBannerAction(context, item.link)
            // Logged after the open attempt, even when no app could handle the link and only the
            // toast was shown.
            bannerLogger.logClick(
                item.id,
                item.position,
                "ranking_view",
                viewHolder.dataIndex.plus(1).toString(),
                item.algorithmId,
                item.loopBack
            )
            // The banner id is recorded in the package name field, next to the link.
            BigData.with(LogData.GalaxyRanking.BannerClicked)
                .putPackageName(item.id)
                .putLink(item.link)
                .logEvent()
        }
    }

    private fun processBannerAction(context: Context, link: String) {
        val uri: Uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Checking first avoids calling startActivity with no matching handler, which would throw
        // ActivityNotFoundException.
        if (!IntentUtil.canResolve(context, intent)) {
            ToastUtil.showToast(context, R.string.app_not_available)
            return
        }
        context.startActivity(intent)
    }

    override fun onViewAppeared(viewHolder: ViewHolder, item: GalaxyRankingBannerItem) {
        bannerLogger.logImpression(
            item.id,
            item.position,
            "ranking_view",
            viewHolder.dataIndex.plus(1).toString(),
            item.algorithmId,
            item.loopBack
        )
        BigData.with(LogData.GalaxyRanking.BannerShown)
            .putPackageName(item.id)
            .putLink(item.link)
            .logEvent()
        // The superclass runs only after both impression logs are sent.
        super.onViewAppeared(viewHolder, item)
    }
}
