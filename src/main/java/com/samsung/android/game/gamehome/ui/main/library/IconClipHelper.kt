package com.samsung.android.game.gamehome.ui.main.library

import android.graphics.drawable.LayerDrawable
import android.view.View
import com.samsung.android.game.gamehome.R
import kotlin.math.roundToInt

object IconClipHelper {
    // Constants for icon clip
    private const val VALUE_FOR_ICON_CROP = 4.5f
    private const val VALUE_FOR_ICON_CROP_SMALL = 33.0f

    /**
     * set icon clip area.
     * @param iconView target icon to set clip
     * @param slideOffset slide offset of the panel; above 0.5 the clip shape for the original size is used.
     * @param circleIconSize size of the clipped circle icon.
     * @param isIconSizeNormal target icon is original size or not
     */
    @JvmStatic
    fun clipIcon(iconView: View?, slideOffset: Float, circleIconSize: Int, isIconSizeNormal: Boolean) {
        if (iconView == null) return

        // Shape and outline clipping are set only on the first call. Later calls skip this, so the
        // shape picked from slideOffset then stays even if the offset later crosses 0.5.
        if (!iconView.clipToOutline) {
            if (slideOffset > 0.5) {
                iconView.setBackgroundResource(R.drawable.shape_library_clip_icon_for_original_size)
            } else {
                // Pick the clip shape matching the icon size.
                iconView.setBackgroundResource(
                    if (isIconSizeNormal) R.drawable.shape_library_clip_icon else R.drawable.shape_library_clip_icon_small)
            }
            iconView.clipToOutline = true
        }
        // Without a LayerDrawable background holding an icon_shape layer, nothing is cropped.
        val iconDrawable = iconView.background as? LayerDrawable ?: return

        val drawable = iconDrawable.findDrawableByLayerId(R.id.icon_shape) ?: return

        val iconViewWidth = iconView.width
        val cropThreshold: Int
        val cropThresholdNormal: Int
        val cropThresholdSmall: Int

        if (isIconSizeNormal) {
            // normal size icon, crop relative to the gap between the view and the circle icon
            cropThreshold = (iconViewWidth - circleIconSize) / 2
            // Example: width 100 and circle 80 give threshold 10. At offset 0.5, 10 * 0.5 * 4.5 =
            // 22.5 rounds to 23, so the bounds run from -13 to 113.
            cropThresholdNormal = (cropThreshold * slideOffset * VALUE_FOR_ICON_CROP).roundToInt()
            cropThresholdSmall = 0
        } else {
            // small icon, crop by a fixed amount scaled with the offset
            cropThreshold = 0
            cropThresholdNormal = 0
            // At offset 1 this is 33, so the bounds run from -33 to circleIconSize + 33.
            cropThresholdSmall = (slideOffset * VALUE_FOR_ICON_CROP_SMALL).roundToInt()
        }

        // l equals t and r equals b, so the shape bounds stay square.
        val l = cropThreshold - cropThresholdNormal - cropThresholdSmall
        val t = cropThreshold - cropThresholdNormal - cropThresholdSmall
        val r = cropThreshold + circleIconSize + cropThresholdNormal + cropThresholdSmall
        val b = cropThreshold + circleIconSize + cropThresholdNormal + cropThresholdSmall
        drawable.bounds = drawable.bounds.apply { set(l, t, r, b) }

        drawable.invalidateSelf()
    }
}
