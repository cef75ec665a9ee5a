/*
 * Most look-ups come in a Context form and a View form that give the same value. Pixel sizes come
 * from the resources' display metrics and theme sizes from resolving an attribute. A null context,
 * an unknown system dimension or an absent theme attribute gives 0 or "" rather than an error.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import com.samsung.android.game.common.utility.ResourceUtil as CommonResourceUtil

/**
 * Resource look-ups of the app. The members that the shared common.utility.ResourceUtil holds are
 * handed on to it; the others read the context's resources and theme.
 */
object ResourceUtil {

    /**
     * Dimension, color, drawable, integer and status bar look-ups go straight to the common
     * helper, in both overloads.
     */
    @JvmStatic
    fun getDimension(context: Context, id: Int): Int = CommonResourceUtil.getDimension(context, id)

    @JvmStatic
    fun getDimension(view: View, id: Int): Int = CommonResourceUtil.getDimension(view, id)

    /** The dimension in dp, as written in the resource, rounded down. */
    @JvmStatic
    fun getDimensionRaw(context: Context, id: Int): Int =
        (context.resources.getDimension(id) / context.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = CommonResourceUtil.getColor(context, id)

    @JvmStatic
    fun getColor(view: View, id: Int): Int = CommonResourceUtil.getColor(view, id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = CommonResourceUtil.getDrawable(context, id)

    @JvmStatic
    fun getDrawable(view: View, id: Int): Drawable? = CommonResourceUtil.getDrawable(view, id)

    @JvmStatic
    fun getInteger(context: Context, id: Int): Int = CommonResourceUtil.getInteger(context, id)

    @JvmStatic
    fun getInteger(view: View, id: Int): Int = CommonResourceUtil.getInteger(view, id)

    @JvmStatic
    fun getBoolean(context: Context, id: Int): Boolean = context.resources.getBoolean(id)

    /**
     * Base and parent base are both 1, so "50%" and "50%p" each come back as 0.5.
     */
    @JvmStatic
    fun getFraction(context: Context, id: Int): Float = context.resources.getFraction(id, 1, 1)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = CommonResourceUtil.getStatusBarHeight(context)

    @JvmStatic
    fun getStatusBarHeight(view: View): Int = CommonResourceUtil.getStatusBarHeight(view)

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // The platform's own dimension is found by name. getIdentifier gives 0 when the platform
        // has none, and the next line turns that into a height of 0.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getNavigationBarHeight(view: View): Int = getNavigationBarHeight(view.context)

    @JvmStatic
    fun getScreenWidthDp(context: Context): Int = context.resources.configuration.screenWidthDp

    /** A dimension attribute of the theme (such as actionBarSize) in pixels; 0 when the theme lacks it. */
    @JvmStatic
    fun getAttrDimension(context: Context, attr: Int): Int {
        val value = TypedValue()
        // Following references turns an attribute that points at a dimen resource into its value;
        // false means the theme lacks the attribute.
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return 0
        }
        // Converts the packed dimension to whole pixels; for example, 56dp at density 3.0 gives
        // 168.
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    @JvmStatic
    fun getActionBarHeight(context: Context?): Int =
        if (context == null) 0 else getAttrDimension(context, android.R.attr.actionBarSize)

    /** The string, or "" when there is no context. */
    @JvmStatic
    fun getStringSafe(context: Context?, id: Int): String = context?.getString(id) ?: ""

    @JvmStatic
    fun setColorFilter(drawable: Drawable?, color: Int) {
        // SRC_IN keeps the drawable's alpha and paints every visible pixel in the color; a null
        // drawable is left alone.
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
