/*
 * Source-retained annotation whose companion lists screen location strings, the same values
 * PromotionLogKeyDefine uses for locations.
 */
package com.samsung.android.game.gamehome.bigdata.define

@Retention(AnnotationRetention.SOURCE)
annotation class EventLocation {
    companion object {
        const val MAIN = "main"
        const val LIBRARY = "lib"
        const val RANKING = "list"
        const val DETAIL = "detail"
        const val YOUTUBE = "youtube_more"
    }
}
