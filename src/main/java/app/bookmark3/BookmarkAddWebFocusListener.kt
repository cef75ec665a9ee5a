/*
 * Handles focus changes for several unrelated views, choosing by the type number which class the
 * target is cast to; a target of the wrong class throws ClassCastException. Type 0 starts loading
 * a page title when the address field loses focus and the name is still blank, and hands the
 * result to view model callback 12. Type 1 logs a search event when the add-app field gains focus.
 * Type 2 toggles a SearchView child and forwards the event, and types 3 and above refresh
 * swipe-timer state.
 */
package app.bookmark3

import android.util.Patterns
import android.webkit.WebView
import app.analytics.events.AddGameEvents
import app.support.SwitchRunnable
import app.util8.NetworkHelper
import app.util8.UriUtils
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment
import textfield.SwipeTimerController
import textfield.SwipeTimerState
import views.ViewUtils

class BookmarkAddWebFocusListener(
    private val target: Any,
    private val type: Int,
) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                // BookmarkAddWebFragment
                val fragment = target as BookmarkAddWebFragment
                // Only losing focus matters here, so gaining focus returns at once.
                if (hasFocus) return
                val url = fragment.viewModel.url
                // Nothing is fetched without an address, or when the user already has a title, so
                // a typed name is never overwritten.
                if (url.isBlank() || !fragment.viewModel.title.isBlank()) return
                // Clearing the name field's focus and blanking its hint leave room for the
                // progress bar while loading.
                fragment.binding.inputFieldName.clearFocus()
                // Shown while the title loads. The observer's mode 5 hides it again.
                ViewUtils.showView(fragment.binding.progressBarName.root)
                fragment.binding.inputFieldName.setHint("")
                val viewModel = fragment.viewModel
                // Prepares the address for the URL check and for loading, for example by adding a
                // scheme where one is missing.
                val normalizedUrl = UriUtils.ensureSchemeString(url)
                val titleLoader = viewModel.titleLoader
                // The same callback serves both branches, so the view model gets a result either
                // way: null when nothing is loaded.
                val onTitleLoaded = SwitchRunnable(viewModel, 12)
                val webView = titleLoader.webView as WebView
                val matches = Patterns.WEB_URL.matcher(normalizedUrl).matches()
                val context = webView.context
                // Load the page only for a valid URL while online; otherwise report no title
                if (!(matches and NetworkHelper.isNetworkAvailable(context))) {
                    onTitleLoaded.invoke(null)
                } else {
                    // The callback is attached before loading starts, so the client can deliver
                    // the title for this load.
                    titleLoader.onLoaded = onTitleLoaded
                    // Any earlier title load is stopped first, so a slow old page cannot report
                    // into this new request.
                    webView.stopLoading()
                    webView.setWebViewClient(titleLoader.webViewClient as BookmarkWebViewClient)
                    webView.loadUrl(normalizedUrl)
                }
            }
            1 -> {
                // LibraryAddAppFragment
                val fragment = target as LibraryAddAppFragment
                if (hasFocus) {
                    val bigData = fragment.bigDataTracker
                    bigData.logEventWithoutDetail(AddGameEvents.search)
                }
            }
            2 -> {
                // SearchView
                val searchView = target as androidx.appcompat.widget.SearchView
                // The child is only changed when d0 is set; the forwarding below happens in every
                // case.
                if (searchView.d0) {
                    val textEmpty = android.text.TextUtils.getTrimmedLength(searchView.p.getText()) == 0
                    when {
                        // GONE whenever the view is focused or the trimmed text of p is non-empty;
                        // VISIBLE only when it is unfocused and empty.
                        hasFocus || !textEmpty -> {
                            searchView.B(android.view.View.GONE)
                        }
                        else -> {
                            searchView.B(android.view.View.VISIBLE)
                        }
                    }
                }
                // Forwards the event with the SearchView, not v, as its source.
                searchView.o0?.onFocusChange(searchView, hasFocus)
            }
            3 -> {
                // SwipeTimerController
                val controller = target as SwipeTimerController
                // Reapplies the controller's current state on every focus change, whichever way
                // focus moved.
                controller.update(controller.current())
            }
            else -> {
                // SwipeTimerState
                val state = target as SwipeTimerState
                state.focused = hasFocus
                state.refresh()
                // Losing focus also stops the timer and clears active; gaining focus leaves both
                // as they are.
                if (!hasFocus) {
                    state.setRunning(false)
                    state.active = false
                }
            }
        }
    }
}
