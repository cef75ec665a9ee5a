/*
 * Declares a class with no members, so an instance carries only its type.
 */
package com.samsung.android.game.gamehome.ui.main.drawer

class DrawerDividerItem
