/*
 * Crop overlay built on uCrop's OverlayView that takes its look first from the styled attributes
 * of the XML it is inflated from, then from extras on an Intent passed to setupStyle. Each extra
 * falls back to a gamelab color or dimension resource, or to a fixed value, when the Intent lacks
 * it.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.samsung.android.game.gamehome.gamelab.ColorRes
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import com.samsung.android.game.gamehome.gamelab.R
import com.yalantis.ucrop.view.OverlayView

class LabCropOverlayView : OverlayView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Reads the uCrop view styleable so XML attributes apply before any Intent values; the
        // TypedArray is recycled right after processing and must not be used later.
        context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView).also {
            processStyledAttributes(it)
            it.recycle()
        }
    }

    fun setupStyle(intent: Intent) = with(intent) {
        // Each setter below reads one uCrop extra key, and a missing key yields the default given
        // here; for example, freestyle cropping stays on unless the extra is false.
        isFreestyleCropEnabled = getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", true)

        setDimmedColor(getIntExtra("com.yalantis.ucrop.DimmedLayerColor", resources.getColor(ColorRes.dimmedLayerColor, null)))
        setCircleDimmedLayer(getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false))
        setShowCropFrame(getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true))
        setCropFrameColor(
            getIntExtra(
                "com.yalantis.ucrop.CropFrameColor",
                resources.getColor(ColorRes.cropFrameColor, null)
            )
        )
        setCropFrameStrokeWidth(
            getIntExtra(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                resources.getDimensionPixelSize(GamelabDimens.cropFrameStrokeWidth)
            )
        )
        setShowCropGrid(getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true))
        // With no extras the grid is 2 rows by 2 columns, drawn with the same color resource and
        // stroke width as the crop frame.
        setCropGridRowCount(getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2))
        setCropGridColumnCount(getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2))
        setCropGridColor(
            getIntExtra(
                "com.yalantis.ucrop.CropGridColor",
                resources.getColor(ColorRes.cropFrameColor, null)
            )
        )
        setCropGridStrokeWidth(
            getIntExtra(
                "com.yalantis.ucrop.CropGridStrokeWidth",
                resources.getDimensionPixelSize(GamelabDimens.cropFrameStrokeWidth)
            )
        )
    }
}
