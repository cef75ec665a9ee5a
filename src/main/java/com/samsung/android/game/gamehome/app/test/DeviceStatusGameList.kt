/*
 * Invokes gosUseCase once and returns the first value emitted by its successFlow.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.flow.first

suspend fun TestServerFragment.loadGamePackageNames(): List<String>? {
    return gosUseCase.invoke(Unit).successFlow().first()
}
