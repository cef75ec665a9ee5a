/*
 * Maps autocomplete API entries to AutoCompleteItem, tagging each with the AutoCompleteType that
 * says what its id holds.
 */
package com.samsung.android.game.gamehome.ui.search

import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse

/**
 * Uses packageName as id and leaves link null; a missing icon gives a null iconImageUrl.
 */
fun AutocompleteResponse.Game.asUiModel(): AutoCompleteItem {
    return AutoCompleteItem(
        type = AutoCompleteType.GAME,
        id = packageName,
        gameName = gameName,
        iconImageUrl = iconImage?.url
    )
}

/**
 * Uses contentId as id and carries the link through.
 */
fun AutocompleteResponse.InstantGame.asUiModel(): AutoCompleteItem {
    return AutoCompleteItem(
        type = AutoCompleteType.INSTANT_GAME,
        id = contentId,
        gameName = gameName,
        iconImageUrl = iconImage?.url,
        link = link
    )
}
