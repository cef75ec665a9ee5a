/*
 * Masks the size bits of screenLayout, so undefined, small and normal sizes count as not large.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.content.res.Configuration

fun Configuration.isNotLargeScreen(): Boolean = (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE

