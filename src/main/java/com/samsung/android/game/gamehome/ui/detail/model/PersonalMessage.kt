/*
 * Ties an untyped message value to its package name.
 */
package com.samsung.android.game.gamehome.ui.detail.model

data class PersonalMessage(val packageName: String, val value: Any)
