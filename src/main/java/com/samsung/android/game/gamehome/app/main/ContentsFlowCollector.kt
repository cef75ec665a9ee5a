package com.samsung.android.game.gamehome.app.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sizes the item view cache to the contents and hands them to the adapter.
 */
internal fun MainContentsFragment.contentsFlowCollector(): FlowCollector<List<Any>> {
    return FlowCollector { contents ->
        binding.run {
            // The cache grows with the list, one offscreen view per item; empty contents sets it
            // to zero.
            contentsList.setItemViewCacheSize(contents.size)
        }
        adapter.e(contents)
    }
}
