/*
 * Forwards a page name unchanged to BigData as a page view.
 */
package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.bigdata.BigData

class PageLogger constructor(
    private val bigData: BigData
) {

    fun logPage(page: String) {
        bigData.sendPageView(page)
    }
}
