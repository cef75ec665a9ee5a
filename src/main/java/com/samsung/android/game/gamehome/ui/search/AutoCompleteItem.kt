/*
 * One autocomplete suggestion; link defaults to null unless passed explicitly.
 */
package com.samsung.android.game.gamehome.ui.search

class AutoCompleteItem(
    val type: AutoCompleteType,
    val id: String,
    val gameName: String,
    val iconImageUrl: String?,
    val link: String? = null,
) {

}
