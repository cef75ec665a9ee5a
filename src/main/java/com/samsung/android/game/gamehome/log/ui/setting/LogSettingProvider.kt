/*
 * Lets implementers read and change the log filter level string.
 */
package com.samsung.android.game.gamehome.log.ui.setting

interface LogSettingProvider {
    var logFilterLevel: String
}
