/*
 * Shows players as labeled avatars on the landscape ladder board and shapes the gradient band
 * drawn along the row of avatars. The player handling matches the portrait variant: setPlayers
 * stores the players, setData fills the first `options` avatar views from them, and restorePlayer
 * refills one slot. It also supplies the landscape top offset and bottom line offset from
 * dimension resources. The three gradient overrides build, in order, the band that covers the
 * avatars, a strip of given width just below it, and a vertical gradient paint for that strip.
 * Since the band is measured from the avatars' translation and size, it is correct only after they
 * are positioned and measured.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.ContextThemeWrapper
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.LabeledUserView
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.isDefaultAvatarPath
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.resDim

class LadderUsersViewGroupLandscape(context: Context) : LadderViewGroupLandscape(context) {
    private val playerList: MutableList<GotchaPlayer> = mutableListOf()

    /**
     * Both offsets are read from dimension resources through resDim when the object is
     * constructed.
     */
    override val landscapeTopOffset: Float = resDim(R.dimen.gotcha_game_ladder_player_landscape_top_offset)
    override val linesOffsetBottom: Float = resDim(R.dimen.gotcha_game_ladder_landscape_player_lines_horizontal_bottom_offset)

    /**
     * setPlayers must be called before this, because the fill loop reads the stored player list.
     */
    override fun setData(data: LadderViewGroupData) {
        super.setData(data)
        // The loop reads avatarViews[i] for every i below options, so avatarViews must hold at
        // least options views.
        for (i in 0 until options)
            initAvatarView(i)
    }

    override fun createAvatarView(count: Int, style: Int): MutableList<FingerFeedbackView> {
        val avatarList = mutableListOf<FingerFeedbackView>()
        val avatarUserTextSize = resDim(R.dimen.gotcha_game_ladder_player_avatar_user_name_text_size)
        for (i in 0 until count) {
            // Each view is wrapped in a ContextThemeWrapper, so the given style applies to it. All
            // views get the same name text size.
            val avatarView = LabeledUserView(ContextThemeWrapper(context, style))
            avatarList.add(avatarView)
            avatarView.setTextSize(avatarUserTextSize)
        }
        return avatarList
    }

    override fun createGradientRect(): RectF {
        // first() and last() throw NoSuchElementException when avatarViews is empty, so at least
        // one avatar view must exist.
        val firstImage: FingerFeedbackView = avatarViews.first()
        val lastImage: FingerFeedbackView = avatarViews.last()

        // The horizontal span runs from the first view's left edge to the last view's right edge.
        // For example, a first view at translationX 10 and a last view at translationX 300 with
        // width 60 give left 10 and right 360. The vertical extent comes from the first view
        // alone.
        val left = firstImage.translationX
        val top = firstImage.translationY
        val right = lastImage.width + lastImage.translationX
        val bottom = firstImage.height + firstImage.translationY

        return RectF(left, top, right, bottom)
    }

    override fun createGradientDeclineRect(gradientRectF: RectF, width: Float): RectF {
        // The strip shares the band's left and right edges and sits directly below it. For
        // example, a band bottom of 100 with width 20 gives a strip from y 100 to y 120.
        return RectF(gradientRectF.left, gradientRectF.bottom, gradientRectF.right, gradientRectF.bottom + width)
    }

    override fun createDeclinePaint(declineRectF: RectF, color1: Int, color2: Int): Paint {
        val paint = Paint()
        // Both x values are 0, so the color changes only vertically, from color1 at the strip top
        // to color2 at its bottom. CLAMP repeats the end colors beyond that range.
        paint.shader = LinearGradient(0F, declineRectF.top, 0F, declineRectF.bottom, color1, color2, Shader.TileMode.CLAMP)
        return paint
    }

    private fun initAvatarView(index: Int) {
        var item: FingerFeedbackView = avatarViews[index]
        if (item is LabeledUserView) {
            val avatarView = item
            // When there are fewer players than slots, the extra slots get an empty label and
            // emptyAvatarColor.
            if (index < playerList.size) {
                val player = playerList[index]
                avatarView.label = player.name
                avatarView.setColor(player.backgroundColor)
                // A default avatar path selects avatarAnimalImageSize, and any other path selects
                // avatarImageSize. The bitmap is loaded from the path in both cases.
                val isDefaultAvatarImage = isDefaultAvatarPath(player.uriAvatarStr)
                avatarView.applyDefaultAvatarImage(isDefaultAvatarImage)
                if (isDefaultAvatarImage) {
                    avatarView.setImageSize(avatarAnimalImageSize)
                } else {
                    avatarView.setImageSize(avatarImageSize)
                }

                avatarView.image =
                    GotchaHelper.getAvatarBitmap(
                        avatarView.context,
                        player.uriAvatarStr
                    )
                
            } else {
                item.label = ""
                item.setColor(emptyAvatarColor)
            }
        }
    }

    /**
     * This replaces the list but does not redraw. The views change only on the next setData or
     * restorePlayer.
     */
    internal fun setPlayers(players: List<GotchaPlayer>) {
        playerList.clear()
        playerList.addAll(players)
    }


    override fun getTopBottomOffsetId(options: Int): Pair<Int, Int> {
        // The first id of the pair is the top offset and the second is the bottom offset. Any
        // count other than 2 to 5 falls through to the six-player pair.
        return when (options) {
            2 -> // 2 players
                R.dimen.gotcha_game_ladder_player_top_offset_two_player to R.dimen.gotcha_game_ladder_player_bottom_offset_two_player
            3 -> // 3 players
                R.dimen.gotcha_game_ladder_player_top_offset_three_player to R.dimen.gotcha_game_ladder_player_bottom_offset_three_player
            4 -> // 4 players
                R.dimen.gotcha_game_ladder_player_top_offset_four_player to R.dimen.gotcha_game_ladder_player_bottom_offset_four_player
            5 -> // 5 players
                R.dimen.gotcha_game_ladder_player_top_offset_five_player to R.dimen.gotcha_game_ladder_player_bottom_offset_five_player
            else -> // 6 players
                R.dimen.gotcha_game_ladder_player_top_offset_six_player to R.dimen.gotcha_game_ladder_player_bottom_offset_six_player
        }
    }

    override fun prepareViewsAfterRestart() {
        // noop
    }

    override fun restartGame() {
        super.restartGame()
        // startGame is posted to run 800 ms after super.restartGame returns.
        postDelayed({ startGame() }, 800)
    }

    override fun restorePlayer(index: Int) {
        initAvatarView(index)
    }


}
