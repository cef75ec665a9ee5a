/*
 * Fills one instant-game item view in one of three layouts, landscape, portrait or recent, each
 * with its own view binding. Each constructor overload stores its binding together with a matching
 * bindingType, and bind later casts the binding back by that type, so the pair must stay in step
 * or the cast throws ClassCastException. For every layout, bind sets the title, loads the
 * thumbnail URL through AppIconLoader, sets the type icon or detail text and shows or hides the
 * adult badge. It also builds two listeners per item: mode 0 calls actions.navigateToDetail and
 * mode 1 calls actions.handleItemClick.
 */
package app.bravefen.adapter

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bravefen.InstantGamesClickHandler
import com.samsung.android.game.gamehome.app_domain.model.GameType
import app.gamehome.support.TextUtils2
import app.image.AppIconLoader
import com.samsung.android.game.gamehome.databinding.InstantGamesLandscapeItemViewBinding
import com.samsung.android.game.gamehome.databinding.InstantGamesPortraitItemViewBinding
import com.samsung.android.game.gamehome.databinding.InstantGamesVideoItemViewBinding
import androidx.viewbinding.ViewBinding
/**
 * View holder for instant game items
 * Sets adult_badge visibility based on InstantGameInfo
 * If is18Age is true, shows 18+ badge; otherwise hides it
 *
 * `bindingType` is chosen by the constructor overload and takes [GameItemViewHolder.TYPE_LANDSCAPE],
 * [GameItemViewHolder.TYPE_PORTRAIT] or [GameItemViewHolder.TYPE_RECENT]
 */
class GameItemViewHolder : InstantGamesViewHolder {

    /**
     * Only ever TYPE_LANDSCAPE, TYPE_PORTRAIT or TYPE_RECENT, fixed by whichever constructor ran;
     * bind relies on it to know the concrete type of binding.
     */
    val bindingType: Int
    val binding: ViewBinding
    /**
     * Target image size handed to ImageUrlHelper for landscape and recent items; for portrait
     * items it only picks a size bucket.
     */
    val imageSize: Int
    val actions: InstantGamesClickHandler

    /**
     * Landscape layout; binds header, container and type icon.
     */
    constructor(
        binding: InstantGamesLandscapeItemViewBinding,
        actions: InstantGamesClickHandler,
        imageSize: Int
    ) : super(binding.root) {
        this.bindingType = TYPE_LANDSCAPE
        this.binding = binding
        this.actions = actions
        this.imageSize = imageSize
    }

    /**
     * Portrait layout; same shape as landscape but uses portraitImage, thumbnailContainer and
     * GameItemTapListener.
     */
    constructor(
        binding: InstantGamesPortraitItemViewBinding,
        actions: InstantGamesClickHandler,
        imageSize: Int
    ) : super(binding.root) {
        this.bindingType = TYPE_PORTRAIT
        this.binding = binding
        this.actions = actions
        this.imageSize = imageSize
    }

    /**
     * Recent layout; has no header, so details open from an underlined detail text instead.
     */
    constructor(
        binding: InstantGamesVideoItemViewBinding,
        actions: InstantGamesClickHandler,
        imageSize: Int
    ) : super(binding.root) {
        this.bindingType = TYPE_RECENT
        this.binding = binding
        this.actions = actions
        this.imageSize = imageSize
    }

    /**
     * The when has no else branch, which is fine because the constructors can only produce the
     * three handled types.
     */
    override fun bind(item: InstantGameInfo) {
        when (bindingType) {
            TYPE_LANDSCAPE -> {
                val itemBinding = binding as InstantGamesLandscapeItemViewBinding
                val landscapeImageUrl = item.landscapeImage
                val title = itemBinding.title

                // Set title
                val gameTitle = item.title
                title.text = gameTitle

                // Make header clickable - game details
                val header = itemBinding.header
                // Header taps pass mode 0, which the listener turns into navigateToDetail.
                c_2.K(header, GameItemClickListener(this, item, MODE_LIST))
                // Spoken as the title, a comma, then the localized game-details label, so screen
                // readers announce both.
                header.contentDescription = gameTitle +
                    ", " +
                    header.context.getString(R.string.main_contents_game_item_game_details)

                // Load image based on game type
                when (item.gameType) {
                    // These three types get a URL resized by ImageUrlHelper to imageSize; the
                    // other three load the stored URL unchanged.
                    GameType.CLOUD,
                    GameType.INSTANT_PLAY,
                    GameType.GAME_DRIVE -> {
                        val resized = ImageUrlHelper.getSizedUrl(landscapeImageUrl, imageSize)
                        AppIconLoader.loadGlideUrl(itemBinding.thumbnail, resized)
                    }
                    GameType.GFN,
                    GameType.AMAZON,
                    GameType.NVIDIA -> {
                        AppIconLoader.loadGlideUrl(itemBinding.thumbnail, landscapeImageUrl)
                    }
                }

                // Make box container clickable - handles the item click
                val box = itemBinding.container
                // Container taps pass mode 1; any mode other than 0 reaches handleItemClick.
                c_2.K(box, GameItemClickListener(this, item, MODE_COMPACT))
                box.contentDescription = gameTitle

                // Set type icon
                val iconResource = when (item.gameType) {
                    GameType.CLOUD -> R.drawable.ic_welcome_message_cloud
                    GameType.INSTANT_PLAY -> R.drawable.instantplay
                    GameType.GAME_DRIVE -> R.drawable.ic_apps_circle_grid_2x2_download
                    GameType.GFN,
                    GameType.AMAZON,
                    GameType.NVIDIA -> R.drawable.ic_download_arrow_down_to_line
                }
                itemBinding.typeIcon.setImageResource(iconResource)

                // Set adult badge visibility using InstantGameInfo field
                itemBinding.adultBadge.visibility =
                    if (item.is18Age) View.VISIBLE else View.GONE
            }
            // Portrait items read portraitImage rather than landscapeImage.
            TYPE_PORTRAIT -> {
                val itemBinding = binding as InstantGamesPortraitItemViewBinding
                val portraitImageUrl = item.portraitImage
                val title = itemBinding.title

                // Set title
                val gameTitle = item.title
                title.text = gameTitle

                // Make header clickable - game details
                val header = itemBinding.header
                c_2.K(header, GameItemTapListener(this, item, MODE_LIST))
                header.contentDescription = gameTitle +
                    ", " +
                    header.context.getString(R.string.main_contents_game_item_game_details)

                // Load image based on game type
                when (item.gameType) {
                    GameType.CLOUD,
                    GameType.INSTANT_PLAY,
                    GameType.GAME_DRIVE -> {
                        var imageUrlToLoad = portraitImageUrl
                        // Only URLs that TextUtils2.containsText matches against this host text
                        // are rewritten; other URLs load as stored.
                        if (TextUtils2.containsText(imageUrlToLoad, "samsungapps.com", false)) {
                            // Ranges overlap and the first match wins, so imageSize is rounded up
                            // to the next bucket: 100 gives 135, 150 gives 180, 500 gives 640.
                            // Sizes above 640, or below 0, keep the original URL.
                            imageUrlToLoad = when {
                                imageSize in 0..135 -> ImageUrlHelper.getSizedUrlPortrait(imageUrlToLoad, 135)
                                imageSize in 0..180 -> ImageUrlHelper.getSizedUrlPortrait(imageUrlToLoad, 180)
                                imageSize in 0..360 -> ImageUrlHelper.getSizedUrlPortrait(imageUrlToLoad, 360)
                                imageSize in 0..640 -> ImageUrlHelper.getSizedUrlPortrait(imageUrlToLoad, 640)
                                else -> imageUrlToLoad
                            }
                        }
                        AppIconLoader.loadGlideUrl(itemBinding.thumbnail, imageUrlToLoad)
                    }
                    GameType.GFN,
                    GameType.AMAZON,
                    GameType.NVIDIA -> {
                        AppIconLoader.loadGlideUrl(itemBinding.thumbnail, portraitImageUrl)
                    }
                }

                // Make box container clickable - handles the item click
                val box = itemBinding.thumbnailContainer
                // Same mode rule as the landscape container, through GameItemTapListener.
                c_2.K(box, GameItemTapListener(this, item, MODE_COMPACT))
                box.contentDescription = gameTitle

                // Set type icon
                val iconResource = when (item.gameType) {
                    GameType.CLOUD -> R.drawable.ic_welcome_message_cloud
                    GameType.INSTANT_PLAY -> R.drawable.instantplay
                    GameType.GAME_DRIVE -> R.drawable.ic_apps_circle_grid_2x2_download
                    GameType.GFN,
                    GameType.AMAZON,
                    GameType.NVIDIA -> R.drawable.ic_download_arrow_down_to_line
                }
                itemBinding.typeIcon.setImageResource(iconResource)

                // Set adult badge visibility using InstantGameInfo field
                itemBinding.adultBadge.visibility =
                    if (item.is18Age) View.VISIBLE else View.GONE
            }
            // Recent items show landscapeImage and have no type icon.
            TYPE_RECENT -> {
                val itemBinding = binding as InstantGamesVideoItemViewBinding
                val imageUrl = item.landscapeImage
                val title = itemBinding.title

                // Set title
                val gameTitle = item.title
                title.text = gameTitle

                // Make underlined detail text clickable - game details
                val detail = itemBinding.detail
                val detailText = detail.context.getString(R.string.main_home_my_games_recent_game_detail)
                val detailClick = SpannableString(detailText)
                val underLineSpan = UnderlineSpan()
                // The underline spans the whole label, from 0 to its length, so all of the text
                // looks like a link.
                detailClick.setSpan(underLineSpan, 0, detailText.length, 0)
                detail.text = detailClick
                // Title and label are joined with no separator between them.
                detail.contentDescription = gameTitle + detailText
                // Tapping the detail text uses mode 0, opening the game's details.
                c_2.K(detail, RecentGameClickListener(this, item, MODE_LIST))

                // Load image based on game type
                when (item.gameType) {
                    GameType.CLOUD,
                    GameType.INSTANT_PLAY,
                    GameType.GAME_DRIVE -> {
                        // Same resize rule as landscape: the first three types are sized, the rest
                        // load raw.
                        val resized = ImageUrlHelper.getSizedUrl(imageUrl, imageSize)
                        AppIconLoader.loadGlideUrl(itemBinding.thumbnail, resized)
                    }
                    GameType.GFN,
                    GameType.AMAZON,
                    GameType.NVIDIA -> {
                        AppIconLoader.loadGlideUrl(itemBinding.thumbnail, imageUrl)
                    }
                }

                // Describe thumbnail by game title
                val thumbnail = itemBinding.thumbnail
                // Only the thumbnail gets the title as its description in this layout; the
                // container below gets none.
                thumbnail.contentDescription = gameTitle

                // Make container clickable - handles the item click
                val layout = itemBinding.container
                // Mode 1 makes a container tap run handleItemClick.
                c_2.K(layout, RecentGameClickListener(this, item, MODE_COMPACT))

                // Set adult badge visibility using InstantGameInfo field
                itemBinding.adultBadge.visibility =
                    if (item.is18Age) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * MODE_LIST must stay 0 to match the private constant in each listener class, since the
     * listeners compare against their own copy.
     */
    private companion object {
        // bindingType values, see `GameItemViewHolder` kdoc
        const val TYPE_LANDSCAPE = 0
        const val TYPE_PORTRAIT = 1
        const val TYPE_RECENT = 2

        // Click mode constants, see `GameItemClickListener` kdoc
        const val MODE_LIST = 0
        const val MODE_COMPACT = 1
    }
}
