/*
 * Logs OkHttp requests and responses to the Android log, but only while TestUtils.isTestMode() is
 * true; otherwise each request passes straight through untouched. For each call it logs the method
 * and URL, each request header, then the request body, then the response code and the response
 * body. A body is logged only when its content type looks like text and it is at most 1 MiB;
 * binary or oversized bodies get a one-line notice instead. Bodies are read without consuming
 * them: the request body is copied into a separate buffer, and the response body is read from a
 * clone of its fully buffered source. logChunked escapes line breaks and splits long text into
 * numbered parts, and every informational log call sits in a try block so a logging failure
 * becomes a warning rather than breaking the network call.
 */
package app.network.log

import android.util.Log
import app.util8.TestUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.util.Locale

class LoggingInterceptor : Interceptor {
    companion object {
        /**
         * Upper bound on characters per logged part; a body at or below this length is logged as a
         * single unnumbered line.
         */
        private const val MAX_LOG_CHUNK_SIZE = 3000
        /**
         * Budget for a whole numbered line, including the prefix, the part counter and the
         * separator characters, not just the body slice.
         */
        private const val MAX_LOG_LINE_LENGTH = 3900
        /**
         * 1 MiB, which is 1,048,576 bytes; larger bodies are never turned into log text.
         */
        private const val MAX_BODY_BYTES = 1 * 1024 * 1024L

        /**
         * Case-insensitive test. A null or blank type returns false, so bodies without a content
         * type are never logged. For example, "application/json; charset=utf-8" matches on "json",
         * while "image/png" matches nothing and is treated as binary.
         */
        private fun isTextContentType(contentType: String?): Boolean {
            if (contentType.isNullOrBlank()) return false
            val lower = contentType.lowercase(Locale.ROOT)
            return lower.startsWith("text/") ||
                    lower.contains("json") ||
                    lower.contains("xml") ||
                    lower.contains("x-www-form-urlencoded")
        }
        private fun logChunked(kind: String, host: String, msg: String) {
            // An empty body text produces no log line at all.
            if (msg.isEmpty()) return

            val body = when {
                // CR and LF become the literal two-character sequences \r and \n, so the body
                // stays on one log line and chunk sizes are measured on the escaped text.
                msg.contains('\n') || msg.contains('\r') -> msg.replace("\r", "\\r").replace("\n", "\\n")
                else -> msg
            }

            if (body.length <= MAX_LOG_CHUNK_SIZE) {
                try {
                    Log.i("GameLauncher.OkHttp", "$host $kind: $body")
                } catch (e: Throwable) {
                    Log.w("GameLauncher.OkHttp", "Logging failed: ${e.message}", e)
                }
                return
            }

            // Callers pass the URL's encoded path as host, so a line reads like "/api/x Response(
            // 3/12): …".
            val prefix = "$host $kind("
            var idxWidth = 1

            // The slice size is the line budget minus the prefix, two counter widths (current and
            // total) and 4 characters for "/", ")", ":" and the space, capped at 3000. With a
            // 17-character prefix and width 1, this gives 3900-23=3877, capped to 3000.
            var chunkMax = (MAX_LOG_LINE_LENGTH - (prefix.length + 2 * idxWidth + 4)).coerceAtMost(MAX_LOG_CHUNK_SIZE)
            if (chunkMax < 1) chunkMax = 1
            // Ceiling division. A 7,000-character body with 3000-character slices gives 3 parts.
            var totalParts = (body.length + chunkMax - 1) / chunkMax

            // Recompute until the digit width of the part counter no longer changes the chunk size
            while (idxWidth != totalParts.toString().length) {
                // Once there are 10 or more parts the counter needs 2 digits, which shrinks the
                // slice budget and may change the part count. With a 30,000-character body there
                // are 10 parts, width 2, the slice is still capped at 3000, and the loop stops.
                idxWidth = totalParts.toString().length
                chunkMax = (MAX_LOG_LINE_LENGTH - (prefix.length + 2 * idxWidth + 4)).coerceAtMost(MAX_LOG_CHUNK_SIZE)
                if (chunkMax < 1) chunkMax = 1
                totalParts = (body.length + chunkMax - 1) / chunkMax
            }

            var idx = 0
            var part = 1
            while (idx < body.length) {
                val end = minOf(idx + chunkMax, body.length)
                val slice = body.substring(idx, end)
                // Right-pads the part number to the width of the total, so parts line up as "
                // 3/12" and "12/12".
                val curIdx = part.toString().padStart(idxWidth, ' ')
                val tag = "$host $kind($curIdx/$totalParts): $slice"
                try {
                    Log.i("GameLauncher.OkHttp", tag)
                } catch (e: Throwable) {
                    Log.w("GameLauncher.OkHttp", "Logging failed: ${e.message}", e)
                }
                idx = end
                part++
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        // Outside test mode nothing is logged and no body is read.
        if(!TestUtils.isTestMode()) return chain.proceed(request)

        try {
            Log.i("GameLauncher.OkHttp", "→ ${request.method} $url")
            // Headers are logged one line each, with their values shown in full.
            for (header in request.headers) {
                Log.i("GameLauncher.OkHttp", "${url.encodedPath} Header: ${header.first} = ${header.second}")
            }
        } catch (t: Throwable) {
            Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
        }

        // Requests without a body, such as a typical GET, skip body logging.
        request.body?.let { body ->
            val ctype = body.contentType()?.toString()
            val ct = ctype
            // A throwing contentLength is treated as -1, meaning unknown.
            val clen = try { body.contentLength() } catch (_: Throwable) { -1L }

            val view: String? = when {
                // Only a known positive length can be rejected here; an unknown (-1) or zero
                // length falls through to the content-type check and is measured after reading.
                clen > 0 && clen > MAX_BODY_BYTES -> {
                    try {
                        Log.i("GameLauncher.OkHttp", "${url.encodedPath} Request body too large (${clen} bytes), skipping log")
                    } catch (t: Throwable) {
                        Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                    }
                    null
                }
                isTextContentType(ct) -> {
                    try {
                        val buf = Buffer()
                        // Serialises the body into a local buffer for logging. The size is checked
                        // again afterwards because the declared length may have been unknown.
                        body.writeTo(buf)
                        if (buf.size > MAX_BODY_BYTES) {
                            try {
                                Log.i("GameLauncher.OkHttp", "${url.encodedPath} Request body too large after read (${buf.size} bytes), skipping log")
                            } catch (t: Throwable) {
                                Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                            }
                            null
                        } else {
                            // Decoded as UTF-8 whatever charset the content type declares.
                            buf.readUtf8()
                        }
                    } catch (e: IOException) {
                        try {
                            Log.w("GameLauncher.OkHttp", "Failed to read Request body: ${e.message}")
                        } catch (t: Throwable) {
                            Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                        }
                        null
                    } catch (e: Throwable) {
                        try {
                            Log.w("GameLauncher.OkHttp", "Unexpected error reading Request body: ${e.message}", e)
                        } catch (t: Throwable) {
                            Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                        }
                        null
                    }
                }
                else -> {
                    // A missing content type skips the body silently, with no notice.
                    if (!ct.isNullOrBlank()) {
                        try {
                            Log.i("GameLauncher.OkHttp", "${url.encodedPath} Request body is binary ($ct), skipping log")
                        } catch (t: Throwable) {
                            Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                        }
                    }
                    null
                }
            }
            if (view != null) {
                logChunked("Request", url.encodedPath, view)
            }
        }

        // The request is sent only after its logging finishes, so request lines always precede the
        // matching response lines.
        val response = chain.proceed(request)

        try {
            Log.i("GameLauncher.OkHttp", "← ${response.code} $url")
        } catch (t: Throwable) {
            Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
        }

        response.body?.let { body ->
            val ctype = body.contentType()?.toString()
            val ct = ctype
            // OkHttp reports -1 here when the length is unknown; that case is checked after
            // buffering.
            val clen = body.contentLength()
            val view: String? = when {
                clen > 0 && clen > MAX_BODY_BYTES -> {
                    try {
                        Log.i("GameLauncher.OkHttp", "${url.encodedPath} Response body too large (${clen} bytes), skipping log")
                    } catch (t: Throwable) {
                        Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                    }
                    null
                }
                isTextContentType(ct) -> {
                    try {
                        val source = body.source()
                        // Pulls the whole body into the source's buffer, even beyond 1 MiB when
                        // the length was unknown.
                        source.request(Long.MAX_VALUE)
                        // The clone is read, so the original buffer keeps every byte for whoever
                        // consumes the returned response.
                        val buf = source.buffer.clone()
                        if (buf.size > MAX_BODY_BYTES) {
                            try {
                                Log.i("GameLauncher.OkHttp", "${url.encodedPath} Response body too large after read (${buf.size} bytes), skipping log")
                            } catch (t: Throwable) {
                                Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                            }
                            null
                        } else {
                            buf.readUtf8()
                        }
                    } catch (e: IOException) {
                        try {
                            Log.w("GameLauncher.OkHttp", "Failed to read Response body: ${e.message}")
                        } catch (t: Throwable) {
                            Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                        }
                        null
                    } catch (e: Throwable) {
                        try {
                            Log.w("GameLauncher.OkHttp", "Unexpected error reading Response body: ${e.message}", e)
                        } catch (t: Throwable) {
                            Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                        }
                        null
                    }
                }
                else -> {
                    // binary or unknown → skip body logging
                    if (!ct.isNullOrBlank()) {
                        try {
                            Log.i("GameLauncher.OkHttp", "${url.encodedPath} Response body is binary ($ct), skipping log")
                        } catch (t: Throwable) {
                            Log.w("GameLauncher.OkHttp", "Logging failed: ${t.message}", t)
                        }
                    }
                    null
                }
            }
            if (view != null) {
                logChunked("Response", url.encodedPath, view)
            }
        }
        // The same response object is returned, with its body still unread from the caller's point
        // of view.
        return response
    }
}
