package app.link

import android.net.Uri

data class AppLink(
    val receivedLink: String,
    val path: String,
    val pathSegments: List<String>,
    val queries: LinkedHashMap<String, String>,
) {
    /**
     * The value of the 'site' query param if it meets these conditions, otherwise `null`:
     * 1. Must have scheme value "https"
     * 2. Must have a real non-whitespace-only host value
     */
    val site = queries["site"]?.takeIf {
        // Uri.parse does not validate, so a value with no scheme, another scheme such as http, or
        // a blank host is rejected here rather than throwing.
        val uri = Uri.parse(it)
        uri.scheme == "https" && uri.host?.isNotBlank() == true
    }
}
