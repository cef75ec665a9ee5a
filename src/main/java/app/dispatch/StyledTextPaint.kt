package app.dispatch

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.h_2
import colors.ColorUtils
import androidx.compose.ui.graphics.drawscope.DrawStyle
import drawscope.FillStyle
import drawscope.StrokeStyle
import geometry.ShaderKey
import androidx.compose.ui.graphics.Brush
import graphics.Color
import graphics.PaintDelegate
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import graphics.SolidBrush
import state.ShaderState
import androidx.compose.ui.text.style.TextDecoration
/**
 * A wrapper class of TextPaint to store and render Compose styles.
 */
class StyledTextPaint(
  flags: Int,
) : TextPaint(flags) {

  /**
   * Indicates a delegate to render and update current Paint.
   * The delegate is created on first use.
   */
  @JvmField
  var paintDelegate: PaintDelegate? = null

  /**
   * The TextDecoration to decorate further with paints.
   */
  @JvmField
  var textDecoration: TextDecoration? = null

  /**
   * Blend mode of the paint, referenced to [PaintDelegate.setBlendMode]
   */
  @JvmField
  var blendMode: Int = 0

  /**
   * A shadow attributes attached to the paint.
   */
  @JvmField
  var shadow: Shadow? = null

  /**
   * Color of the paint to be rendered.
   */
  @JvmField
  var color: Color? = null

  /**
   * A Brush to be rendered as shader paint.
   */
  @JvmField
  var brush: Brush? = null

  /**
   * State holder of the shader to be rendered.
   * The holder value Shader is updated by [setBrush].
   */
  @JvmField
  var shaderState: ShaderState? = null

  /**
   * Key of current shader state which specifies the element size, to check if needs to update shader.
   */
  @JvmField
  var shaderKey: ShaderKey? = null

  /**
   * Current paint stroke style.
   */
  @JvmField
  var drawStyle: DrawStyle? = null

  /**
   * Returns the PaintDelegate of this paint, creating it on first use.
   */
  fun getPaintDelegate(): PaintDelegate {
    // Cached after the first call, so every later call returns the same delegate bound to this
    // paint.
    var paint = paintDelegate
    if (paint == null) {
      paint = PaintDelegate(this)
      paintDelegate = paint
    }
    return paint
  }

  /**
   * Updates current Blend mode.
   * Referenced to [PaintDelegate.setBlendMode].
   *
   * @param value a [Int] value of the blend mode.
   */
  fun setBlendMode(value: Int) {
    // Ignore if value not changed.
    if (value == blendMode) return

    // The delegate is updated before the field, so the early return above only skips values that
    // were already applied.
    getPaintDelegate().setBlendMode(value)

    blendMode = value
  }

  /**
   * Sets the [Brush] to the current.
   * Creates a shader state if the brush is a ShaderBrush.
   *
   * @param brush a [Brush] to be rendered.
   * @param size size of the brush to be rendered, for ShaderBrush.
   * @param alpha alpha applied to the brush.
   */
  fun setBrush(
    brush: Brush?,
    size: Long,
    alpha: Float,
  ) {
    // Reset the shader if the brush is null.
    if (brush == null) {
      // All three shader fields are cleared together so that a later ShaderBrush is always rebuilt
      // rather than matched against a stale brush or key.
      this.shaderState = null
      this.brush = null
      shaderKey = null
      setShader(null)
      return
    }

    // Branch the brush to SolidBrush and ShaderBrush.
    when (brush) {
      is SolidBrush -> setPaintColor(ColorUtils.applyAlpha(brush.color, alpha))
      is ShaderBrush -> {
        // Ignore if the brush and key is the same.
        if (this.brush != brush || shaderKey?.let { ShaderKey.areEqual(it.packedValue, size) } != true) {
          // The shader can't be created while the size is unspecified.
          if (size != 9205357640488583168L) {
            // Brush and key are stored only for a specified size; otherwise the previous shader
            // state is kept and reapplied below.
            this.brush = brush
            this.shaderKey = ShaderKey(size)
            // Derive the shader from the brush and size.
            this.shaderState = h_2.c { brush.createShader(size) }
          }
        }
        // Apply the shader and drop the solid color.
        getPaintDelegate().setShader(shaderState?.value as Shader?)
        // Clearing the color makes a later setPaintColor with the previous color take effect
        // instead of being skipped as unchanged.
        color = null
        // For a ShaderBrush, alpha goes on the paint itself; for a SolidBrush it is folded into
        // the color instead.
        TextPaintHelper.setAlpha(this, alpha)
      }
    }
  }

  /**
   * Updates the paint color with a converted ARGB value.
   * Solid style is drawn by [setColor] without PaintDelegate's method call.
   *
   * @param value packed value of the color.
   */
  fun setPaintColor(value: Long) {
    val current = color
    // Ignore if the color is the same.
    if ((current == null || !Color.areEqual(current.value, value)) && value != 16L) {
      // Switching to a solid color also drops the shader state, so the next ShaderBrush is rebuilt
      // rather than reused.
      color = Color(value).also { setColor(Brush.toArgb(value)) }

      // Set as Solid brush.
      brush = null
      shaderState = null
      shaderKey = null
      setShader(null)
    }
  }

  /**
   * A null style changes nothing. FillStyle only sets the style and leaves stroke width, miter,
   * join and cap from any earlier StrokeStyle.
   */
  fun setDrawStyle(value: DrawStyle?) {
    // Ignore if the style is same.
    if (value == null || drawStyle == value) return

    // Determine the value to be set as new style.
    drawStyle = value

    // Apply with the proper styles.
    when (value) {
      FillStyle -> {
        style = Paint.Style.FILL
      }
      is StrokeStyle -> {
        getPaintDelegate().setStyle(1)
        // Update with the stroke value.
        getPaintDelegate().paint.setStrokeWidth(value.width)
        getPaintDelegate().paint.setStrokeMiter(value.miter)
        getPaintDelegate().setStrokeJoin(value.join)
        getPaintDelegate().setStrokeCap(value.cap)
        // Any earlier path effect is removed whenever a stroke style is applied.
        getPaintDelegate().paint.setPathEffect(null)
      }
    }
  }

  fun setShadow(value: Shadow?) {
    // A null value keeps the current shadow.
    if (value == null || shadow == value) return

    shadow = value

    // If shadow is invisible, remove the shadow layer.
    if (value == Shadow.None) {
      clearShadowLayer()
      return
    }

    // Get shadow properties from current value.
    val blurRadius = value.blurRadius
    // The offset packs two float bit patterns, X in the high 32 bits and Y in the low 32. For
    // example, X = 2f and Y = 1f give 0x400000003F800000.
    val offsetX = Float.fromBits((value.offset shr 32).toInt())
    val offsetY = Float.fromBits((value.offset and 0xffffffffL).toInt())

    // Use the smallest positive radius instead of zero.
    val fixedRadius = if (blurRadius == 0f) Float.MIN_VALUE else blurRadius

    // Convert the color to ARGB for the shadow layer.
    setShadowLayer(fixedRadius, offsetX, offsetY, Brush.toArgb(value.color))
  }

  fun setTextDecoration(value: TextDecoration?) {
    if (value == null || textDecoration == value) return

    textDecoration = value

    // Bit 1 underlines, bit 2 strikes through.
    val mask = value.mask
    // (mask or 1) == mask holds only when bit 1 is set. Mask 3 sets both flags, and mask 2 sets
    // only strike-through.
    isUnderlineText = (mask or 1) == mask
    isStrikeThruText = (mask or 2) == mask
  }
}
