/*
 * Drives a WebView that shows a notice page and reports its progress through statusHandler as
 * Loading, Loaded or Error. The view stays hidden until a page finishes without a main-frame
 * error, and then its body text and link colors are restyled with two javascript: URLs. Every
 * navigation request is handed to urlHandler, and the WebView never follows a link itself. Both
 * handlers are read through State at each callback, so the latest lambdas are used. loadFailed is
 * shared between the error, start and finish callbacks.
 */
package app.notice

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.notice.compose.NoticeWebStatus
import com.samsung.android.game.gamehome.utility.BookmarkNavigation

class NoticeWebViewClient(
    private val statusHandler: State<(NoticeWebStatus) -> Unit>,
    private val urlHandler: State<(Uri) -> Unit>,
) : WebViewClient() {

    /**
     * Set by a main-frame error and cleared when a new non-blank page starts. onPageFinished
     * checks it so that a finish following an error neither shows the view nor reports Loaded.
     */
    private var loadFailed = false
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Loads of about:blank leave the flag, the visibility and the reported status untouched.
        if (url != "about:blank") {
            loadFailed = false
            view?.visibility = View.GONE
            statusHandler.value(NoticeWebStatus.Loading)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url != "about:blank" && !loadFailed) {
            view?.visibility = View.VISIBLE
            statusHandler.value(NoticeWebStatus.Loaded)
            // JavaScript is enabled here, just before the two javascript: URLs below are loaded
            // into the page.
            view?.settings?.javaScriptEnabled = true
            view?.context?.let {
                // Sets the page body's CSS text color to the hex value of
                // announcement_description_color.
                view.loadUrl(
                    String.format(
                        "javascript:document.body.style.setProperty(\"color\", \"%s\");",
                        BookmarkNavigation.getColorHex(it, R.color.announcement_description_color),
                    )
                )
                // Runs an inline function that loops over every anchor element in the body and
                // colors those with a non-empty href using announcement_link_text_color. Each %n
                // in the format string becomes a line separator.
                view.loadUrl(
                    String.format(
                        "javascript:(%n\tfunction() {%n\t\tvar textColor = '%s';%n\t\tvar links = document.body.getElementsByTagName(\"a\"); %n\t\tfor(var i=0; i<links.length; i++)  {%n\t\t\tif(links[i].href)%n\t\t\t{%n\t\t\t\tlinks[i].style.color = textColor;%n\t\t\t}%n\t\t}%n\t}%n)()",
                        BookmarkNavigation.getColorHex(
                            it, R.color.announcement_link_text_color
                        )
                    )
                )
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        request?.let {
            urlHandler.value.invoke(it.getUrl())
        }
        // Returning true stops the WebView from navigating on its own, so every link goes only to
        // urlHandler. A null request is dropped, but it is still blocked.
        return true
    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // Errors for subresources such as images return early and change nothing. A null request
        // is treated like a main-frame failure.
        if (request != null) {
            if (!request.isForMainFrame) {
                return
            }
        }
        loadFailed = true
        // Loading is stopped and the view is hidden before Error is reported, so no partial page
        // stays visible.
        view?.run {
            stopLoading()
            visibility = View.GONE
        }
        statusHandler.value(NoticeWebStatus.Error)
    }
}
