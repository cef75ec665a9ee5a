/*
 * Tracks whether the current main-frame load failed. When a page finishes, it hands the holder's
 * pending pageFinishedCallback the page title, or null after an error, then clears the callback so
 * it fires once.
 */
package app.bookmark3

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.support.SwitchRunnable
import app.web.WebViewHolder

class PageLoadClient(val viewHolder: WebViewHolder) : WebViewClient() {
    var hasError = false

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val holder = viewHolder
        (holder.pageFinishedCallback as SwitchRunnable?)?.invoke(if (!hasError) view.title else null);
        holder.pageFinishedCallback = null;
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Reset on every load so an earlier failure does not null the next title.
        hasError = false
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Subresource errors are ignored; a null request counts as a main-frame failure.
        if (request != null && !request.isForMainFrame) {
            return
        }
        hasError = true
    }
}
