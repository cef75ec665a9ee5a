/*
 * Fills ladder avatar views from a stored copy of the player list: setPlayers replaces that list,
 * and initAvatarView then configures one view by index. A LabeledUserView gets the player's name,
 * color and avatar image, or an empty label and the empty color when no player exists at that
 * index. Other view types are left untouched.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.LabeledUserView
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper

class LadderUsersViewGroupHelper(
    private val emptyAvatarColor: Int,
    private val avatarImageSize: Float,
    private val avatarAnimalImageSize: Float
) {
    private val playerList: MutableList<GotchaPlayer> = mutableListOf()

    fun setPlayers(players: List<GotchaPlayer>) {
        playerList.clear()
        playerList.addAll(players)
    }

    fun initAvatarView(index: Int, avatarViews: List<FingerFeedbackView>) {
        val avatarView = avatarViews[index]
        if (avatarView is LabeledUserView) {
            if (index < playerList.size) {
                val player = playerList[index]
                avatarView.label = player.name
                avatarView.setColor(player.backgroundColor)
                val uriAvatarStr = player.uriAvatarStr
                // A default avatar path gets avatarAnimalImageSize and any other image gets
                // avatarImageSize, both passed in at construction.
                val applyDefaultAvatarImage = GotchaHelper.isDefaultAvatarPath(uriAvatarStr)
                avatarView.applyDefaultAvatarImage(applyDefaultAvatarImage)
                if (applyDefaultAvatarImage) {
                    avatarView.setImageSize(avatarAnimalImageSize)
                } else {
                    avatarView.setImageSize(avatarImageSize)
                }
                avatarView.image = GotchaHelper.getAvatarBitmap(avatarView.context, uriAvatarStr)
            } else {
                avatarView.label = ""
                avatarView.setColor(emptyAvatarColor)
            }
        }
    }
}
