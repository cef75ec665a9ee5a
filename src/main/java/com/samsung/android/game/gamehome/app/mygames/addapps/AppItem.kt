package com.samsung.android.game.gamehome.app.mygames.addapps

/** An app that can be picked on the add-apps screen. */
data class AppItem(val packageName: String, var label: String) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    var isSelected = false
    var isAdded = false
}
