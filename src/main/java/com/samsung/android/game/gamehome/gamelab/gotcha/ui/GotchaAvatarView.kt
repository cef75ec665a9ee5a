/*
 * Draws an avatar as a filled background circle with a bitmap on top. The bitmap is either clipped
 * to a circle through a BitmapShader or drawn as a plain rectangle into dstRect. Sizes come from
 * XML attributes in init or from a style later. Each setter stores its value, reruns
 * updateImageLayout (dstRect first, then the shader matrix in circle mode) and invalidates.
 * drawImage rebuilds the shader lazily whenever updateShaderMatrix has set needsShader. The circle
 * center is the view's middle unless overridden, and setScreenPosition uses translation to put
 * that center on a given screen point.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

import com.samsung.android.game.gamehome.gamelab.DimenRes
import com.samsung.android.game.gamehome.gamelab.GamelabColorRes
import com.samsung.android.game.gamehome.gamelab.GamelabStyleableRes
import com.samsung.android.game.gamehome.gamelab.utility.LabUtility

/**
 * Avatar image view class.
 * Supporting circle avatar image, position shifting and padding managements.
 */
open class GotchaAvatarView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * In circle mode this paint carries the BitmapShader, and bitmap filtering smooths the
     * scaling.
     */
    private val imagePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
    }

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(GamelabColorRes.gotcha_game_empty_user_avatar_color)
    }

    private var imageSize: Float
    private var circleBackgroundSize: Float
    var avatarPadding: Float

    /**
     * A negative value means no override. The init default is -1f.
     */
    private var circleCenterXOverride: Float

    var image: Bitmap? = null
        set(value) {
            value?.run {
                // srcRect always spans the whole bitmap, which the plain-rectangle draw path uses.
                srcRect.set(0, 0, width, height)
            }

            field = value
            // This recomputes dstRect and, in circle mode, the shader matrix. That sets
            // needsShader, so the next draw builds a shader from the new bitmap.
            updateImageLayout()
            invalidate()
        }

    private val dstRect = RectF()
    private val srcRect = Rect()
    private val shaderMatrix = Matrix()
    /**
     * Cleared once drawImage builds the shader. updateShaderMatrix sets it again so that the
     * shader is recreated with the new matrix and bitmap.
     */
    private var needsShader = true
    var circleImage = true

    private val imageRadius: Float
        get() = imageSize * 0.5f

    val circleBackgroundRadius: Float
        get() = circleBackgroundSize * 0.5f

    /**
     * For example, with width 200 and no override, the center x is 100.
     */
    internal open val circleCenterX: Float
        get() = if (circleCenterXOverride >= 0f) {
            circleCenterXOverride
        } else {
            // -1f is the default value
            width * 0.5f
        }

    internal open val circleCenterY: Float
        get() = height * 0.5f

    val backgroundColor: Int
        get() = backgroundPaint.color

    /**
     * Get center position of the avatar circle, considering this view's screen location.
     */
    val relativeScreenCenter: Point
        get() {
            // The view's top-left screen point is offset by the circle center.
            val relativeViewPoint = LabUtility.getScreenxy(this)
            return Point(
                (relativeViewPoint.x + circleCenterX).toInt(),
                (relativeViewPoint.y + circleCenterY).toInt(),
            )
        }

    val customAvatarSize = LabUtility.getDimension(this, DimenRes.lab_finger_view_avatar_size_def)
    val defaultAvatarSize = LabUtility.getDimension(this, DimenRes.lab_finger_view_avatar_animal_size_def)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * The attributes fill the four sizes (defaults 150, 180, 0 and -1 px). The TypedArray must be
     * recycled after reading.
     */
    init {
        context.obtainStyledAttributes(
            attrs, GamelabStyleableRes.GotchaAvatarView, defStyleAttr, defStyleRes
        ).run {
            imageSize = getDimension(
                GamelabStyleableRes.GotchaAvatarView_lab_gotcha_avatar_view_image_size, 150f
            )
            circleBackgroundSize = getDimension(
                GamelabStyleableRes.GotchaAvatarView_lab_gotcha_avatar_view_circle_bg_size, 180f
            )
            avatarPadding = getDimension(
                GamelabStyleableRes.GotchaAvatarView_lab_gotcha_avatar_view_padding, 0f
            )
            circleCenterXOverride = getDimension(
                GamelabStyleableRes.GotchaAvatarView_lab_gotcha_avatar_view_circle_center_x, -1f
            )
            recycle()
        }
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawCircle(
            circleCenterX, circleCenterY, circleBackgroundRadius, backgroundPaint
        )
    }

    private fun drawImage(canvas: Canvas) {
        // Without a bitmap only the background circle is drawn.
        val img = image ?: return

        if (circleImage) {
            // The shader is built once per matrix update rather than on every frame.
            if (needsShader) {
                needsShader = false
                imagePaint.shader = BitmapShader(
                    img, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
                ).apply {
                    setLocalMatrix(shaderMatrix)
                }
            }

            canvas.drawCircle(
                circleCenterX, circleCenterY, imageRadius, imagePaint
            )
        } else {
            // In plain mode the whole bitmap is stretched into dstRect with no paint.
            canvas.drawBitmap(img, srcRect, dstRect, null)
        }
    }

    private fun updateDestRect() {
        // The image is inset by the padding on every side and stays centered. For example, with
        // center 100, size 150 and padding 10: dx = 100 - 65 = 35, giving a rect from 35 to 165
        // that is 130 wide.
        val dx = circleCenterX - (0.5f * imageSize - avatarPadding)
        val dy = circleCenterY - (0.5f * imageSize - avatarPadding)
        val d = (avatarPadding * 2)
        dstRect.set(dx, dy, dx + imageSize - d, dy + imageSize - d)
    }

    private fun updateShaderMatrix() {
        val img = image ?: return
        shaderMatrix.set(null)

        val scale: Float
        var dx = 0f
        var dy = 0f

        // This compares aspect ratios to center-crop the bitmap. For example, with dst 130x130 and
        // bitmap 200x100: 16900*200/130 > ..., so the scale is 1.3 and dx = (130 - 260)/2 = -65,
        // which crops equally from the left and right.
        if (dstRect.height() * img.width.toFloat() > dstRect.width() * img.height.toFloat()) {
            scale = dstRect.height() / img.height.toFloat()
            dx = (dstRect.width() - img.width * scale) * 0.5f
        } else {
            scale = dstRect.width() / img.width.toFloat()
            dy = (dstRect.height() - img.height * scale) * 0.5f
        }

        shaderMatrix.setScale(scale, scale)
        // The crop offset is rounded to a whole pixel and then moved into dstRect's position.
        shaderMatrix.postTranslate(
            (dx + 0.5f).toInt() + dstRect.left, (dy + 0.5f).toInt() + dstRect.top
        )

        needsShader = true
    }

    /**
     * Switch between the default avatar image (drawn as is) and the circle-clipped image.
     */
    fun applyDefaultAvatarImage(isDefault: Boolean = true) {
        // The default avatar is drawn unclipped, so circle mode is turned off.
        circleImage = !isDefault
        updateImageLayout()
        invalidate()
    }

    /**
     * Set bitmap image size to given size.
     * @param isDefaultSize
     * - **true**: default avatar size.
     * - **false**: custom avatar size.
     */
    fun setAvatarSize(isDefaultSize: Boolean) {
        if (isDefaultSize) {
            setImageSize(defaultAvatarSize)
        } else {
            setImageSize(customAvatarSize)
        }
    }

    /**
     * Update destination rect and optionally shader matrix.
     */
    open fun updateImageLayout() {
        // dstRect must be updated first because the shader matrix is derived from it.
        updateDestRect()

        if (circleImage) {
            updateShaderMatrix()
        }
    }

    /**
     * Set avatar view's center position to given position.
     */
    fun setScreenPosition(x: Int, y: Int) {
        // If the parent is not a View, the view is not moved. For example, with target x 500,
        // parent screen x 100 and circle center x 90, translationX becomes 310.
        val relativeViewPoint = (parent as? View)?.let { LabUtility.getScreenxy(it) } ?: return
        translationX = x - relativeViewPoint.x - circleCenterX
        translationY = y - relativeViewPoint.y - circleCenterY
    }

    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawImage(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // This runs only when the bounds change, since the circle center depends on width and
        // height.
        if (changed) {
            updateImageLayout()
        }
    }

    /**
     * Only the circle fill changes here; the View's own background is left untouched.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    /**
     * The background size does not affect the image rect, so no layout update is needed.
     */
    fun setCircleBackgroundSize(sizeInPx: Float) {
        circleBackgroundSize = sizeInPx
        invalidate()
    }

    fun setCircleCenterX(xInPx: Float) {
        circleCenterXOverride = xInPx
        updateImageLayout()
        invalidate()
    }

    fun setImageSize(sizeInPx: Float) {
        imageSize = sizeInPx
        updateImageLayout()
        invalidate()
    }

    /**
     * Load GotchaAvatarView style.
     */
    open fun setStyle(styleRes: Int) {
        // The current values serve as defaults, so attributes missing from the style keep the
        // existing settings.
        context.obtainStyledAttributes(
            styleRes, GamelabStyleableRes.GotchaAvatarView
        ).run {
            setImageSize(
                getDimension(
                    GamelabStyleableRes.GotchaAvatarView_lab_gotcha_avatar_view_image_size,
                    imageSize
                )
            )
            setCircleBackgroundSize(
                getDimension(
                    GamelabStyleableRes.GotchaAvatarView_lab_gotcha_avatar_view_circle_bg_size,
                    circleBackgroundSize
                )
            )
            // Padding is assigned directly without a setter, so the next line must reapply the
            // layout for it to take effect.
            avatarPadding = getDimension(
                GamelabStyleableRes.GotchaAvatarView_lab_gotcha_avatar_view_padding, avatarPadding
            )
            updateImageLayout()
            recycle()
        }
        invalidate()
    }
}
