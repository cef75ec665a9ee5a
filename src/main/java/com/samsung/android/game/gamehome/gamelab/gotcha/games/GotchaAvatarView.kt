/*
 * Draws a coloured circle with a bitmap on top, either filled through a bitmap shader clipped to a
 * smaller circle or, when isCircleImage is false, stretched into a rectangle. Sizes and padding
 * come from attributes, a style or setters. The circle centre's x defaults to half the width at
 * the first changed layout, and its y is always half the height. invalidateDrawData recomputes the
 * destination rectangle and, in circle mode, a center-crop shader matrix, then sets a flag so
 * onDraw rebuilds the shader on its next pass. relativeScreenCenter and setPosition convert
 * between the circle centre and positions obtained from GotchaHelper.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper

open class GotchaAvatarView : View {

    /**
     * Setting null keeps the old bitmapRect, and onDraw then draws only the background circle.
     */
    var image: Bitmap? = null
        set(value) {
            value?.let { bitmapRect.set(0, 0, value.width, value.height) }
            field = value
            invalidateDrawData()
            invalidate()
        }

    private val imageRect = RectF()
    /**
     * Source bounds of the bitmap; they are used only in rectangle mode.
     */
    private val bitmapRect = Rect()
    private val shaderMatrix = Matrix()

    /**
     * Starts true and is set again by each matrix update; the shader itself is rebuilt only inside
     * onDraw.
     */
    private var isNeedToRebuildShader = true
    var isCircleImage = true

    private val imagePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
    }

    private val circleBackgroundPaint = Paint().apply {
        isAntiAlias = true
        color = Color.RED
    }

    private var imageSize = 0f
    private var circleBackgroundSize = 0f
    var avatarPadding = 0f
    /**
     * -1 marks an unset centre, which is replaced by half the width on the first changed layout.
     */
    private var circleCenterXValue = -1f
    val customAvatarSize: Float
    val defaultAvatarSize: Float

    private val imageRadius: Float
        get() = imageSize * 0.5f

    val circleBackgroundRadius: Float
        get() = circleBackgroundSize * 0.5f

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.GotchaAvatarView,
            defStyleAttr,
            defStyleRes
        )
        // These fallbacks are raw pixel values; they are not scaled for density.
        imageSize = a.getDimension(
            R.styleable.GotchaAvatarView_lab_gotcha_avatar_view_image_size,
            150f
        )
        circleBackgroundSize = a.getDimension(
            R.styleable.GotchaAvatarView_lab_gotcha_avatar_view_circle_bg_size,
            180f
        )
        avatarPadding = a.getDimension(
            R.styleable.GotchaAvatarView_lab_gotcha_avatar_view_padding,
            0f
        )
        circleCenterXValue = a.getDimension(
            R.styleable.GotchaAvatarView_lab_gotcha_avatar_view_circle_center_x,
            -1f
        )
        a.recycle()
        // The two preset image sizes that applyDefaultImageSize chooses between.
        customAvatarSize = GotchaHelper.resDim(this, R.dimen.lab_finger_view_avatar_size_def)
        defaultAvatarSize = GotchaHelper.resDim(this, R.dimen.lab_finger_view_avatar_animal_size_def)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context) : this(context, null)

    override fun onDraw(canvas: Canvas) {
        drawCircleBackground(canvas)
        drawImage(canvas)
    }

    private fun drawCircleBackground(canvas: Canvas) {
        canvas.drawCircle(circleCenterX, circleCenterY, circleBackgroundRadius, circleBackgroundPaint)
    }

    fun setCircleCenterX(@FloatRange(from = 0.0) centerX: Float) {
        circleCenterXValue = centerX
        invalidateDrawData()
        invalidate()
    }

    internal open val circleCenterX: Float
        get() = circleCenterXValue

    internal open val circleCenterY: Float
        get() = height * 0.5f

    private fun drawImage(canvas: Canvas) {
        image?.let { bitmap ->
            if (!isCircleImage) {
                // Mapping bitmapRect onto imageRect scales the whole bitmap to the rectangle
                // without keeping its aspect ratio.
                canvas.drawBitmap(bitmap, bitmapRect, imageRect, null)
                return
            }
            if (isNeedToRebuildShader) {
                isNeedToRebuildShader = false
                imagePaint.shader = BitmapShader(
                    bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                ).also { it.setLocalMatrix(shaderMatrix) }
            }
            // The clipping circle uses the unpadded imageRadius, while the shader matrix maps the
            // bitmap onto the padded imageRect.
            canvas.drawCircle(circleCenterX, circleCenterY, imageRadius, imagePaint)
        }
    }

    /**
     * Must run again after the centre, the image or the layout changes, because the rectangle and
     * the matrix are cached.
     */
    internal open fun invalidateDrawData() {
        updateImageRect()
        if (isCircleImage) {
            updateShaderMatrix()
        }
    }

    private fun updateImageRect() {
        val padding = avatarPadding
        val paddingDoubled = padding * 2

        // Example: centre (100, 90), size 150 and padding 10 give left 35, top 25, right 165 and
        // bottom 155, a 130-pixel square around the centre.
        val left = circleCenterX - (imageRadius - padding)
        val top = circleCenterY - (imageRadius - padding)
        val right = left + imageSize - paddingDoubled
        val bottom = top + imageSize - paddingDoubled

        imageRect.set(left, top, right, bottom)
    }

    private fun updateShaderMatrix() {
        image?.run {
            shaderMatrix.set(null)

            val bitmapHeight = height
            val bitmapWidth = width

            // The cross-multiplied test picks the axis to fit, and the other axis is shifted by
            // half its overflow. A 200x100 bitmap into a 130x130 rect gives 26000 > 13000, so
            // scale = 1.3, dx = (130 - 260) / 2 = -65 and dy = 0.
            var dx = 0f
            var dy = 0f
            // center-crop the bitmap into the image rect
            val scale = if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
                (imageRect.height() / bitmapHeight.toFloat())
                    .also { dx = (imageRect.width() - bitmapWidth * it) * 0.5f }
            } else {
                (imageRect.width() / bitmapWidth.toFloat())
                    .also { dy = (imageRect.height() - bitmapHeight * it) * 0.5f }
            }

            shaderMatrix.setScale(scale, scale)
            // The offsets pass through +0.5 and toInt, so -65 becomes -64; adding imageRect.left
            // of 35 gives an x translation of -29.
            shaderMatrix.postTranslate(
                (dx + 0.5f).toInt() + imageRect.left,
                (dy + 0.5f).toInt() + imageRect.top
            )

            isNeedToRebuildShader = true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // invalidateProperties runs first because the rectangle depends on the resolved centre x.
        if (changed) {
            invalidateProperties()
            invalidateDrawData()
        }
    }

    private fun invalidateProperties() {
        if (circleCenterXValue == -1f) {
            // An explicit centre, whether from the attribute or from setCircleCenterX, is never
            // overwritten here.
            circleCenterXValue = width * 0.5f
        }
    }

    /**
     * Only redraws: imageRect and the shader matrix keep their old values until invalidateDrawData
     * runs next, although the clipping circle takes the new radius at once.
     */
    fun setImageSize(@FloatRange(from = 0.0) imageSize: Float) {
        this.imageSize = imageSize
        invalidate()
    }

    fun setCircleBackgroundSize(@FloatRange(from = 0.0) circleSize: Float) {
        circleBackgroundSize = circleSize
        invalidate()
    }

    /**
     * Does not call super, so the view's own background is untouched; only the circle is
     * recoloured, and backgroundColor reads that colour back.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        circleBackgroundPaint.color = color
        invalidate()
    }

    val backgroundColor: Int get() {
        return circleBackgroundPaint.color
    }

    fun applyDefaultImageSize(defaultImage: Boolean) {
        if (defaultImage) {
            setImageSize(defaultAvatarSize)
        } else {
            setImageSize(customAvatarSize)
        }
    }

    fun applyDefaultAvatarImage(defaultImage: Boolean = true) {
        // A default image is drawn as a plain rectangle and a custom one is clipped to a circle;
        // nothing is redrawn or recomputed here.
        isCircleImage = !defaultImage
    }

    val relativeScreenCenter: Point get() {
        // Example: a position of (100, 50) with the centre at (90, 90) gives (190, 140).
        val position = GotchaHelper.getRelativeScreenPosition(this)
        return Point(
            (position.x + circleCenterX).toInt(),
            (position.y + circleCenterY).toInt()
        )
    }

    /**
     * The inverse of relativeScreenCenter, measured against the parent: target (500, 300), parent
     * at (100, 50) and centre (90, 90) give a translation of (310, 160). Nothing happens when the
     * parent is not a View.
     */
    fun setPosition(relativeCenterX: Int, relativeCenterY: Int) {
        (parent as? View)?.let { parentView ->
            val parentPosition = GotchaHelper.getRelativeScreenPosition(parentView)
            translationX = relativeCenterX - parentPosition.x - circleCenterX
            translationY = relativeCenterY - parentPosition.y - circleCenterY
        }
    }

    /**
     * Values absent from the style keep their current ones; a new padding takes effect only when
     * invalidateDrawData next runs.
     */
    open fun setStyle(style: Int) {
        val a = context.obtainStyledAttributes(
            style,
            R.styleable.GotchaAvatarView
        )

        // set avatar image size
        setImageSize(
            a.getDimension(
                R.styleable.GotchaAvatarView_lab_gotcha_avatar_view_image_size,
                imageSize
            )
        )

        // set circle background size
        setCircleBackgroundSize(
            a.getDimension(
                R.styleable.GotchaAvatarView_lab_gotcha_avatar_view_circle_bg_size,
                circleBackgroundSize
            )
        )

        // set avatar padding
        avatarPadding = a.getDimension(
            R.styleable.GotchaAvatarView_lab_gotcha_avatar_view_padding,
            avatarPadding
        )

        a.recycle()
        invalidate()
    }
}
