/*
 * Reports whether an activity is finishing or already destroyed; either state is enough.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.app.Activity

fun Activity.isFinishingOrDestroyed() = isFinishing || isDestroyed
