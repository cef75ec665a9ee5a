/*
 * Defines the fixed set of tutorial cue cards as list items, one singleton object for each cue
 * type.
 */
package com.samsung.android.game.gamehome.app.main.tutorial.model

import com.samsung.android.game.gamehome.app.main.model.ListItem
import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType

sealed class TutorialCard(val cueType: TutorialInlineCueType) : ListItem() {

    /**
     * Every subclass returns this same constant as its title, so CardDiffCallback treats any two
     * tutorial cards as the same item.
     */
    private val cardId = "TUTORIAL_CARD"

    override val title: String
        get() = cardId

    object GameCurationCard : TutorialCard(TutorialInlineCueType.GAME_CURATION)

    object MyGamesCard : TutorialCard(TutorialInlineCueType.MY_GAMES)

    object ProfileCard: TutorialCard(TutorialInlineCueType.PROFILE)

    object AddShortcutCard : TutorialCard(TutorialInlineCueType.ADD_SHORTCUT)
}
