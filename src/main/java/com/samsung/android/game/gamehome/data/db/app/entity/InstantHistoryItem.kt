package com.samsung.android.game.gamehome.data.db.app.entity

/**
 * Every field is a val, so updates need copy(); equality compares all of them.
 */
data class InstantHistoryItem (
    val packageName: String,
    val itemId: String,
    val title: String,
    val itemType: Int,
    val link: String,
    val iconUrl: String,
    val lastPlayTime: Long,
    val totalPlayTime: Long,
    val installTime: Long,
    val restrictedAge: Int,
    val isGame: Boolean,
    val isInstantPlay: Boolean,
    val isGalaxyStoreApp: Boolean,
    val orientation: String,
    val company: String,
    val utmInfo: String,
    val loopBack: String,
) {
    val isItemTypeTen get() = itemType == 10

    /** An entry that can be identified and launched: it has a package name or an item id. */
    fun isValid() = packageName.isNotEmpty() || itemId.isNotEmpty()
}
