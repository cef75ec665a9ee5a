/*
 * Stateless marker type that the grid binds to an add-bookmark tile.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.bookmark

class BookmarkAddItem
