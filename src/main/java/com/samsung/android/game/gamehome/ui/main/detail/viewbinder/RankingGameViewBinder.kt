/*
 * Fills one game row of a ranking list from a GroupGameInfo. It shows an icon, an optional rank
 * number, the game name and company, and a play or download button chosen by whether the package
 * is installed. A row tap calls onClick with the position captured at bind. A button tap calls
 * onClickButton with the install state captured at bind. onViewAppeared calls onAppeared with
 * dataIndex read at that moment.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RankingGameViewBinder :
    ItemViewBinder<GroupGameInfo>(R.layout.view_detail_rank_game_item) {

    /**
     * The Int is the dataIndex captured during bind, unlike onAppeared, which reads it when the
     * view appears.
     */
    var onClick: ((GroupGameInfo, Int) -> Unit)? = null
    var onAppeared: ((GroupGameInfo, Int) -> Unit)? = null
    /**
     * The Boolean is the install state checked during the last bind, so it decides between open
     * and download for the owner.
     */
    var onClickButton: ((GroupGameInfo, Boolean) -> Unit)? = null

    var rankingTitle: String = ""

    override fun bind(viewHolder: ViewHolder, game: GroupGameInfo) {
        val rank = viewHolder.get<TextView>(R.id.rank)
        val icon = viewHolder.get<ImageView>(R.id.icon)
        val title = viewHolder.get<TextView>(R.id.title)
        val company = viewHolder.get<TextView>(R.id.company)
        val downloadButton = viewHolder.get<ImageButton>(R.id.download)

        game.run {
            val iconUrl = iconImage.url
            // A blank or whitespace-only URL skips the loader and sets the placeholder directly.
            // The same placeholder is passed to the loader otherwise.
            if (iconUrl.isNotBlank()) {
                ImageLoader.loadImageFromUrl(
                    icon,
                    iconUrl,
                    R.drawable.detail_related_game_icon_placeholder
                )
            } else {
                icon.setImageResource(R.drawable.detail_related_game_icon_placeholder)
            }
            // Inside run, this.rank is the game's rank number, while plain rank is the TextView
            // local.
            setRankView(rank, this.rank)
            title.text = gameName
            company.text = companyName
        }

        // The index is captured once here, so a later tap reports the position as of this bind.
        val position = viewHolder.dataIndex
        viewHolder.root.setOnClickListener {
            onClick?.invoke(game, position)
        }

        // The install state is checked on every bind, so the button icon and its description
        // follow the package state at bind time.
        val isInstalled = PackageUtil.isAppInstalled(viewHolder.context, game.packageName)
        updateRankingItemDownloadButton(downloadButton, isInstalled, game.gameName)
        downloadButton.setOnClickListener {
            onClickButton?.invoke(game, isInstalled)
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, game: GroupGameInfo) {
        super.onViewAppeared(viewHolder, game)
        onAppeared?.invoke(game, viewHolder.dataIndex)
    }

    private fun setRankView(rankView: TextView, rank: Int) {
        // Only -1 hides the rank. Every other value, including 0, is shown as text.
        if (rank != -1) {
            rankView.visibility = View.VISIBLE
            rankView.text = rank.toString()
        } else {
            rankView.visibility = View.GONE
        }
    }

    private fun updateRankingItemDownloadButton(
        imageButton: ImageButton,
        isInstalledGame: Boolean,
        gameName: String
    ) {
        val resId: Int
        val contentDescription: String

        // The description is the game name, a space, then the localized open or download word. An
        // installed game gets the play icon and the open word.
        if (isInstalledGame) {
            resId = R.drawable.galaxy_ranking_play
            contentDescription =
                "$gameName ${imageButton.context.getString(R.string.common_item_open)}"
        } else {
            resId = R.drawable.galaxy_ranking_download
            contentDescription =
                "$gameName ${imageButton.context.getString(R.string.common_item_download)}"
        }

        imageButton.setImageResource(resId)
        imageButton.contentDescription = contentDescription
    }
}
