/*
 * Describes a tip popup for the shortcut matching type; the action text, its click callback and
 * the state listener may each be null.
 */
package com.samsung.android.game.gamehome.ui.main.home.shortcut.model

import com.samsung.android.widget.SemTipPopup

data class ShortcutItemPopup(
    val type: ShortcutType,
    val message: String,
    val actionText: String? = null,
    val onActionClick: (() -> Unit)? = null,
    val onStateChangeListener: SemTipPopup.OnStateChangeListener? = null
)
