/*
 * Reports landscape only for ORIENTATION_LANDSCAPE; portrait, square or undefined orientations all
 * give false.
 */
package com.samsung.android.game.gamehome.app.extension

import android.content.Context
import android.content.res.Configuration

internal fun Context.isLandscape() = resources.configuration.orientation ==
        Configuration.ORIENTATION_LANDSCAPE
