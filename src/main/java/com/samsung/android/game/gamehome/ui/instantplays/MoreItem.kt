/*
 * Data-less marker for the loading row that MoreViewBinder binds.
 */
package com.samsung.android.game.gamehome.ui.instantplays

class MoreItem
