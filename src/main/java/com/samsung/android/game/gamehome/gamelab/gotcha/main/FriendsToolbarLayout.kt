/*
 * Toolbar widget that shows either a friends button or a row of up to ten overlapping avatar
 * icons, and forwards a tap on either one to a single listener. setFriends switches between the
 * two, fills the first avatar slots from the player list, sizes the holder for 1–6 or 7–10
 * players, and then places the icons. Icon placement uses translationX worked out from the view's
 * width, so onLayout repeats it whenever the bounds change.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.games.GotchaAvatarView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.PlayersFormat

class FriendsToolbarLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Null until setOnClickFriendsListener is called, so taps before that do nothing.
     */
    private var friendsListener: OnClickListener? = null
    private val bgSize: Float = GotchaHelper.resDim(this, R.dimen.gotcha_toolbar_players_icon_size)
    /**
     * Gap between the icons in the two-player layout.
     */
    private val two_offset = GotchaHelper.resDim(this, R.dimen.gotcha_toolbar_players_icon_two_offset)

    private val icon_size = GotchaHelper.resDim(this, R.dimen.gotcha_toolbar_players_icon_size)
    /**
     * Half an icon, used as the margin at each end in the spread layout.
     */
    private val side_offset = icon_size / 2

    private val avatarHolder: ViewGroup
    private val friendsButton: View
    /**
     * Ten slots in on-screen order; list entries past the tenth are never shown.
     */
    private val avatarsViews: List<GotchaAvatarView>

    init {
        val root = View.inflate(context, R.layout.gotcha_toolbar_friends_layout, this)
        avatarHolder = root.findViewById(R.id.friends_avatar_holder)
        avatarHolder.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) { friendsListener?.onClick(v) }
        })
        friendsButton = root.findViewById(R.id.friends_button)
        friendsButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) { friendsListener?.onClick(v) }
        })
        avatarsViews = mutableListOf<GotchaAvatarView>(
            root.findViewById(R.id.friend1),
            root.findViewById(R.id.friend2),
            root.findViewById(R.id.friend3),
            root.findViewById(R.id.friend4),
            root.findViewById(R.id.friend5),
            root.findViewById(R.id.friend6),
            root.findViewById(R.id.friend7),
            root.findViewById(R.id.friend8),
            root.findViewById(R.id.friend9),
            root.findViewById(R.id.friend10)
        )
    }

    /**
     * With a non-empty list, slot i shows list[i] and the remaining slots are hidden. With an
     * empty list, the button is shown instead and the slots keep their earlier visibility. In both
     * cases the holder is then resized and the icons repositioned.
     */
    fun setFriends(list: List<GotchaPlayerExt>) {
        if (list.isNotEmpty() == true) {
            avatarHolder?.visibility = View.VISIBLE
            friendsButton?.visibility = View.GONE
            avatarsViews.forEachIndexed { index, v ->
                if (index < list.size) {
                    updateIcon(v, list[index])
                    v.visibility = View.VISIBLE
                } else {
                    v.visibility = View.GONE
                }
            }
        } else {
            avatarHolder?.visibility = View.GONE
            friendsButton?.visibility = View.VISIBLE
        }
        updateHolderSize(list.size)
        invalidatePositions()
    }

    /**
     * Picks the 1–6 width when size falls in PlayersFormat.C_1_6.range and the 7–10 width
     * otherwise, then asks for a new layout pass.
     */
    private fun updateHolderSize(size: Int) {
        val width =
            if (size in PlayersFormat.C_1_6.range) {
                GotchaHelper.resDim(this, R.dimen.gotcha_toolbar_players_size_1_6)
            } else {
                GotchaHelper.resDim(this, R.dimen.gotcha_toolbar_players_size_7_10)
            }.toInt()
        with(avatarHolder) {
            layoutParams.width = width
            requestLayout()
        }
    }

    /**
     * Positions depend on width, so they are recomputed only when the bounds have changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) invalidatePositions()
    }

    /**
     * Counts the visible slots and places that many from the front of the list. This matches
     * because setFriends only ever makes a leading run of slots visible.
     */
    private fun invalidatePositions() {
        val count = avatarsViews.count { it.visibility == View.VISIBLE }
        for (i in 0 until count) {
            avatarsViews[i].let {
                it.translationX =
                    if(count == 2) {
                        // Two icons sit right-aligned with a fixed gap. Example: width 200, icon
                        // 40, gap 10 gives i=0 → 160 and i=1 → 200−(80+10) = 110.
                        width - (icon_size * (i + 1) + (two_offset * i) )
                    } else {
                        // Otherwise icons are spread evenly from right to left. Example: width
                        // 200, icon 40 (side 20), count 3 gives a step of 160/2 = 80, so the
                        // translations are 160, 80 and 0. coerceAtLeast(1f) keeps a single icon
                        // from dividing by zero, placing it at width − icon size.
                        val offset = (width - side_offset - side_offset) / (count - 1f).coerceAtLeast(1f) * i + side_offset
                        width - offset - side_offset
                    }
                it.translationY = 0f
            }
        }
    }

    /**
     * Sets icon and background size, the default-avatar flag, the bitmap and the background color
     * from the player.
     */
    private fun updateIcon(v: GotchaAvatarView, playerData: GotchaPlayerExt) {
        val gp = playerData.gotchaPlayer
        v.let { avView ->
            avView.setCircleBackgroundSize(bgSize)
            avView.setImageSize(bgSize)
            avView.applyDefaultAvatarImage(GotchaHelper.isDefaultAvatarPath(gp.uriAvatarStr))
            avView.image = GotchaHelper.getAvatarBitmap(avView.context, gp.uriAvatarStr)
            avView.setBackgroundColor(gp.backgroundColor)
        }
        }

    fun setOnClickFriendsListener(listener: OnClickListener) {
        friendsListener = listener
    }
}
