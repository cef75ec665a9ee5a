/*
 * Navigates from a fragment or a controller by destination id or by NavDirections, logging any
 * failure instead of letting it crash the caller. The fragment versions also cover
 * findNavController throwing when no navigation host is found, while the controller versions cover
 * navigate rejecting an unknown destination or action.
 */
package com.samsung.android.game.gamehome.app.extension

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.log.logger.AppLogger

internal fun Fragment.navigateFragmentTo(id: Int) {
    runCatching {
        findNavController().navigateTo(id)
    }.onFailure {
        AppLogger.logException(it)
    }
}

internal fun Fragment.navigateFragmentWithDirections(directions: NavDirections) {
    runCatching {
        findNavController().navigateWithDirections(directions)
    }.onFailure {
        AppLogger.logException(it)
    }
}

internal fun NavController.navigateTo(id: Int) {
    runCatching {
        navigate(id)
    }.onFailure {
        AppLogger.logException(it)
    }
}

internal fun NavController.navigateWithDirections(directions: NavDirections) {
    runCatching {
        navigate(directions)
    }.onFailure {
        AppLogger.logException(it)
    }
}
