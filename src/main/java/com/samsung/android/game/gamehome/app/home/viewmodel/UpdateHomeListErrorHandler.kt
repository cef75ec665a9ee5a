package com.samsung.android.game.gamehome.app.home.viewmodel

import homelist.HomeErrorItem
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class UpdateHomeListErrorHandler(private val viewModel: HomeViewModel) {

    /**
     * Runs inside catch, so the upstream home list flow has already ended.
     */
    suspend operator fun invoke(downstream: FlowCollector<List<HomeErrorItem>>, t: Throwable) {
        Logger.w("getHomeDataUseCase error $t")

        // The error item is only shown while no home list has been loaded yet
        if (viewModel.homeListLiveData.value == null) {
            val errorList: MutableList<HomeErrorItem> = HomeErrorItem(t).let {
                arrayListOf(
                    it
                )
            }
            // A one-item error list goes to the collector in place of a home list.
            downstream.emit(errorList)
        }
    }
}
