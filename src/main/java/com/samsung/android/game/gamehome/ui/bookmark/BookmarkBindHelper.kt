/*
 * Binds the icon area of a bookmark list item according to the bookmark's kind: an add
 * placeholder, an app icon, an image thumbnail, or a web page favicon or letter tile. Each public
 * bind method first hides all five icon views through hideAllIconViews, then makes visible only
 * the views that kind needs, so a reused view holder never keeps icons from its earlier binding.
 * Image and web bindings also show a small sub icon: a fixed gallery app icon for images, the
 * default browser icon for web pages. When no usable picture exists, showDefaultMainIcon draws a
 * tinted text tile holding one uppercase letter.
 */
package com.samsung.android.game.gamehome.ui.bookmark

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.util.ContentUriUtil
import com.samsung.android.game.gamehome.util.SamsungBrowserUtil
import com.samsung.android.game.gamehome.utility.BrowserUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.image.SquircleImageView
import evvevex.lib.recyclerview.ViewHolder
import kotlin.math.min

object BookmarkBindHelper {
    /**
     * Smallest favicon side, in bitmap pixels, that is shown as is; a favicon whose shorter side
     * falls below this is replaced by a letter tile tinted with its dominant color.
     */
    private const val BOOKMARK_FAVICON_MIN_SIZE = 57

    fun bindBookmarkAddIcon(viewHolder: ViewHolder) = with(viewHolder) {
        hideAllIconViews()
        getMainIconAddView().visibility = View.VISIBLE
    }

    /**
     * For APP bookmarks itemUrl holds a package name rather than a URL; an uninstalled package
     * gets the deleted-game drawable instead of a loaded icon.
     */
    fun bindAppBookmarkIcon(viewHolder: ViewHolder, bookmarkItem: BookmarkItem) = with(viewHolder) {
        hideAllIconViews()
        getMainIconSquircleView().apply {
            visibility = View.VISIBLE

            val packageName = bookmarkItem.itemUrl
            if (PackageUtil.isAppInstalled(context, packageName)) {
                ImageLoader.loadAppIcon(this, packageName)
            } else { // Deleted App
                setImageResource(R.drawable.ic_deleted_game)
            }
        }
    }

    fun bindImageBookmarkIcon(viewHolder: ViewHolder, bookmarkItem: BookmarkItem) =
        with(viewHolder) {
            hideAllIconViews()

            val imageUrl = bookmarkItem.itemUrl
            getMainIconImageView().apply {
                visibility = View.VISIBLE
                // Clips drawing to the view's outline, which by default follows its background
                // shape.
                clipToOutline = true
                val imageUri = Uri.parse(imageUrl)
                // The content URI is checked before loading; if the file is gone the tile shows
                // the first letter of itemName, e.g. "screenshot" gives "S". itemName must not be
                // empty, since first() throws on an empty string.
                if (ContentUriUtil.isFileAvailable(context.contentResolver, imageUri)) {
                    ImageLoader.loadImageFromUrl(this, imageUrl)
                } else {
                    showDefaultMainIcon(bookmarkItem.itemName.first().uppercaseChar().toString())
                }
            }

            // The sub icon always loads this fixed package's icon, with no install check here.
            val samsungGalleryPkgName = "com.sec.android.gallery3d"
            getSubIconSquircleView().apply {
                visibility = View.VISIBLE
                ImageLoader.loadAppIcon(this, samsungGalleryPkgName)
            }
        }

    fun bindWebPageBookmarkIcon(viewHolder: ViewHolder, bookmarkItem: BookmarkItem) {
        val iconBitmap = bookmarkItem.image
        (viewHolder).hideAllIconViews()

        // Three cases: no favicon gives a letter tile on the default color; a favicon whose
        // smaller side is at least BOOKMARK_FAVICON_MIN_SIZE becomes the main icon; a smaller one,
        // e.g. 32x64 with minimum 32, gives a letter tile tinted with the favicon's dominant
        // color.
        if (iconBitmap == null) { // No Favicon
            val iconText = bookmarkItem.itemUrl.getIconText()
            viewHolder.showDefaultMainIcon(iconText)
        } else if (
            min(iconBitmap.width, iconBitmap.height) >= BOOKMARK_FAVICON_MIN_SIZE
        ) { // Has Favicon
            viewHolder.showWebPageMainIcon(iconBitmap)
        } else { // Favicon size is too small
            val iconText = bookmarkItem.itemUrl.getIconText()
            val iconTextBackground = SamsungBrowserUtil.getDominantColor(iconBitmap)
            viewHolder.showDefaultMainIcon(iconText, iconTextBackground)
        }

        val subIcon = viewHolder.getSubIconSquircleView()
        val defaultBrowserPkg = BrowserUtil.getDefaultPackageName(subIcon.context)
        // With no default browser package the sub icon stays GONE from hideAllIconViews.
        if (defaultBrowserPkg != null) {
            subIcon.apply {
                visibility = View.VISIBLE
                ImageLoader.loadAppIcon(this, defaultBrowserPkg)
            }
        }
    }

    /**
     * Every bind method calls this first, so only the views it turns back on end up visible.
     */
    private fun ViewHolder.hideAllIconViews() {
        getMainIconSquircleView().visibility = View.GONE
        getMainIconImageView().visibility = View.GONE
        getMainIconTextView().visibility = View.GONE
        getMainIconAddView().visibility = View.GONE
        getSubIconSquircleView().visibility = View.GONE
    }

    private fun ViewHolder.showWebPageMainIcon(iconBitmap: Bitmap) {
        getMainIconSquircleView().apply {
            visibility = View.VISIBLE
            setImageBitmap(iconBitmap)
        }
    }

    private fun String.getIconText(): String {
        val unformattedUrl = BrowserUtil.makeBrowsableUriString(this)

        val host = Uri.parse(unformattedUrl).host ?: unformattedUrl
        val hostFormatted = when {
            host.startsWith("www.") -> host.removePrefix("www.")
            host.startsWith("m.") -> host.removePrefix("m.")
            else -> host
        }

        return hostFormatted.first().uppercaseChar().toString()
    }

    private fun ViewHolder.showDefaultMainIcon(iconText: String, backgroundTintColor: Int? = null) {
        // A null tint falls back to the bookmark background color resource.
        val color = backgroundTintColor ?: context.getColor(R.color.bookmark_item_main_icon_background)
        getMainIconTextView().apply {
            visibility = View.VISIBLE

            // The tint is set on every bind, so a reused text view does not keep an earlier
            // dominant color.
            background.setTint(color)
            text = iconText
        }
    }

    private fun ViewHolder.getMainIconSquircleView() =
        get<SquircleImageView>(R.id.main_icon_squircle)

    private fun ViewHolder.getMainIconImageView() = get<ImageView>(R.id.main_icon_image)

    private fun ViewHolder.getMainIconTextView() = get<TextView>(R.id.main_icon_text)

    private fun ViewHolder.getMainIconAddView() = get<ImageView>(R.id.main_icon_add)

    private fun ViewHolder.getSubIconSquircleView() =
        get<SquircleImageView>(R.id.sub_icon)
}
