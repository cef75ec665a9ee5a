/*
 * Binds one achievement row. The badge, title and description are resolved from the achievement id
 * and progress key, and the row is dimmed until the achievement is completed. Rows for ids A01 and
 * A02 also show a settings area: only A01's settings icon opens SettingsActivity, while A02's is
 * shown with its listener cleared.
 */
package com.samsung.android.game.gamehome.ui.history.achievement

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.ui.settings.SettingsActivity

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AchievementViewBinder :
    ItemViewBinder<AchievementItem>(R.layout.view_achievement_item) {
    /**
     * Alpha for the image, title and description: full opacity when completed, 40% when not.
     */
    companion object {
        private const val COMPLETED_ALPHA = 1F
        private const val NOT_COMPLETED_ALPHA = 0.4F
    }
    override fun bind(viewHolder: ViewHolder, data: AchievementItem) {
        val context = viewHolder.context
        val id = data.achievementId
        val subKey = data.progressKey

        val image = viewHolder.get<ImageView>(R.id.image)
        image.setImageResource(AchievementConverter.getBadgeRes(id, subKey))

        val title = viewHolder.get<TextView>(R.id.title)
        title.text = AchievementConverter.getTitle(context, id, subKey)

        val description = viewHolder.get<TextView>(R.id.description)
        description.text = AchievementConverter.getDescription(context, id, subKey)

        // Both branches set all three alphas, so a recycled row never keeps the dimming of a
        // previous item.
        if (data.isCompleted.not()) {
            image.alpha = NOT_COMPLETED_ALPHA
            title.alpha = NOT_COMPLETED_ALPHA
            description.alpha = NOT_COMPLETED_ALPHA
        } else {
            image.alpha = COMPLETED_ALPHA
            title.alpha = COMPLETED_ALPHA
            description.alpha = COMPLETED_ALPHA
        }

        // Update setting Layout
        val settingLayout = viewHolder.get<ConstraintLayout>(R.id.setting_layout)
        // The visible branches set or clear the settings listener, so a recycled A02 row does not
        // keep A01's navigation. Every other id hides the whole settings area.
        when (id) {
            "A01" -> {
                settingLayout.visibility = View.VISIBLE
                viewHolder.get<ImageView>(R.id.setting).setOnClickListener {
                    viewHolder.context.startActivity(
                        Intent(
                            viewHolder.context,
                            SettingsActivity::class.java
                        )
                    )
                }
            }
            "A02" -> {
                settingLayout.visibility = View.VISIBLE
                viewHolder.get<ImageView>(R.id.setting).setOnClickListener(null)
            }
            else -> settingLayout.visibility = View.GONE
        }
    }
}
