/*
 * Holds a package's display label and its observable selection flag, initially false.
 */
package com.samsung.android.game.gamehome.ui.main.library.addapps

import androidx.lifecycle.MutableLiveData

class AppItem(val packageName: String, var label: String) {
    val isSelected = MutableLiveData(false)
}
