/*
 * Binds CreatureItem entries to list cells, showing the image and name and reporting taps through
 * onClickCreature. Each bind hides both views and then shows them again with the new data, so a
 * recycled cell does not keep stale visibility or content.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class CreaturesViewBinder : ItemViewBinder<CreatureItem>(R.layout.view_creature_activity_creature_item) {

    /**
     * Read when the tap happens, so it can be set or replaced after binding; while it is null,
     * taps do nothing.
     */
    var onClickCreature: ((CreatureItem) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: CreatureItem) {
        // setCreatureItem makes both views visible again right away.
        hideViews(viewHolder) // Reset
        setCreatureItem(viewHolder, data)
    }

    private fun hideViews(viewHolder: ViewHolder) {
        viewHolder.get<View>(R.id.creature_image).visibility = View.GONE
        viewHolder.get<View>(R.id.creature_name).visibility = View.GONE
    }

    private fun setCreatureItem(
        viewHolder: ViewHolder,
        data: CreatureItem
    ) {
        val holderImage = viewHolder.get<LottieAnimationView>(R.id.creature_image)
        holderImage.visibility = View.VISIBLE
        holderImage.clipToOutline = true
        // The whole Resource is handed over here, while the detail dialog passes a URL and a
        // Lottie flag; a missing resource skips loading.
        data.creatureResource?.let {
            LottieAnimationViewUtil.loadImage(holderImage, it)
        }

        val holderName = viewHolder.get<TextView>(R.id.creature_name)
        holderName.visibility = View.VISIBLE
        holderName.text = data.name
        // Replaced on every bind so that a tap reports the item this cell currently shows.
        viewHolder.root.setOnClickListener {
            onClickCreature?.invoke(data)
        }
    }
}
