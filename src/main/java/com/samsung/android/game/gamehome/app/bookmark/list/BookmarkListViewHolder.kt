/*
 * Binds one bookmark row: its name, a check box for edit mode, and an icon chosen by bookmark
 * type. App bookmarks show an app icon, image bookmarks show the image with a fixed app's icon as
 * a sub icon, and web bookmarks show their stored image with the default browser's icon. When an
 * icon is missing or too small, a letter on a colored background is shown instead. A click toggles
 * the check box in edit mode and opens the item menu otherwise, through BookmarkActions. Two
 * coroutines started on each bind follow the edit state and the item's selection, keeping the
 * check box and the accessibility description in step.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import com.samsung.android.game.gamehome.app.bookmark.BookmarkInfo
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.databinding.BookmarkListItemViewBinding
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import app.logging.Forest
import com.samsung.android.game.gamehome.util.SamsungBrowserUtil
import com.samsung.android.game.gamehome.utility.BrowserUtil
import app.util8.ensureScheme
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ScopedViewHolder
import java.io.ByteArrayOutputStream
import kotlin.math.min

/**
 * [ScopedViewHolder] for bookmark list items.
 *
 * @property actions [BookmarkActions] for the [BookmarkListViewHolder].
 */
class BookmarkListViewHolder(
    override val binding: BookmarkListItemViewBinding,
    val actions: BookmarkListFragment.BookmarkActions
) : ScopedViewHolder(binding) {
    /**
     * Inflates the item layout without attaching it to the parent, because RecyclerView attaches
     * item views itself.
     */
    constructor(group: ViewGroup, actions: BookmarkListFragment.BookmarkActions) : this(
        BookmarkListItemViewBinding.inflate(
            LayoutInflater.from(group.context),
            group,
            false
        ), actions
    )

    /**
     * Every visible part is set again on each bind, because holders are reused. info must be a
     * BookmarkInfo, or the cast throws.
     */
    override fun onBind(info: Any?) {
        val item = info as BookmarkInfo
        binding.root.setOnClickListener {
            // In edit mode the click toggles the check box, and the check box's listener then
            // reports the change. Otherwise the clicked view and the item go to showItemMenu.
            if (actions.state.value) binding.checkBox.toggle() else actions.showItemMenu(it, item)
        }
        // The check state is set before the collectors start, so a reused holder does not show the
        // previous item's state in the meantime.
        setCheckedState(item.isSelected)
        // There are two separate collectors: one follows edit mode and one follows this item's
        // selection. Both also refresh the content description.
        binding.getScope().launchWhenAttached { bindItemSelection(item) }
        binding.getScope().launchWhenAttached { bindItemState(item) }
        binding.name.text = item.item.itemName

        val bookmark = item.item

        // Only APP, IMAGE_URL and WEB_URL change the icons. Each of these three branches hides all
        // icons before turning on its own.
        when (bookmark.itemType) {
            BookmarkType.APP -> {
                hideAllIcons()
                binding.mainIconSquircle.apply {
                    visibility = View.VISIBLE
                    // For app bookmarks, itemUrl is used as a package name. A package that is not
                    // installed gets the deleted-game image.
                    if (AppInfoUtil.isPackageInstalled(context, bookmark.itemUrl)) {
                        AppIconLoader.loadAppIcon(this, bookmark.itemUrl)
                    } else {
                        setImageResource(R.drawable.ic_deleted_game)
                    }
                }
            }

            BookmarkType.IMAGE_URL -> {
                hideAllIcons()
                binding.mainIconImage.apply {
                    visibility = View.VISIBLE
                    clipToOutline = true
                    val uri = Uri.parse(bookmark.itemUrl)
                    val contentResolver = context.contentResolver

                    // Checks the content URI by asking for its display name. A null cursor, an
                    // empty cursor or any thrown exception counts as unavailable, and the image
                    // then falls back to a letter.
                    val isUriAvailable = try {
                        val cursor = contentResolver.query(
                            uri,
                            arrayOf(OpenableColumns.DISPLAY_NAME),
                            null,
                            null,
                            null
                        )

                        when {
                            cursor == null -> {
                                Forest.error("Uri is invalid or something went wrong : $uri")
                                false
                            }

                            // use closes the cursor whether or not a first row exists.
                            !cursor.use { it.moveToFirst() } -> {
                                Forest.error("Can not find file name for uri : $uri")
                                false
                            }

                            else -> true
                        }
                    } catch (e: Exception) {
                        Forest.error("Exception while checking file availability for uri : $uri / ${e.message}")
                        false
                    }

                    if (isUriAvailable) {
                        AppIconLoader.loadUrl(this, bookmark.itemUrl)
                    } else {
                        // The letter is the bookmark name's first character in upper case, e.g.
                        // "screenshot" gives "S".
                        val iconFirstLetter =
                            bookmark.itemName.first().uppercaseChar().toString()
                        showIconLetter(iconFirstLetter)
                    }
                }
                binding.subIcon.apply {
                    visibility = View.VISIBLE
                    // The sub icon is the icon of the fixed package named here, and it is shown
                    // whether or not the main image loaded.
                    AppIconLoader.loadAppIcon(this, "com.sec.android.gallery3d")
                }
            }

            BookmarkType.WEB_URL -> {
                // imageData is Base64 text. Bad Base64 throws and is logged, while bytes that are
                // not an image make decodeByteArray return null. In both cases the letter fallback
                // is used.
                val icon = bookmark.imageData
                val bitmap = if (icon != null) {
                    try {
                        val decodedByte = Base64.decode(icon, Base64.DEFAULT)
                        BitmapFactory.decodeByteArray(
                            decodedByte,
                            0,
                            decodedByte.size
                        )
                    } catch (e: Exception) {
                        Forest.error(e)
                        null
                    }
                } else {
                    null
                }

                hideAllIcons()

                if (bitmap != null) {
                    // A bitmap whose shorter side is at least 57 px is shown as it is. For
                    // example, a 64x48 bitmap has a shorter side of 48, so it becomes a tinted
                    // letter instead.
                    if (min(bitmap.width, bitmap.height) >= 57) {
                        binding.mainIconSquircle.apply {
                            visibility = View.VISIBLE
                            setImageBitmap(bitmap)
                        }
                    } else {
                        val iconInitial = getIconInitial(bookmark.itemUrl)
                        val color = try {
                            // The small bitmap is encoded to PNG and decoded again, giving a fresh
                            // bitmap for the color lookup. A failed decode trips the !!, and like
                            // any other exception this leaves color null, so the default
                            // background is used.
                            ByteArrayOutputStream().use { stream ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                val byteArray = stream.toByteArray()
                                val decodedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)!!

                                val color = SamsungBrowserUtil.getDominantColor(decodedBitmap, true)
                                if (color != null) {
                                    // This is a weighted luminance on a 0 to 255 scale, since the
                                    // weights add up to 1. For example, pure white gives 255 and
                                    // pure black gives 0, and both fall outside 5 to 251.
                                    val rLum = Color.red(color) * 0.2126
                                    val gLum = Color.green(color) * 0.7152
                                    val bLum = Color.blue(color) * 0.0722
                                    val lum = rLum + gLum + bLum

                                    // Near-black or near-white colors are retried without the white check
                                    if (lum < 5 || lum > 251) {
                                        SamsungBrowserUtil.getDominantColor(
                                            decodedBitmap,
                                            false
                                        )
                                    } else {
                                        color
                                    }
                                } else {
                                    // There is no dominant color, so color is null here and the
                                    // default tint applies.
                                    color
                                }
                            }
                        } catch (e: Exception) {
                            null
                        }
                        showIconLetter(iconInitial, color)
                    }
                } else {
                    // With no usable image data, the letter is shown on the default background.
                    val iconInitial = getIconInitial(bookmark.itemUrl)
                    showIconLetter(iconInitial)
                }

                binding.subIcon.apply {
                    // The browser badge appears only when a default browser package is found.
                    // Otherwise the sub icon stays hidden from hideAllIcons.
                    val defaultBrowser = BrowserUtil.getDefaultPackageName(context)
                    if (defaultBrowser != null) {
                        visibility = View.VISIBLE
                        AppIconLoader.loadAppIcon(this, defaultBrowser)
                    }
                }
            }

            else -> {}
        }
    }

    /** Shows the check box while the list is in edit mode, with the matching description. */
    private suspend fun bindItemSelection(item: BookmarkInfo) {
        // Runs again on each edit-state emission. The description uses item.isSelected as it
        // stands at that moment.
        actions.state.collect { editing ->
            binding.checkBox.visibility = if (editing) View.VISIBLE else View.GONE
            setItemContentDescription(this, item.item.itemName, item.isSelected, editing)
        }
    }

    /** Follows the item's selection into the check box. */
    private suspend fun bindItemState(item: BookmarkInfo) {
        // The current edit state is read rather than collected, because bindItemSelection already
        // follows that flow.
        item.isSelectedObservable.collect { selected ->
            setCheckedState(selected)
            setItemContentDescription(this, item.item.itemName, selected, actions.state.value)
        }
    }

    /**
     * mainIconAdd is hidden here, and no branch of onBind shows it.
     */
    fun hideAllIcons() {
        binding.mainIconSquircle.visibility = View.GONE
        binding.mainIconImage.visibility = View.GONE
        binding.mainIconText.visibility = View.GONE
        binding.mainIconAdd.visibility = View.GONE
        binding.subIcon.visibility = View.GONE
    }

    /**
     * A null color uses the bookmark_item_main_icon_background resource. The text view's
     * background drawable is tinted, so the layout must give that view a background.
     */
    fun showIconLetter(iconFirstLetter: String, color: Int? = null) {
        val iconColor = color
            ?: binding.root.context.getColor(R.color.bookmark_item_main_icon_background)
        binding.mainIconText.apply {
            visibility = View.VISIBLE
            background.setTint(iconColor)
            text = iconFirstLetter
        }
    }

    fun setCheckedState(checked: Boolean) {
        binding.checkBox.apply {
            // The listener is removed while isChecked is set, so a programmatic update is not
            // reported as a selection change. It is restored afterwards.
            setOnCheckedChangeListener(null)
            isChecked = checked
            // absoluteAdapterPosition is read when the change happens, not at bind time.
            setOnCheckedChangeListener { _, isChecked -> actions.onSelectionChanged(absoluteAdapterPosition, isChecked) }
        }
    }

    companion object {
        const val BASE_INDEX = 0

        fun getIconInitial(bookmarkAddress: String): String {
            val address = ensureScheme(bookmarkAddress).toUri()
            val hostInUrl = address.host ?: bookmarkAddress

            val webAddress =
                (if (hostInUrl.startsWith("www.")) {
                    hostInUrl.removePrefix("www.")
                } else if (hostInUrl.startsWith("m.")) {
                    hostInUrl.removePrefix("m.")
                } else {
                    hostInUrl
                }).takeIf { it.isNotBlank() }
                    ?: hostInUrl.takeIf { it.isNotBlank() }
                    ?: bookmarkAddress
            return webAddress.firstOrNull()?.uppercaseChar().toString()
        }

        /**
         * In edit mode the description is the selected or not-selected string, a comma and the
         * name. Outside edit mode it is the name alone.
         */
        fun setItemContentDescription(holder: BookmarkListViewHolder, itemText: String, itemSelected: Boolean, editing: Boolean) {
            holder.binding.root.contentDescription = if (editing) {
                val selection = if (itemSelected) holder.binding.root.context.getString(R.string.selected)
                else holder.binding.root.context.getString(R.string.not_selected)
                "$selection, $itemText"
            } else {
                itemText
            }
        }
    }
}
