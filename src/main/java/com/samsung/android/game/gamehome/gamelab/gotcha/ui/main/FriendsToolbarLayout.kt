/*
 * Shows up to ten friend avatars in a toolbar area, or a single button when there are no friends,
 * and forwards a click on either one to a single listener. setFriends binds each friend to an
 * avatar view in order and hides the unused views. It then resizes the avatar holder by player
 * count and positions the visible avatars. onLayout repositions them whenever this layout's bounds
 * change. Avatars are placed with translationX measured from the right edge of this layout, so the
 * first friend sits rightmost.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.gamelab.DimenRes
import com.samsung.android.game.gamehome.gamelab.GamelabIdRes
import com.samsung.android.game.gamehome.gamelab.GamelabLayoutRes
import com.samsung.android.game.gamehome.gamelab.gotcha.data.FriendItem
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.AvatarImageHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.GotchaAvatarView
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.PlayerRange
import com.samsung.android.game.gamehome.gamelab.utility.LabUtility

class FriendsToolbarLayout constructor(
  context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val avatarHolder: ViewGroup
  private val button: View
  /**
   * Fixed pool of ten avatar views. setFriends makes the shown views a prefix of this list, which
   * layoutAvatars relies on when it indexes the first visibleCount entries.
   */
  private val friends: List<GotchaAvatarView>
  private val circleSize = LabUtility.toPixelSize(this, DimenRes.gotcha_toolbar_players_icon_size)
  private val twoPlayerOffset =
    LabUtility.toPixelSize(this, DimenRes.gotcha_toolbar_players_icon_two_offset)
  private val iconSize = LabUtility.toPixelSize(this, DimenRes.gotcha_toolbar_players_icon_size)
  private val halfIconSize = iconSize / 2

  /**
   * Set by setOnClickFriendsListener; until then, clicks on the holder or the button do nothing.
   */
  private var clickListener: View.OnClickListener? = null

  init {
    // 'this' layout is added as a parent of inflated view
    val inflated = View.inflate(context, GamelabLayoutRes.gotcha_toolbar_friends_layout, this)

    avatarHolder = inflated.findViewById(GamelabIdRes.friends_avatar_holder)
    avatarHolder.setOnClickListener { clickListener?.onClick(it) }

    button = inflated.findViewById(GamelabIdRes.friends_button)
    button.setOnClickListener { clickListener?.onClick(it) }
    friends = listOf(
      inflated.findViewById(GamelabIdRes.friend1),
      inflated.findViewById(GamelabIdRes.friend2),
      inflated.findViewById(GamelabIdRes.friend3),
      inflated.findViewById(GamelabIdRes.friend4),
      inflated.findViewById(GamelabIdRes.friend5),
      inflated.findViewById(GamelabIdRes.friend6),
      inflated.findViewById(GamelabIdRes.friend7),
      inflated.findViewById(GamelabIdRes.friend8),
      inflated.findViewById(GamelabIdRes.friend9),
      inflated.findViewById(GamelabIdRes.friend10)
    )
  }

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * Spreads the visible avatars from right to left. With one or two, each sits one icon plus
   * twoPlayerOffset left of the previous one: for width 300, iconSize 40 and offset 8, they land
   * at 260 and 212. With more, the step is (width - iconSize) / (count - 1), so the first sits at
   * width - iconSize and the last at 0: for 300, 40 and three avatars, they land at 260, 130 and
   * 0.
   */
  private fun layoutAvatars() {
    val visibleCount = friends.count { it.visibility == View.VISIBLE }
    if (visibleCount > 0) {
      for (index in 0 until visibleCount) {
        val avatarView = friends[index]
        val x = if (visibleCount <= 2) {
          width - ((index + 1) * iconSize + index * twoPlayerOffset)
        } else {
          width - ((width - halfIconSize - halfIconSize) / (visibleCount - 1) * index + halfIconSize) - halfIconSize
        }
        avatarView.translationX = x
        avatarView.translationY = 0f
      }
    }
  }

  /**
   * Chooses the holder width from the friend count: the 1_6 dimension when the count is inside
   * PlayerRange.C_1_6's range, and the 7_10 dimension otherwise.
   */
  private fun updateHolderWidth(playerCount: Int) {
    val width = if (PlayerRange.C_1_6.range.contains(playerCount))
      LabUtility.toPixelSize(this, DimenRes.gotcha_toolbar_players_size_1_6)
    else
      LabUtility.toPixelSize(this, DimenRes.gotcha_toolbar_players_size_7_10)
    avatarHolder.layoutParams.width = width.toInt()
    avatarHolder.requestLayout()
  }

  /**
   * Sizes both the circle background and the image to circleSize, chooses the border from the
   * image URL, and requests the bitmap at that same pixel size.
   */
  private fun bindFriend(view: GotchaAvatarView, item: FriendItem) {
    val friend = item.profile

    view.setCircleBackgroundSize(circleSize)
    view.setImageSize(circleSize)
    view.setBorder(AvatarImageHelper.borderFor(friend.imageUrl))
    view.setImage(
      AvatarImageHelper.loadImage(
        view.context,
        friend.imageUrl,
        circleSize.toInt(),
        circleSize.toInt()
      )
    )
    view.setBackgroundColor(friend.backgroundColor)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Only a change of bounds moves the avatars, because their x positions depend on this layout's
    // width. For content changes, setFriends lays them out itself.
    if (changed) {
      layoutAvatars()
    }
  }

  /**
   * The button and the avatar holder are never shown together. An empty list shows only the button
   * and leaves the avatar views as they were. Items past the tenth are ignored, because the loop
   * runs over the ten views rather than over the list.
   */
  fun setFriends(list: List<FriendItem>) {
    if (list.isEmpty()) {
      avatarHolder.visibility = View.GONE
      button.visibility = View.VISIBLE
    } else {
      avatarHolder.visibility = View.VISIBLE
      button.visibility = View.GONE

      for (i in 0..friends.lastIndex) {
        val view = friends[i]
        if (i < list.size) {
          val item = list[i]
          bindFriend(view, item)
          view.visibility = View.VISIBLE
        } else {
          view.visibility = View.GONE
        }
      }
    }
    updateHolderWidth(list.size)
    // Lays out with the current width. If no layout has happened yet, the first onLayout with
    // changed bounds repeats this.
    layoutAvatars()
  }

  fun setOnClickFriendsListener(listener: OnClickListener) {
    clickListener = listener
  }
}
