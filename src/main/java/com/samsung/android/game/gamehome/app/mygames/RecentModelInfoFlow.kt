/*
 * Wraps a stream of RecentModel lists and re-emits each one as a list of game list items, mapping
 * every model with the view model's app context and its position in the list.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app.mygames.model.MyGameInfoMapper
import com.samsung.android.game.gamehome.app.mygames.model.MyGameListItem
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class RecentModelInfoFlow(
        private val upstream: Flow<List<RecentModel>>,
        private val mViewModel: MyGamesViewModel
) : Flow<List<MyGameListItem>> {

    override suspend fun collect(collector: FlowCollector<List<MyGameListItem>>) {
        // The index restarts at zero for each upstream list, so the first model of every emission
        // gets index 0.
        upstream.collect { history ->
            collector.emit(history.mapIndexed { index, item ->
                MyGameInfoMapper.toMyGameListItem(
                        recentModel = item,
                        context = mViewModel.appContext,
                        index = index
                )
            })
        }
    }
}
