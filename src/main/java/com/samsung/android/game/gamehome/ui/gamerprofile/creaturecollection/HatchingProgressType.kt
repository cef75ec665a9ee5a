/*
 * Hatching progress states; HatcheryDataHelper returns only NO_EGGS, EGG_HATCHING or NONE.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

enum class HatchingProgressType {
    NO_EGGS,
    EGG_HATCHING,
    CREATURE_HATCHED,
    NONE
}
