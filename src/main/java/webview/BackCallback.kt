package webview

import android.app.Activity
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback

/**
 * Back on a web page: goes back in the web view's history while it can, else closes the
 * activity (as the app's other web pages do).
 */
class BackCallback(private val webView: WebView, private val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }
}
