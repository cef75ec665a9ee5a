/*
 * Backs a screen that adds or edits a web page bookmark: url and title are held in live data,
 * merged into one pair stream and checked before saving. A save adds a scheme to the address, then
 * either reports to a BookmarkAddWebEditAction with null right away or loads the page in a WebView
 * whose chrome client hands the received icon to that same action. The WebView is created with the
 * view model and destroyed when the view model is cleared.
 */
package app.bookmark3

import android.app.Application
import android.graphics.Bitmap
import android.util.Patterns
import android.webkit.WebView
import app.init.BridgeWebViewClient
import app.lifecycle.StateLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import app.util8.NetworkHelper
import app.util8.TestUtils
import app.util8.UriUtils
import app.web.WebViewHolder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebEditAction
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.AddOrUpdateBookmarkUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarkByIdUseCase
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class AddWebPageViewModel(
    application: Application,
    val bigDataTracker: BigDataLogger,
    val bookmarkAddUseCase: AddOrUpdateBookmarkUseCase,
    val bookmarkUpdateUseCase: GetBookmarkByIdUseCase,
) : AndroidViewModel(application) {

    /**
     * The chrome delegate gets this holder as owner and type 0, which routes onReceivedIcon to the
     * holder's iconCallback.
     */
    val bridge = WebViewHolder().apply {
        webView = WebView(application)
        pageLoadClient = PageLoadClient(this)
        bridgeClient = BridgeWebViewClient(this, 1)
        chromeDelegate = WebChromeDelegate(this, 0)
    }

    val url = StateLiveData<String>()
    val title = StateLiveData<String>()

    // Sources are registered once, when the view model is created.
    val input = MediatorLiveData<Pair<String?, String?>>().apply {
        addDependency(url)
        addDependency(title)

        // Each source pairs its new value with the other field's current value, so a change to
        // either one emits the latest url and title together.
        addSource(url) {
            setState(Pair(it, title.value))
        }
        addSource(title) {
            setState(Pair(url.value, it))
        }
    }

    val icon = StateLiveData<Bitmap>()
    var isLoading = false

    var isEditMode = false
    var lastRequestTime = 0L

    var lastUrl: String = ""
    var lastTitle: String = ""

    fun getTitle() = title.value ?: ""
    fun getUrl() = url.value ?: ""

    /**
     * In edit mode the input counts only when something changed: if url and title equal lastUrl
     * and lastTitle, this returns false even though neither is blank.
     */
    fun isValidInput(url: String, title: String): Boolean {
        val edited = isEditMode && (url != lastUrl || title != lastTitle)
        return !url.isBlank() && !title.isBlank() && (!isEditMode || edited)
    }

    fun saveBookmark() {
        // Toasts cover only blank fields, so an unchanged edit fails validation with no message.
        if (!isValidInput(getUrl(), getTitle())) {
            if (getUrl().isBlank()) {
                TestUtils.showToast(
                    context,
                    R.string.bookmark_web_page_toast_enter_address
                )
            } else if (getTitle().isBlank()) {
                TestUtils.showToast(
                    context,
                    R.string.bookmark_common_toast_enter_title
                )
            }
            return
        }


        val url = UriUtils.ensureSchemeString(getUrl())
        val stage = BookmarkAddWebEditAction(this)

        val holder = bridge
        val webView = holder.webView!!

        // `or` evaluates both checks; a malformed URL or no network skips loading and calls the
        // action with null at once.
        if (!Patterns.WEB_URL.matcher(url).matches() or
            !NetworkHelper.isNetworkConnected(webView.context)
        ) {
            stage.invoke(null)
            return
        }

        // Set before loadUrl so the icon from this load reaches the action; the delegate clears it
        // after one use.
        holder.iconCallback = stage
        webView.stopLoading()
        webView.webViewClient = holder.bridgeClient
        webView.webChromeClient = holder.chromeDelegate
        webView.loadUrl(url)
    }

    override fun onCleared() {
        // The WebView made at construction is destroyed before the base cleanup runs.
        bridge.webView?.destroy()
        super.onCleared()
    }
}
