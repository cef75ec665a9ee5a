/*
 * Empty marker type whose list entries AddAppsBottomDummyViewBinder renders.
 */
package com.samsung.android.game.gamehome.ui.main.library.addapps

class AddAppsBottomDummy
