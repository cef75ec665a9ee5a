/*
 * Holds one checkbox row's text and flags; isExistDetail is true when either detail flag is set.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome.model

class CheckboxItem(
    var description: String,
    var isChecked: Boolean = false,
    var optional: Boolean = false,
    var existTncDetail: Boolean = false,
    var existPnDetail: Boolean = false
) {
    val isExistDetail: Boolean
        get() = existPnDetail || existTncDetail
}
