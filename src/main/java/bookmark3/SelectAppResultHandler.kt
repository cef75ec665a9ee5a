/*
 * Serves two screens, and the constructor used decides which callback may be called. Built with a
 * fragment and activity, it reads a typed or spoken search result, passes the query to the
 * fragment's view model and hides the keyboard. Built with an app bar and toolbar layout, it turns
 * window insets into margins and adds the top inset to the app bar's collapsed height and the
 * toolbar's top padding.
 */
package bookmark3

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment
import app.logging.Forest

class SelectAppResultHandler : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    /**
     * target and host hold different types per constructor; each callback casts them and throws
     * ClassCastException if the other constructor built this object.
     */
    val useTextQuery: Boolean; val target: Any; val host: KeyEvent.Callback

    constructor(appBar: AppBarLayout, toolbarLayout: FloatingToolbarLayout, useTextQuery: Boolean) { target = appBar; host = toolbarLayout; this.useTextQuery = useTextQuery }

    constructor(useTextQuery: Boolean, fragment: BookmarkSelectAppFragment, activity: FragmentActivity) { this.useTextQuery = useTextQuery; target = fragment; host = activity }

    override fun onActivityResult(result: ActivityResult) {
        val frag = target as BookmarkSelectAppFragment; val activity: Activity = host as FragmentActivity; val resultData = result.data
        if (resultData != null) {
            val query: String?
            if (useTextQuery) {
                query = resultData.getStringExtra(SearchManager.QUERY)
            } else {
                query = resultData.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
                Forest.debug("Speech to text output = $query")
            }
            // A null query leaves the search text unchanged, yet the keyboard is still hidden
            // whenever result data exists.
            if (query != null) { frag.viewModel.setSearchText(query) }
            activity.currentFocus?.let { (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0) }
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = target as AppBarLayout; val toolbarLayout = host as FloatingToolbarLayout
        val inset = compat.getInsets(519); val insetTop = inset.top; val marginParams = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (marginParams != null) {
            // The top margin is cleared because the top inset goes into the app bar height and
            // toolbar padding instead; the bottom inset is applied only when useTextQuery is
            // false.
            marginParams.leftMargin = inset.left; marginParams.rightMargin = inset.right; marginParams.bottomMargin = if (useTextQuery) 0 else inset.bottom; marginParams.topMargin = 0
        }
        appBar.seslSetCollapsedHeight(appBar.seslGetDefaultCollapsedHeight() + insetTop); toolbarLayout.setPadding(0, insetTop, 0, 0)
        return compat
    }
}
