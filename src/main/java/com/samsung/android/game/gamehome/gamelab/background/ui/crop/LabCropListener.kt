package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import com.yalantis.ucrop.view.TransformImageView

/**
 * What the crop screen hears from its image view: load, angle and scale, and the blur in percent.
 */
interface LabCropListener : TransformImageView.TransformImageListener {
    fun onBlurChanged(percent: Int)
}
