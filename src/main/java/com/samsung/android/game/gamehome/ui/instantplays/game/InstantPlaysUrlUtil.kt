/*
 * Builds and classifies instant-game URLs with android.net.Uri. Each public check parses its
 * string once and passes the Uri to a private overload. The environment is read from the host for
 * staging, or from a whole path segment for qa and beta. parseContentId uses the QA check to
 * decide which path segment holds the id.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game

import android.net.Uri

object InstantPlaysUrlUtil {
    private const val URL_INSTANT_PLAYS = "https://ig.games.example/h5/"
    private const val URL_PREFIX_GAME_LAUNCHER = "ig.games.example"
    private const val URL_PREFIX_GAME_LAUNCHER_STG = "ig-stg.games.example"

    private const val PARAMETER_SOURCE = "source"

    /**
     * Plain concatenation, so a null id puts the text "null" into the URL.
     */
    fun convertToUrlFromContentId(contentId: String?): String {
        return URL_INSTANT_PLAYS + contentId
    }

    fun parseContentId(url: String): String? {
        val uri = Uri.parse(url)
        // QA paths keep the id one segment before the last. For example, segments h5, qa, abc,
        // index give index 4-2=2, which is abc. With a single segment the index would be -1.
        return if (isQaUrl(uri)) {
            uri.pathSegments[uri.pathSegments.size - 2]
        } else {
            uri.lastPathSegment
        }
    }

    /**
     * Returns true only when the host case-insensitively equals one of the two known hosts. A
     * string with no host gives false.
     */
    fun inValidUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host
        return host != null && (host.equals(URL_PREFIX_GAME_LAUNCHER, ignoreCase = true)
                || host.equals(URL_PREFIX_GAME_LAUNCHER_STG, ignoreCase = true))
    }

    fun parseSource(uri: Uri): String? {
        return uri.getQueryParameter(PARAMETER_SOURCE)
    }

    fun isQaUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return isQaUrl(uri)
    }

    fun isBetaUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return isBetaUrl(uri)
    }

    /**
     * Covers a beta path segment or a staging host. A QA path alone does not count.
     */
    fun isTestUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return isBetaUrl(uri) || isStgUrl(uri)
    }

    private fun isQaUrl(uri: Uri): Boolean {
        return containsInPath(uri, "qa")
    }

    private fun isBetaUrl(uri: Uri): Boolean {
        return containsInPath(uri, "beta")
    }

    private fun isStgUrl(uri: Uri): Boolean {
        val host = uri.host
        // This is a substring match, so any host containing stg in any case qualifies.
        return host?.contains("stg", ignoreCase = true) == true
    }

    /**
     * Compares whole segments ignoring case, so qa matches but a segment like qatest does not.
     */
    private fun containsInPath(uri: Uri, path: String): Boolean {
        val strings = uri.pathSegments
        for (s in strings) {
            if (s.equals(path, ignoreCase = true)) {
                return true
            }
        }
        return false
    }
}
