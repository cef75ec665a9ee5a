/*
 * Callback reporting a registration result status and an optional string list.
 */
package com.samsung.android.game.gamehome.ui.main.library.addapps

import com.samsung.android.game.gamehome.utility.resource.Status

interface AddAppsNavigator {
    fun onFinishedAfterRegistration(status: Status, nonGameList: List<String>?)
}
