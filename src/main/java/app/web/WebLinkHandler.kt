/*
 * Callback that takes a link and an optional title and opens the link in a GmpWebActivity by
 * logging both values and calling setupWebView(false, link, title, false).
 */
package app.web

import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity

class WebLinkHandler(private val activity: GmpWebActivity, private val kind: Int) : (String, String?) -> Unit {
    override fun invoke(link: String, title: String?) {
        // Kind 0 goes to doOnWebPageReceived and any other value goes to doOnWebLinkReceived. Both
        // have the same body, so a change to one does not affect the other kind.
        when (kind) {
            0 -> doOnWebPageReceived(activity, link, title)
            else -> doOnWebLinkReceived(activity, link, title)
        }
    }

    private fun doOnWebPageReceived(activity: GmpWebActivity, link: String, title: String?) {
        app.logging.Forest.debug("title = $title, link = $link")
        activity.setupWebView(false, link, title, false)
    }

    private fun doOnWebLinkReceived(activity: GmpWebActivity, link: String, title: String?) {
        app.logging.Forest.debug("title = $title, link = $link")
        activity.setupWebView(false, link, title, false)
    }
}
