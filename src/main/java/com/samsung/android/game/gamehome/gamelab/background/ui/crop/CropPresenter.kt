package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.samsung.android.game.gamehome.gamelab.R

/**
 * Holds the crop screen's views: the image and its overlay, the scale, rotation and blur wheels with
 * their labels, and the loading view.
 */
internal class CropPresenter(private val activity: LabCropActivity) {
    private var overlay: LabCropOverlayView? = null
    private var gesture: LabBlurCropGestureView? = null
    private var mainColor = Color.WHITE
    private var loading = false
    private var scaleText = ""
    private var angleText = ""
    private var blurText = ""

    fun bind(root: View, intent: Intent, listener: LabCropListener) {
        overlay = root.findViewById(R.id.gamelab_crop_overlay_view)
        gesture = root.findViewById(R.id.gamelab_crop_gesture_view)
        mainColor = intent.getIntExtra(LabCropActivityHelper.Option_Main_Color, mainColor)
        overlay?.setupStyle(intent)
        // The overlay lays out the crop frame; the image follows it.
        overlay?.setOverlayViewChangeListener { gesture?.setCropRect(it) }
        gesture?.setLabTransformImageListener(listener)
    }

    fun initControls(root: View, savedInstanceState: Bundle?) {
        root.findViewById<LabCropFixedProgressWheelView>(R.id.gamelab_crop_wheel_scale)?.run {
            setRange(0f, WHEEL_RANGE, 1f)
            setScrollingListener { delta, _ -> gesture?.zoom(delta) }
        }
        root.findViewById<LabCropFixedProgressWheelView>(R.id.gamelab_crop_wheel_rotate)?.run {
            setRange(-WHEEL_RANGE, WHEEL_RANGE, 1f)
            setScrollingListener { delta, _ -> gesture?.rotateByDelta(delta) }
        }
        root.findViewById<LabCropFixedProgressWheelView>(R.id.gamelab_crop_wheel_blur)?.run {
            // One tick is a quarter of a blur radius, up to the largest radius, 25.
            setRange(0f, 25f, 0.25f)
            setScrollingListener { _, value -> gesture?.setBlurRadiusSilently(value) }
        }
    }

    fun showLoading(root: View?, loading: Boolean) {
        this.loading = loading
        root?.findViewById<View>(R.id.gamelab_crop_loading_view)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun isLoading() = loading

    fun overlayView() = overlay

    fun gestureView() = gesture

    fun setBlurText(text: String) {
        blurText = text
    }

    fun setScale(scale: Float) {
        scaleText = String.format("%.2fx", scale)
    }

    fun setAngle(angle: Float) {
        angleText = String.format("%.1f°", angle)
    }

    fun updateLabels() {
        activity.findViewById<TextView>(R.id.gamelab_crop_label_scale)?.text = scaleText
        activity.findViewById<TextView>(R.id.gamelab_crop_label_rotate)?.text = angleText
        activity.findViewById<TextView>(R.id.gamelab_crop_label_blur)?.text = blurText
    }

    fun saveState(outState: Bundle) {
        gesture?.saveTransform(outState)
    }

    fun restoreState(savedState: Bundle?) {
        savedState?.let { gesture?.restoreTransform(it) }
    }

    fun navigationIconColorFilter(): ColorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

    /** The done icon takes the request's main colour, and grey while it is disabled. */
    fun menuIconTint() = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(Color.GRAY, mainColor)
    )

    private companion object {
        /** Far enough for the whole zoom range and a full turn either way. */
        const val WHEEL_RANGE = 15000f
    }
}
