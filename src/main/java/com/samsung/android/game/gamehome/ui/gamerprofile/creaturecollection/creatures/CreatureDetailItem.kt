package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures

/**
 * One detail row: a title string resource and optional text.
 */
class CreatureDetailItem (
    val titleRes: Int,
    val description: String?
)
