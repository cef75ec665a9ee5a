/*
 * Binds an EggItem into the egg row layout. It loads the first resource into the Lottie view, sets
 * the hatching-time text and makes the whole row clickable.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.eggs

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class EggsViewBinder : ItemViewBinder<EggItem>(
    R.layout.view_creature_activity_egg_item
) {
    /**
     * Set by the owner. When it is null, clicks are still logged but nothing else happens.
     */
    var onClickEggButton: ((EggItem) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: EggItem) {
        // An egg without resources skips the image load, but the timer text and click listener are
        // still set.
        item.firstEggResource?.let { egg ->
            val lottieAnimationView = viewHolder.get<LottieAnimationView>(R.id.egg_image)
            LottieAnimationViewUtil.loadImage(lottieAnimationView, egg)
        }
        val timerText = viewHolder.get<TextView>(R.id.timer_text)
        timerText.text = item.getEggHatchingTimeText(viewHolder.context)
        
        // The listener goes on the row root, so a tap anywhere in the row logs the event and
        // forwards the item.
        viewHolder.root.setOnClickListener {
            BigData.logEvent(LogData.Eggs.eggClicked)
            onClickEggButton?.invoke(item)
        }
    }
}
