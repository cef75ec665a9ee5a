/*
 * Exposes online status as observable Boolean LiveData for consumers.
 */
package com.samsung.android.game.gamehome.network.provider

import androidx.lifecycle.LiveData

interface NetworkStatusSource {
    val onlineStatus: LiveData<Boolean>
}
