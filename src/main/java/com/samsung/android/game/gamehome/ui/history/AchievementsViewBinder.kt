/*
 * Binds an Achievements group into one row: a header showing the item count and up to three badge
 * images laid side by side. The header count uses the full list size, while only the first three
 * items get badges, each with its title as the content description.
 */
package com.samsung.android.game.gamehome.ui.history

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.history.achievement.AchievementConverter

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AchievementsViewBinder : ItemViewBinder<Achievements>(R.layout.view_playhistory_achievements) {

    override fun bind(viewHolder: ViewHolder, achievements: Achievements) {
        val context = viewHolder.context
        viewHolder.get<TextView>(R.id.achievements_header).text =
            context.getString(R.string.playhistory_achievements, achievements.list.size)

        val itemList = viewHolder[R.id.items] as LinearLayout
        // Recycled rows keep their children, so old badges are cleared first; otherwise each bind
        // would add more images to the same row.
        itemList.removeAllViews()

        // Zero width with weight 1 splits the row evenly among the badges, so two badges each take
        // half. This one params object is reused for every badge.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        params.weight = 1.0f

        // Show at most three badges
        val count = Math.min(achievements.list.size, 3)

        for (i in 0 until count) {
            val achievement = achievements.list[i]
            val imageView = ImageView(context)

            imageView.setImageResource(
                AchievementConverter.getBadgeRes(
                    achievement.achievementId, achievement.progressKey
                )
            )
            imageView.contentDescription = AchievementConverter.getTitle(
                context, achievement.achievementId, achievement.progressKey
            )

            itemList.addView(imageView, params)
        }
    }
}
