/*
 * Reads the sticker image uris of one category from the Sticker Center provider, finding its
 * authority the same way CategoriesRequest does. The query runs on the calling thread and blocks
 * it until every row is read.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.api

import android.content.Context
import android.net.Uri
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.Sticker

/** Reads a category's stickers from the Sticker Center's provider; none where it is missing. */
class StickerFetcher(private val context: Context) {

    fun fetch(request: StickerRequest): List<Sticker> {
        // With no provider found, this returns an empty list without querying.
        val authority = CategoriesRequest.findAuthority(context) ?: return emptyList()
        val stickers = ArrayList<Sticker>()
        // The category id goes in as a bound selection argument, so an id "animals" gives the
        // filter category = 'animals'.
        context.contentResolver.query(
            Uri.parse("content://$authority"), null, "${CategoriesRequest.COLUMN_CATEGORY} = ?",
            arrayOf(request.categoryInfo.id), null
        )?.use { cursor ->
            val uri = cursor.getColumnIndex(CategoriesRequest.COLUMN_URI)
            while (cursor.moveToNext()) stickers.add(Sticker(Uri.parse(cursor.getString(uri))))
        }
        return stickers
    }
}
