/*
 * Reads values from the given context's resources under the current configuration; the dimension
 * methods end in getDimensionPixelSize, and the two bar heights come from ResourceUtil.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.view.View

/**
 * Values of the current configuration's resources, in pixels where they are dimensions.
 */
object ConfigUtils {

    /**
     * Resources.getDimensionPixelSize rounds to whole pixels and keeps a nonzero size at least 1
     * px; e.g. 10.6 px gives 11, and 0.3 px gives 1.
     */
    @JvmStatic
    fun getDimensionPixelSize(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimensionPixelSizeOf(view: View, id: Int): Int = getDimensionPixelSize(view.context, id)

    @JvmStatic
    fun getDimen(context: Context, id: Int): Int = getDimensionPixelSize(context, id)

    @JvmStatic
    fun getBoolean(context: Context, id: Int): Boolean = context.resources.getBoolean(id)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = ResourceUtil.getStatusBarHeight(context)

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = ResourceUtil.getNavigationBarHeight(context)
}
