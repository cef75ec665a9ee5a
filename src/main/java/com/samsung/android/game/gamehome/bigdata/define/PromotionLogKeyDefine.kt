/*
 * String constants for promotion logging: screen locations, repeating EventLocation's values, and
 * the keys that name each promotion type.
 */
package com.samsung.android.game.gamehome.bigdata.define

object PromotionLogKeyDefine {
    // location type
    const val MAIN_LOCATION = "main"
    const val LIBRARY_LOCATION = "lib"
    const val LIST_LOCATION = "list"
    const val DETAIL_LOCATION = "detail"
    const val YOUTUBE_LOCATION = "youtube_more"

    // promotion type
    const val AD_KEY = "AD_KEY"
    /**
     * Unlike the other promotion keys, whose value equals the constant's name, this key's value is
     * LIST_ITEM_KEY.
     */
    const val LIST_KEY = "LIST_ITEM_KEY"
    const val BAN_KEY = "BAN_KEY"
    const val YTB_KEY = "YTB_KEY"
    const val PARTNER_KEY = "PARTNER_KEY"
    const val DNC_KEY = "DNC_KEY"
    const val MKT_KEY = "MKT_KEY"
    const val DOWNLOAD_BUTTON_KEY = "DOWNLOAD_BUTTON_KEY"

}
