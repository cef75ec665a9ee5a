/*
 * Looks up resources of the system "android" package by name and reads colours, dimensions,
 * drawables and strings, falling back to built-in values whenever a lookup or read throws. The
 * typed id getters all pass through getSystemResourceId. The balloon and bubble getters all go
 * through getDimensionOrDefault, which converts their dp defaults with toPixels.
 */
package com.samsung.android.game.gamehome.utility.sesl

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlin.math.roundToInt

object ResourceHelper {

    /**
     * Resources.getIdentifier returns 0 when no resource of that name and type exists, so this
     * returns 0 rather than throwing; the failure surfaces only when the id is read.
     */
    fun getSystemResourceId(name: String, type: String): Int {
        return Resources.getSystem().getIdentifier(name, type, "android")
    }

    fun getColorId(name: String): Int {
        return getSystemResourceId(name, "color")
    }

    fun getDimenId(name: String): Int {
        return getSystemResourceId(name, "dimen")
    }

    fun getDrawableId(name: String): Int {
        return getSystemResourceId(name, "drawable")
    }

    fun getViewId(name: String): Int {
        return getSystemResourceId(name, "id")
    }

    fun getInterpolatorId(name: String): Int {
        return getSystemResourceId(name, "interpolator")
    }

    fun getLayoutId(name: String): Int {
        return getSystemResourceId(name, "layout")
    }

    fun getTextColorTranslucent(resources: Resources): Int {
        // An unknown name yields id 0, which getColor rejects by throwing, so this catch covers
        // both a missing colour and any other read failure.
        return try {
            val textColorTranslucentColorId =
                getColorId("sem_tip_popup_text_color_translucent")
            resources.getColor(textColorTranslucentColorId, null)
        } catch (e: Throwable) {
            Color.parseColor("#fffcfcfc")
        }
    }

    // Converts a dp value to pixels based on the horizontal screen density
    fun toPixels(resources: Resources, dips: Float): Int {
        // Scales by xdpi / 160 rather than by displayMetrics.density, so results can differ from
        // MarginHelper.dpToPx; with xdpi 320, 15 dp gives 30 px, rounded to the nearest integer.
        val xdpi = resources.displayMetrics.xdpi
        return (dips * (xdpi / 160)).roundToInt()
    }

    fun getDimensionOrDefault(
        resources: Resources,
        resourceId: Int,
        defaultDp: Float
    ): Int {
        // Any throwable from the read, including the one caused by id 0, is logged and replaced by
        // the dp default converted through toPixels.
        return try {
            resources.getDimensionPixelSize(resourceId)
        } catch (t: Throwable) {
            AppLogger2.logThrowable(t)
            toPixels(resources, defaultDp)
        }
    }

    fun getDrawableOrDefault(
        resources: Resources,
        resourceName: String,
        fallbackResourceName: String
    ): Drawable {
        var drawable = try {
            resources.getDrawable(getDrawableId(resourceName), null)
        } catch (_: Throwable) {
            null
        }
        if (drawable != null) return drawable

        drawable = try {
            // Only the fallback drawable is marked auto-mirrored, so it flips in right-to-left
            // layouts; if it fails too, a ColorDrawable of colour 0, which is fully transparent,
            // is returned instead of null.
            resources.getDrawable(getDrawableId(fallbackResourceName), null)
                .apply { isAutoMirrored = true }
        } catch (_: Throwable) {
            ColorDrawable(Color.alpha(0))
        }
        return drawable
    }

    fun getCloseString(resources: Resources): String {
        return try {
            resources.getString(getSystemResourceId("close", "string"))
        } catch (_: Throwable) {
            "close"
        }
    }

    /**
     * Each getter below resolves one named system dimen and falls back to its own dp default in
     * pixels, so a missing dimen still yields a size.
     */
    fun getBalloonActionTextSize(resources: Resources): Int {
        return getDimensionOrDefault(
            resources,
            getDimenId("sem_tip_popup_balloon_action_text_size"),
            15f
        )
    }

    fun getBalloonArrowHeight(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_balloon_arrow_height"), 12f)
    }

    fun getBalloonArrowWidth(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_balloon_arrow_width"), 16f)
    }

    fun getBalloonBackgroundMinWidth(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_balloon_background_minwidth"), 24f)
    }

    fun getBalloonMessageMarginHorizontal(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_balloon_message_margin_horizontal"), 18f)
    }

    fun getBalloonMessageMarginVertical(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_balloon_message_margin_vertical"), 16f)
    }

    fun getBalloonMessageTextSize(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_balloon_message_text_size"), 15f)
    }

    /**
     * The four bubble sizes share a 31 dp default, so without the system dimens the bubble is
     * square in both variants.
     */
    fun getBubbleHeight(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_bubble_height"), 31f)
    }

    fun getBubbleHeightTranslucent(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_bubble_height_translucent"), 31f)
    }

    fun getBubbleWidth(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_bubble_width"), 31f)
    }

    fun getBubbleWidthTranslucent(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_bubble_width_translucent"), 31f)
    }

    fun getButtonPaddingHorizontal(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_button_padding_horizontal"), 9f)
    }

    fun getButtonPaddingVertical(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_button_padding_vertical"), 8f)
    }

    /**
     * Scale margin and side margin share the 10 dp default but resolve different dimen names, so
     * they can differ when the system defines both.
     */
    fun getScaleMargin(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_scale_margin"), 10f)
    }

    fun getSideMargin(resources: Resources): Int {
        return getDimensionOrDefault(resources, getDimenId("sem_tip_popup_side_margin"), 10f)
    }
}
