/*
 * Feeds paged InstantGameInfo items into a RecyclerView, with one layout for every row chosen from
 * the adapter's CardTypes when it is constructed. onCreateViewHolder picks either a
 * GameItemViewHolder over a landscape, portrait or video binding, or a holder from
 * AppUtils.createViewHolder. onBindViewHolder casts each holder to InstantGamesViewHolder, so
 * every holder made here must be one.
 */
package app.bravefen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common2.AppUtils
import app.flow.DiffCallback
import com.samsung.android.game.gamehome.databinding.InstantGamesLandscapeItemViewBinding
import com.samsung.android.game.gamehome.databinding.InstantGamesPortraitItemViewBinding
import com.samsung.android.game.gamehome.databinding.InstantGamesVideoItemViewBinding
import com.samsung.android.game.gamehome.app.bravefen.CardTypes
import com.samsung.android.game.gamehome.app.bravefen.InstantGamesClickHandler

class InstantGamesAdapter(
    val actions: InstantGamesClickHandler,
    val cardType: CardTypes,
    val columnCount: Int
) : PagingDataAdapter<InstantGameInfo, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * When b(position) yields null, the method returns without calling bind, and the holder keeps
     * whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InstantGamesViewHolder).bind(b(position) ?: return)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        // viewType is ignored, so the adapter never mixes layouts. The when covers every CardTypes
        // value and returns from each branch, so a new CardTypes constant will not compile until
        // it gets a branch here.
        when (cardType) {
            // The banner, landscape medium and straight types all use the holder from
            // AppUtils.createViewHolder.
            CardTypes.APP_LIST_BANNER -> return AppUtils.createViewHolder(parent, actions)

            // The image and landscape small types build the same landscape binding and holder, so
            // they look alike here.
            CardTypes.APP_LIST_IMAGE -> {
                return GameItemViewHolder(
                    InstantGamesLandscapeItemViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    actions,
                    columnCount)
            }
            CardTypes.APP_LIST_LANDSCAPE_SMALL ->{
                return GameItemViewHolder(
                    InstantGamesLandscapeItemViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    actions,
                    columnCount)
            }
            CardTypes.APP_LIST_LANDSCAPE_MEDIUM -> return AppUtils.createViewHolder(parent, actions)

            // The portrait small and portrait medium types share the portrait binding.
            CardTypes.APP_LIST_PORTRAIT_SMALL -> return GameItemViewHolder(
                InstantGamesPortraitItemViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                actions,
                columnCount)

            CardTypes.APP_LIST_PORTRAIT_MEDIUM -> return GameItemViewHolder(
                InstantGamesPortraitItemViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                actions,
                columnCount)

            // Only the video medium type uses the video item binding.
            CardTypes.APP_LIST_VIDEO_MEDIUM -> {
                return GameItemViewHolder(
                    InstantGamesVideoItemViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    actions,
                    columnCount)
            }
            CardTypes.APP_LIST_STRAIGHT -> return AppUtils.createViewHolder(parent, actions)
        }
    }
}
