/*
 * Adds slider-driven zoom and rotation to the uCrop gesture view, and saves and restores the image
 * placement through a Bundle. setCropRect keeps a crop rectangle offset by the view padding, and
 * onImageLaidOut records the drawable's unmapped corners. restoreTransform uses both to build a
 * new matrix by rotation, then scale, then translation, each about the current crop. saveTransform
 * writes the matrix values, image bounds and crop bounds under the keys that restoreTransform
 * reads.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet

import com.samsung.android.game.gamehome.log.logger.GLog
import com.yalantis.ucrop.util.RectUtils
import com.yalantis.ucrop.view.GestureCropImageView

open class LabCropGestureView(context: Context, attrs: AttributeSet?, defStyle: Int) : GestureCropImageView(context, attrs, defStyle) {
    private val SCALE_WIDGET_SENSITIVITY_COEFFICIENT = 15000
    private val ROTATE_WIDGET_SENSITIVITY_COEFFICIENT = 42

    private var mCropRect = RectF()
    val aspect = Point(1, 1)

    private var mInitialImageCorners = FloatArray(0)
    constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0)

    private val KEY_STATE_MATRIX = "crop_key_matrix"
    private val KEY_STATE_IMAGE_RECT = "crop_key_image_rect"
    private val KEY_STATE_CROP_RECT = "crop_key_crop_rect"

    override fun setCropRect(cropRect: RectF) {
        super.setCropRect(cropRect)

        mCropRect.set(
            cropRect.left - paddingLeft,
            cropRect.top - paddingTop,
            cropRect.right - paddingRight,
            cropRect.bottom - paddingBottom
        )
    }

    fun setAspect(aspect: Point) {
        this.aspect.set(aspect.x, aspect.y)
        setTargetAspectRatio(aspect.x.toFloat() / aspect.y)
    }

    fun getCropRect() = RectF(mCropRect)
    fun getImageRect() = RectUtils.trapToRect(mCurrentImageCorners)

    /**
     * The scale moves by delta * (maxScale - minScale) / 15000: with minScale 1 and maxScale 4, a
     * delta of 300 adds 0.06, and the sign of delta picks zoomInImage or zoomOutImage.
     */
    fun zoom(delta: Float)
    {
        if (delta > 0) {
            zoomInImage(currentScale + delta * ((maxScale - minScale) / SCALE_WIDGET_SENSITIVITY_COEFFICIENT))
        } else {
            zoomOutImage(currentScale + delta * ((maxScale - minScale) / SCALE_WIDGET_SENSITIVITY_COEFFICIENT))
        }
    }

    /**
     * Dividing by 42 means a delta of 84 turns the image by 2 degrees.
     */
    fun rotateByDelta(delta: Float) {
        postRotate(delta / ROTATE_WIDGET_SENSITIVITY_COEFFICIENT)
    }

    /**
     * These corners are in the drawable's own pixels, before any matrix, so sizeToRect can map
     * them through candidate matrices.
     */
    override fun onImageLaidOut() {
        super.onImageLaidOut()
        val d = drawable ?: return

        val corners: FloatArray = RectUtils.getCornersFromRect(
                RectF(0.0f, 0.0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        )
        mInitialImageCorners = corners
    }

    fun saveTransform(toBundle: Bundle) {
        if (drawable == null) {
            return
        }

        val mapedValues = FloatArray(9)
        mCurrentImageMatrix.getValues(mapedValues)

        toBundle.putFloatArray(KEY_STATE_MATRIX, mapedValues)
        toBundle.putParcelable(KEY_STATE_IMAGE_RECT, getImageRect())
        toBundle.putParcelable(KEY_STATE_CROP_RECT, getCropRect())

        GLog.d("save cropRect " + getCropRect())
        GLog.d("save imageRect " + getImageRect())
    }

    fun restoreTransform(fromBundle: Bundle) {
        val values = fromBundle.getFloatArray(KEY_STATE_MATRIX)
        val oldImageRect = fromBundle.getParcelable<RectF>(KEY_STATE_IMAGE_RECT)
        val oldCropRect = fromBundle.getParcelable<RectF>(KEY_STATE_CROP_RECT)

        // A Bundle missing any entry, such as one that saveTransform skipped for lack of a
        // drawable, leaves the current transform unchanged.
        if (values == null || oldCropRect == null || oldImageRect == null)
            return

        val cropRect = getCropRect()
        val rotationMatrix = Matrix().apply { setValues(values) }

        val oldImageW = oldImageRect.width()
        GLog.d("restore transform, oldImageW = $oldImageW")

        // The matrix starts from identity, so only the saved angle carries over directly; scale
        // and offset are recomputed, and each later step measures the image under the steps
        // already applied.
        val matrix = Matrix()

        val angle = getMatrixAngle(rotationMatrix)
        matrix.postRotate(angle, cropRect.centerX(), cropRect.centerY())
        mTransformImageListener?.f(angle)

        val scale = getRestoreScale(matrix, oldImageRect, oldCropRect)
        matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY())
        mTransformImageListener?.o(scale)

        val translate = getRestoreTranslate(matrix, oldImageRect,
                oldCropRect,
                getMatrixScale(rotationMatrix), cropRect, scale)

        matrix.postTranslate(translate.x, translate.y)
        setImageMatrix(matrix)
    }

    /**
     * Aligns the left and top of the image's box with the crop's, then shifts by the saved crop
     * offset divided by the saved scale and multiplied by the new one: an offset of 300, scales of
     * 2 and 0.25 and a gap of 60 give -37.5 + 60 = 22.5.
     */
    private fun getRestoreTranslate(matrix: Matrix, oldImageRect: RectF, oldCropRect: RectF,
                                    oldScale: Float, cropRect: RectF, newScale: Float): PointF {
        val sizedR = sizeToRect(matrix, mInitialImageCorners)

        val translateX = -((oldCropRect.left - oldImageRect.left) / oldScale * newScale) + (cropRect.left - sizedR.left)
        val translateY = -((oldCropRect.top - oldImageRect.top) / oldScale * newScale) + (cropRect.top - sizedR.top)
        return PointF(translateX, translateY)
    }

    /**
     * Matches the saved ratio of image height to crop height: old heights of 2000 and 1000 with a
     * current crop 500 tall want an image 1000 tall, so a rotated image 4000 tall gives 1 / (4000
     * / 1000) = 0.25.
     */
    private fun getRestoreScale(matrix: Matrix, oldImageRect: RectF, oldCropRect: RectF): Float {
        val sizedR = sizeToRect(matrix, mInitialImageCorners)

        val temp = oldImageRect.height() / oldCropRect.height() * getCropRect().height()
        val scale = sizedR.height() / temp
        return 1f / scale
    }

    private fun sizeToRect(matrix: Matrix, initialImageCorners: FloatArray) : RectF {
        val mappedCorners = FloatArray(8)
        matrix.mapPoints(mappedCorners, initialImageCorners)
        val sizedR = RectUtils.trapToRect(mappedCorners)
        return sizedR
    }
}
