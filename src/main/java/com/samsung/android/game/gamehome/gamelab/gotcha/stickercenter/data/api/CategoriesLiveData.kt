/*
 * Turns the Sticker Center provider's rows into a list of categories, built from each row's id and
 * name columns. The query runs again on a background thread each time an observer becomes active,
 * and the list is posted back to observers on the main thread.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.api

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.StickerCategory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.Executors

/** The Sticker Center's categories, read off the main thread each time the data becomes active. */
class CategoriesLiveData(private val request: CategoriesRequest) : LiveData<List<StickerCategory>>(),
    KoinComponent {
    private val context: Context by inject()

    override fun onActive() {
        executor.execute {
            val categories = ArrayList<StickerCategory>()
            // A null cursor, such as when no provider is found, skips the loop, so an empty list
            // is still posted.
            request.query(context)?.use { cursor ->
                val id = cursor.getColumnIndex(CategoriesRequest.COLUMN_ID)
                val name = cursor.getColumnIndex(CategoriesRequest.COLUMN_NAME)
                while (cursor.moveToNext()) {
                    categories.add(StickerCategory(cursor.getString(id), cursor.getString(name)))
                }
            }
            postValue(categories)
        }
    }

    private companion object {
        /**
         * This executor is shared by every instance, so queries run one at a time in the order
         * they were requested.
         */
        val executor = Executors.newSingleThreadExecutor()
    }
}
