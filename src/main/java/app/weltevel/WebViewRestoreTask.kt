/*
 * Two steps of restoring a WebView's rendered frame for a ChipState. Kind 0 posts a visual-state
 * callback with frameId as its request id, and other kinds force one draw plus an invalidate. Both
 * do nothing unless the owner still has this WebView attached and its restoreGeneration equals
 * frameId.
 */
package app.weltevel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import com.samsung.android.game.gamehome.secret.compose.ChipState
import logging.AppLog

class WebViewRestoreTask(
    val owner: ChipState,
    val webView: WebView,
    val frameId: Long,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Only act while this WebView and this restore request are still the current ones.
                if (owner.attachedWebView === webView && owner.restoreGeneration == frameId) {
                    webView.postVisualStateCallback(frameId, WebViewVisualStateCallback(owner, webView))
                }
            }

            else -> {
                val wv = webView
                // Any failed check, such as zero width, a hidden window or no hardware
                // acceleration, skips both the draw and the invalidate.
                if (owner.attachedWebView === wv && owner.restoreGeneration == frameId &&
                    wv.isAttachedToWindow && wv.isShown &&
                    wv.windowVisibility == View.VISIBLE && wv.isHardwareAccelerated &&
                    wv.width > 0 && wv.height > 0
                ) {
                    // Draw into a 1x1 bitmap to force a frame, then schedule a redraw.
                    val bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    try {
                        wv.draw(Canvas(bmp))
                    } catch (t: RuntimeException) {
                        AppLog.error("[Stella] failed to restore WebView compositor frame", t)
                    } finally {
                        bmp.recycle()
                    }
                    // This still runs after a logged RuntimeException, since the catch block does
                    // not return.
                    wv.postInvalidateOnAnimation()
                }
            }
        }
    }
}
