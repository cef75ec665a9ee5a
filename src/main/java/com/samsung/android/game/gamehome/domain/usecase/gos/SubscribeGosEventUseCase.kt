/*
 * Subscribes to AidlGosManager events and reports success as a Boolean; release() frees the
 * manager directly.
 */
package com.samsung.android.game.gamehome.domain.usecase.gos

import android.content.Context
import com.samsung.android.game.gamehome.gos.AidlGosManager

class SubscribeGosEventUseCase(
    private val context: Context,
    private val gosManager: AidlGosManager,
) {
    suspend operator fun invoke(): Boolean {
        // Release runs even when the result is null, since apply works on the nullable value; null
        // then maps to false.
        return gosManager.subscribeEvent(context).apply {
            gosManager.release()
        } ?: false
    }

    fun release() {
        gosManager.release()
    }
}
