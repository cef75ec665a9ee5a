/*
 * Handles a tap on a link span. Type 0 opens the span's URL through ConsentUtils, using obj as the
 * Context. Other types pass the URL to obj as a callback and do nothing when obj is null.
 */
package app.span

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.consent.ConsentUtils

class LinkSpan(
    val obj: Any?,
    val urlSpan: URLSpan,
    val type: Int,
) : ClickableSpan() {
    override fun onClick(v: View) {
        when (type) {
            0 -> ConsentUtils.openUrl(obj as Context, urlSpan.url)
            else -> (obj as Function1<Any?, Any?>?)?.invoke(urlSpan.url)
        }
    }
}
