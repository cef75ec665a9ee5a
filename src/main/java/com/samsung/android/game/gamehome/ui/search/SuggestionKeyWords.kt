/*
 * Wraps a list of keyword strings as a single value.
 */
package com.samsung.android.game.gamehome.ui.search

class SuggestionKeyWords(
    val keywords: List<String>
)
