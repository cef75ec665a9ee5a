/*
 * Binds one ranked game entry: the icon is loaded from its URL or replaced by a placeholder, the
 * rank number is shown unless it is -1, and the name and company are set as text. Row taps go to
 * the host through onClick and button taps through onClickButton, while onAppeared reports each
 * entry with its data index when it becomes visible. Installation is checked once per bind. That
 * result picks the button's play or download look and is also handed to onClickButton, so button
 * and callback agree until the row is rebound.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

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

class RankingGameViewBinder : ItemViewBinder<GroupGameInfo>(R.layout.view_detail_rank_game_item) {
    /**
     * Receives the game and the data index read at bind time.
     */
    var onClick: ((game: GroupGameInfo, position: Int) -> Unit)? = null
    /**
     * The Boolean is the installed state found when the row was bound; it is not rechecked at tap
     * time.
     */
    var onClickButton: ((game: GroupGameInfo, isInstalledGame: Boolean) -> Unit)? = null
    var onAppeared: ((data: GroupGameInfo, position: Int) -> Unit)? = null
    var rankingTitle = ""

    override fun bind(viewHolder: ViewHolder, game: GroupGameInfo) {
        val rank = viewHolder.get<TextView>(R.id.rank)
        val icon = viewHolder.get<ImageView>(R.id.icon)
        val title = viewHolder.get<TextView>(R.id.title)
        val company = viewHolder.get<TextView>(R.id.company)
        val downloadButton = viewHolder.get<ImageButton>(R.id.download)

        // A blank URL skips loading and shows the placeholder instead.
        game.iconImage.url.let { url ->
            if (url.isNotBlank()) ImageLoader.loadImageFromUrl(icon,
                url,
                R.drawable.detail_related_game_icon_placeholder)
            else icon.setImageResource(R.drawable.detail_related_game_icon_placeholder)
        }
        setRankView(rank, game.rank)

        title.text = game.gameName
        company.text = game.companyName

        // The index is captured now, so a tap reports the position the item had when it was bound.
        val position = viewHolder.dataIndex
        viewHolder.root.setOnClickListener {
            onClick?.invoke(game, position)
        }

        val isInstalledGame = PackageUtil.isAppInstalled(viewHolder.context, game.packageName)
        updateRankingItemDownloadButton(downloadButton, isInstalledGame, game.gameName)
        downloadButton.setOnClickListener {
            onClickButton?.invoke(game, isInstalledGame)
        }
    }

    private fun setRankView(rankView: TextView, rank: Int) {
        // -1 marks an entry without a rank, so the view is hidden. Any other value, including 0,
        // is shown as its decimal text; for example, 3 shows "3".
        if (rank == -1) {
            rankView.visibility = View.GONE
        } else {
            rankView.visibility = View.VISIBLE
            rankView.text = rank.toString()
        }
    }

    private fun updateRankingItemDownloadButton(
        imageButton: ImageButton,
        isInstalledGame: Boolean,
        gameName: String,
    ) {
        val drawableResId = if (isInstalledGame) R.drawable.galaxy_ranking_play
        else R.drawable.galaxy_ranking_download

        val resources = imageButton.context
        // The description joins the game name with the open or download string, so each button is
        // announced with the game it acts on.
        val contentDescription = if (isInstalledGame) {
            "$gameName ${resources.getString(R.string.common_item_open)}"
        } else {
            "$gameName ${resources.getString(R.string.common_item_download)}"
        }

        imageButton.setImageResource(drawableResId)
        imageButton.contentDescription = contentDescription
    }

    override fun onViewAppeared(viewHolder: ViewHolder, game: GroupGameInfo) {
        super.onViewAppeared(viewHolder, game)
        // dataIndex is read here at appearance time, unlike the click index, which is fixed at
        // bind.
        onAppeared?.invoke(game, viewHolder.dataIndex)
    }
}
