/*
 * Binds one home-list entry to an ad card. Entries that are not AdInfo are ignored, and entries
 * not marked shown hide their content. Entries without a loaded ad show an image with a localized
 * title, and taps on them go to the actions. Entries with an ad pass it to the ad view, whose
 * visibility then follows the web page render result. Instances come from the companion create,
 * which inflates the item layout for the given parent.
 */
package com.samsung.android.game.gamehome.app.home.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.home.HomeListViewHolder
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.AdInfo
import com.samsung.android.game.gamehome.app.home.model.HomeInfo
import com.samsung.android.game.gamehome.databinding.HomeAdsItemBinding
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.mas.ads.web.WebPageRenderCallback

class HomeAdsViewHolder(
    private val binding: HomeAdsItemBinding,
    private val actions: HomeActions
) : HomeListViewHolder(binding) {
    override fun bind(info: HomeInfo) {
        // Any other HomeInfo type returns without touching the views, so they keep whatever an
        // earlier bind left.
        val adInfo = info as? AdInfo ?: return
        if (!adInfo.isShown) {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            binding.adsSubject.visibility = View.INVISIBLE
            binding.adsContainer.visibility = View.INVISIBLE
            return
        }

        binding.adsSubject.visibility = View.VISIBLE
        if (adInfo.ad == null) {
            binding.adsImage.visibility = View.VISIBLE
            binding.adsContainer.visibility = View.INVISIBLE
            binding.adsSubject.text = binding.adsSubject.context.getString(adInfo.titleRes)
            binding.root.setOnSingleClickListener {
                actions.onAdClick(adInfo)
            }
        } else {
            binding.adsImage.visibility = View.INVISIBLE
            binding.adsContainer.visibility = View.VISIBLE
            // Clears a listener left by an earlier placeholder bind on this reused holder; without
            // it, taps on a real ad would still call onAdClick.
            binding.root.setOnClickListener(null)
            binding.adsView.setAd(adInfo.ad)
            // A new callback is registered on each bind. It toggles only adsView, so adsContainer
            // stays visible when rendering fails.
            binding.adsView.registerPageRenderCallback(object : WebPageRenderCallback {
                override fun onPageRenderFail(errorMsg: String) {
                    binding.adsView.visibility = View.INVISIBLE
                }

                override fun onPageRenderSuccess() {
                    binding.adsView.visibility = View.VISIBLE
                }
            })
        }
    }
    companion object {
        fun create(parent: ViewGroup, actions: HomeActions): HomeAdsViewHolder {
            // Passing false leaves attaching to the caller, while the parent still supplies layout
            // params.
            val binding = HomeAdsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HomeAdsViewHolder(binding, actions)
        }
    }

}
