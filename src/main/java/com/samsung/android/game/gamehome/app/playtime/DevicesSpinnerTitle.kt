/*
 * Builds the spinner title by reading the device_name string from the view model's Application on
 * each call.
 */
package com.samsung.android.game.gamehome.app.playtime

import android.app.Application
import com.samsung.android.game.gamehome.R

class DevicesSpinnerTitle(private val model: PlayTimeViewModel) : (() -> String) {
    override fun invoke(): String {
        return model.getApplication<Application>().getString(R.string.device_name)
    }
}
