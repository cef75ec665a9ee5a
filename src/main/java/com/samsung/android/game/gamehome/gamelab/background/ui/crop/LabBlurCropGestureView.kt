/*
 * Shows a crop image with an adjustable RenderScript Gaussian blur layered on the base gesture
 * view. When the base view reports a loaded bitmap, that bitmap is kept as the original and a
 * mutable ARGB_8888 copy is made as the blur target, with a RenderScript allocation for each. Blur
 * requests switch the view to that copy and fill it on a computation thread, then deliver
 * completion on the main thread. The radius is saved with the view state and reapplied after the
 * next first load while the view is hidden. uCrop transform callbacks are forwarded to a
 * LabCropListener.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.yalantis.ucrop.view.TransformImageView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LabBlurCropGestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LabCropGestureView(context, attrs, defStyleAttr), TransformImageView.TransformImageListener {

    companion object {
        /**
         * Upper bound for the radius, matching the largest radius ScriptIntrinsicBlur accepts;
         * toPercent maps 0..25 onto 0..100.
         */
        private const val MAX_BLUR_RADIUS = 25f
    }

    private var onBlurCropListener: LabCropListener? = null
    private val renderScript = RenderScript.create(context)
    /**
     * The U8_4 element matches the four 8-bit channels of the ARGB_8888 bitmaps used as input and
     * output.
     */
    private val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    /**
     * Null until the first load. Its nullness decides whether a saved radius is restored and
     * whether null bitmaps are ignored.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * Overwritten in place by every blur, so the bitmap object shown while blurred stays the same.
     */
    private var blurredBitmap: Bitmap? = null
    /**
     * Current radius in 0..25. It is updated as soon as a blur is requested, before the blur
     * finishes.
     */
    private var blurRatio: Float = 0f
    private var inputAllocation: Allocation? = null
    private var outputAllocation: Allocation? = null

    private var pendingBlur: Disposable? = null
    /**
     * Radius read back from BlurSavedState. It is applied only on the first bitmap load.
     */
    private var savedBlurRatio: Float = 0f

    fun getBlurRatio(): Float = blurRatio

    private fun asyncBlurImage(to: Float, action: Consumer<Any?>?) {
        // A newer request cancels the older subscription, so a superseded request's action is not
        // delivered.
        pendingBlur?.dispose()
        val f: Flowable<Unit?> = Flowable.fromCallable {
            blurScript.setRadius(to)
            blurScript.setInput(inputAllocation)
            blurScript.forEach(outputAllocation)
            outputAllocation?.copyTo(blurredBitmap)
        }
        pendingBlur = f.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                // With an action, it receives the emitted value on the main thread; without one,
                // the result is ignored.
                action?.let { subscribe(it) } ?: subscribe()
            }
    }

    /**
     * Returns false when blur is turned off or the request was clamped, true otherwise. For
     * example, 10 returns true, while 30 is clamped to 25 and returns false.
     */
    private fun setBlurRadius(toValue: Float, action: Consumer<Any?>?): Boolean {
        var newValue = toValue
        return when {
            // Zero or a negative radius shows the original bitmap, reports 0 % and runs the action
            // at once with true.
            newValue <= 0f -> {
                setImageBitmap(originalBitmap)
                blurRatio = 0f
                onBlurCropListener?.onBlurChanged(toPercent(0f))
                action?.accept(true)
                false
            }
            else -> {
                val withinLimit = !(newValue > MAX_BLUR_RADIUS)
                newValue = newValue.coerceAtMost(MAX_BLUR_RADIUS)
                if (viewBitmap != blurredBitmap) setImageBitmap(blurredBitmap)
                // Repeating the current radius skips both the re-blur and the listener call.
                if (newValue != blurRatio) {
                    asyncBlurImage(newValue, action)
                    blurRatio = newValue
                    onBlurCropListener?.onBlurChanged(toPercent(blurRatio))
                }
                withinLimit
            }
        }
    }

    /**
     * Runs with no completion action, but onBlurChanged is still sent.
     */
    fun setBlurRadiusSilently(ratio: Float) = setBlurRadius(ratio, null)

    override fun onBitmapLoaded() {
        super.onBitmapLoaded()
        viewBitmap?.let { original ->
            val restoreRatio = originalBitmap == null && savedBlurRatio > 0f
            originalBitmap = original
            // Allocations are rebuilt on each load so that they match the newly loaded bitmap.
            inputAllocation = Allocation.createFromBitmap(renderScript, original, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            blurredBitmap = original.copy(Bitmap.Config.ARGB_8888, true)
            outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap)
            if (restoreRatio) applySavedBlur()
            else {
                onBlurCropListener?.onBlurChanged(toPercent(blurRatio))
                onBlurCropListener?.onLoadComplete()
            }
        }
    }

    // Hides the view until the restored blur has been applied
    private fun applySavedBlur() {
        val originalVisibility = visibility
        visibility = INVISIBLE
        // The lambda becomes the blur's completion action. Visibility comes back only on the
        // pre-draw after the blurred pixels exist.
        setBlurRadius(savedBlurRatio) {
            viewTreeObserver.addOnPreDrawListener(PreDrawListener(originalVisibility))
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        if (state is BlurSavedState) {
            // Only stored here, because the allocations needed to blur exist only after
            // onBitmapLoaded.
            savedBlurRatio = state.ratio
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return BlurSavedState(super.onSaveInstanceState(), blurRatio)
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        // Null bitmaps are ignored before any load, so the reset to originalBitmap does nothing at
        // that point.
        if (originalBitmap == null && bitmap == null) return
        super.setImageBitmap(bitmap)
    }

    fun setLabTransformImageListener(transformImageListener: LabCropListener?) {
        onBlurCropListener = transformImageListener
        if (transformImageListener != null) {
            // This view registers itself with the base class only when a LabCropListener exists,
            // so that it can forward the callbacks.
            super.setTransformImageListener(this)
        } else {
            super.setTransformImageListener(null)
        }
    }

    override fun setTransformImageListener(transformImageListener: TransformImageView.TransformImageListener?) {
        // Always throws, so that the base listener slot stays reserved for this view's forwarding.
        throw NotImplementedError("doesn't support. use setLabTransformImageListener()")
    }

    override fun f(currentAngle: Float) {
        onBlurCropListener?.f(currentAngle)
    }

    override fun o(currentScale: Float) {
        onBlurCropListener?.o(currentScale)
    }

    override fun onLoadFailure(e: Exception) {
        onBlurCropListener?.onLoadFailure(e)
    }

    /**
     * Completion is reported from onBitmapLoaded or from PreDrawListener instead.
     */
    override fun onLoadComplete() {
        // do nothing
    }

    /**
     * Parcels the radius after the superclass state, and reads it back in the same order.
     */
    class BlurSavedState : View.BaseSavedState {
        val ratio: Float

        constructor(superState: Parcelable?, ratio: Float) : super(superState) {
            this.ratio = ratio
        }

        private constructor(parcel: Parcel) : super(parcel) {
            ratio = parcel.readFloat()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(ratio)
        }

        companion object CREATOR : Parcelable.Creator<BlurSavedState> {
            override fun createFromParcel(parcel: Parcel): BlurSavedState = BlurSavedState(parcel)

            override fun newArray(size: Int): Array<BlurSavedState?> = arrayOfNulls(size)
        }
    }

    /**
     * Truncates toward zero. For example, 12.5 gives 50 and 3.3 gives 13.
     */
    fun toPercent(radius: Float): Int = (radius / MAX_BLUR_RADIUS * 100).toInt()

    private inner class PreDrawListener(private val visibility: Int) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // Removes itself so it runs only once per restore.
            viewTreeObserver.removeOnPreDrawListener(this)
            this@LabBlurCropGestureView.visibility = visibility
            onBlurCropListener?.onLoadComplete()
            // Returning false cancels this draw pass, so the next pass draws with the restored
            // visibility.
            return false
        }
    }
}
