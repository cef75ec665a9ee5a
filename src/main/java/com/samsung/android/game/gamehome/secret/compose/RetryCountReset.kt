/*
 * Sets the view model's retry count to the given value, with no range check.
 */
package com.samsung.android.game.gamehome.secret.compose

import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel

internal class RetryCountReset(private val viewModel: ProfileViewerViewModel) {
    operator fun invoke(value: Int) {
        viewModel.retryCount.value = value
    }
}
