/*
 * Wraps another collector and passes on each paging snapshot with every item that is not a
 * CategoryGamesInfo removed, so downstream receives only game entries.
 */
package com.samsung.android.game.gamehome.app.category

import androidx.paging.PagingData
import androidx.paging.filter
import app.category.list.CategoryGamesInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CategorySelectionCollector(private val upstream: FlowCollector<PagingData<Any>>): FlowCollector<PagingData<Any>> {

    override suspend fun emit(value: PagingData<Any>) =
        upstream.emit(value.filter { insertedGame ->
            insertedGame is CategoryGamesInfo
        })

}
