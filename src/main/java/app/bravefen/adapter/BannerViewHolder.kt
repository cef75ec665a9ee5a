package app.bravefen.adapter

import android.view.View
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bravefen.InstantGamesClickHandler
import com.samsung.android.game.gamehome.app_domain.model.GameType
import app.image.AppIconLoader
import com.samsung.android.game.gamehome.databinding.InstantGamesSquareItemViewBinding

/**
 * View holder for the square game item, showing the item's icon artwork as thumbnail
 */
class BannerViewHolder(
    binding: InstantGamesSquareItemViewBinding,
    actions: InstantGamesClickHandler
) : InstantGamesViewHolder(binding.root) {

    // View binding
    val binding = binding
    val actions = actions

    /**
     * The thumbnail always loads item.iconUrl unchanged, whatever the game type. gameType only
     * selects the type icon here.
     */
    override fun bind(item: InstantGameInfo) {
        val binding = binding

        // Set title
        val gameTitle = item.title
        binding.title.text = gameTitle

        // Make header clickable - game details
        c_2.K(binding.header, BannerClickListener(this, item, MODE_LIST))
        binding.header.contentDescription = gameTitle +
            ", " +
            binding.header.context.getString(R.string.main_contents_game_item_game_details)

        // Load icon artwork through AppIconLoader
        AppIconLoader.loadGlideUrl(binding.thumbnail, item.iconUrl)

        // Make thumbnail container clickable - handles the item click
        c_2.K(
            binding.thumbnailContainer,
            BannerClickListener(this, item, MODE_COMPACT)
        )
        binding.thumbnailContainer.contentDescription = gameTitle

        // Set type icon
        val iconResource = when (item.gameType) {
            // This is an exhaustive when expression, so every GameType constant needs an icon
            // here, as in GameItemViewHolder.
            GameType.CLOUD -> R.drawable.ic_welcome_message_cloud
            GameType.INSTANT_PLAY -> R.drawable.instantplay
            GameType.GAME_DRIVE -> R.drawable.ic_apps_circle_grid_2x2_download
            GameType.GFN,
            GameType.AMAZON,
            GameType.NVIDIA -> R.drawable.ic_download_arrow_down_to_line
        }
        binding.typeIcon.setImageResource(iconResource)

        // Set adult badge
        binding.adultBadge.visibility =
            if (item.is18Age) View.VISIBLE else View.GONE
    }

    private companion object {
        // Click mode constants, see `GameItemClickListener` kdoc
        const val MODE_LIST = 0
        /**
         * BannerClickListener never compares this. Only MODE_LIST, which must stay 0, opens
         * details.
         */
        const val MODE_COMPACT = 1
    }
}
