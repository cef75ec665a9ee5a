/*
 * Logs each OkHttp call to the Android log when either the constructor flag or test mode is on. It
 * logs the request line and headers, then the request body before the call proceeds, then the
 * status and response body after it returns. A body is logged only when its content type looks
 * textual and its size stays within MAX_LOG_SIZE_BYTES, whether declared or measured after
 * reading. The response body is read from a clone of its source buffer, so the caller still
 * receives the whole body. Text is flattened to one line and split into numbered chunks when it is
 * longer than MAX_LOG_CHUNK_LENGTH, and Log calls are wrapped in runCatching so a failing log call
 * does not fail the request.
 */
package com.samsung.android.game.gamehome.network.interceptor

import android.util.Log
import com.samsung.android.game.gamehome.utility.TestSettings
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException

/**
 * Intercepts OkHttp requests and responses to log them.
 */
class LoggingInterceptor(private val enabled: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Either flag turns logging on; with both off the request passes through with no logging.
        if (!enabled && !TestSettings.isTestModeEnabled()) return chain.proceed(chain.request())

        val request = chain.request()

        // The request is logged before proceed so the log shows what is sent; if proceed throws,
        // the exception propagates and no response is logged.
        logRequestLine(request)
        logRequestBody(request)

        val response = chain.proceed(request)

        logResponse(request, response)

        return response
    }

    fun logRequestLine(request: Request) {
        runCatching {
            Log.i(TAG, "${request.method} ${request.url}")

            // Each header gets its own entry prefixed with the host, so a request with five
            // headers writes six entries including the method line.
            for ((name, value) in request.headers) {
                Log.i(TAG, "${request.url.host} Header: $name = $value")
            }
        }.onFailure { throwable ->
            Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
        }
    }

    fun logRequestBody(request: Request) {
        val body = request.body ?: return
        val host = request.url.host
        val contentType = body.contentType()?.toString()
        // A failing or unknown length becomes -1, which passes the size check below and leaves the
        // decision to the size measured after reading.
        val declaredContentLength = runCatching { body.contentLength() }.getOrDefault(-1L)

        // Example: a declared 2,000,000 bytes exceeds 1,048,576, so only the skip notice is logged
        // and the body is never read.
        if (declaredContentLength > 0L && declaredContentLength > MAX_LOG_SIZE_BYTES) {
            runCatching {
                Log.i(
                    TAG,
                    "$host Request body too large ($declaredContentLength bytes), skipping log"
                )
            }.onFailure { throwable ->
                Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
            }
            return
        }

        // A null or blank content type is not textual and returns without any notice; only a named
        // non-text type such as image/png gets a skip notice.
        if (!isTextual(contentType)) {
            if (!contentType.isNullOrBlank()) {
                runCatching {
                    Log.i(TAG, "$host Request body is binary ($contentType), skipping log")
                }.onFailure { throwable ->
                    Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
                }
            }
            return
        }

        val requestText = runCatching {
            val buffer = Buffer()
            // Writing the whole body into a local buffer gives the real size, which covers bodies
            // whose length was not declared.
            body.writeTo(buffer)
            val bodySize = buffer.size

            if (bodySize > MAX_LOG_SIZE_BYTES) {
                runCatching {
                    Log.i(
                        TAG,
                        "$host Request body too large after read ($bodySize bytes), skipping log"
                    )
                }.onFailure { throwable ->
                    Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
                }
                null
            } else {
                buffer.readUtf8()
            }
        }.onFailure { throwable ->
            when (throwable) {
                is IOException -> {
                    // IOException is logged without the throwable and other failures with it; in
                    // both cases getOrNull yields null and no body text is logged.
                    Log.w(TAG, "Failed to read Request body: ${throwable.message}")
                }

                else -> {
                    Log.w(TAG, "Unexpected error reading Request body: ${throwable.message}", throwable)
                }
            }
        }.getOrNull()

        requestText?.let {
            logMessage("Request", host, it)
        }
    }

    fun logResponse(request: Request, response: Response) {
        runCatching {
            Log.i(TAG, "${response.code} ${request.url}")
        }.onFailure { throwable ->
            Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
        }

        val responseBody = response.body ?: return
        val host = request.url.host
        val contentType = responseBody.contentType()?.toString()
        val contentLength = responseBody.contentLength()

        if (contentLength > 0L && contentLength > MAX_LOG_SIZE_BYTES) {
            runCatching {
                Log.i(TAG, "$host Response body too large ($contentLength bytes), skipping log")
            }.onFailure { throwable ->
                Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
            }
            return
        }

        if (!isTextual(contentType)) {
            if (!contentType.isNullOrBlank()) {
                runCatching {
                    Log.i(TAG, "$host Response body is binary ($contentType), skipping log")
                }.onFailure { throwable ->
                    Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
                }
            }
            return
        }

        val responseText = runCatching {
            val buffer = Buffer()
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE buffers the entire body in the source; reading from a
            // clone of that buffer leaves the original unconsumed for the caller.
            source.request(Long.MAX_VALUE)
            buffer.writeAll(source.buffer.clone())
            val bodySize = buffer.size

            if (bodySize > MAX_LOG_SIZE_BYTES) {
                runCatching {
                    Log.i(
                        TAG,
                        "$host Response body too large after read ($bodySize bytes), skipping log"
                    )
                }.onFailure { throwable ->
                    Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
                }
                null
            } else {
                buffer.readUtf8()
            }
        }.onFailure { throwable ->
            when (throwable) {
                is IOException -> {
                    Log.w(TAG, "Failed to read Response body: ${throwable.message}")
                }

                else -> {
                    Log.w(TAG, "Unexpected error reading Response body: ${throwable.message}", throwable)
                }
            }
        }.getOrNull()

        responseText?.let {
            logMessage("Response", host, it)
        }
    }

    /**
     * Matching is by prefix or substring on the lowercased type, so "application/json;
     * charset=utf-8" counts as textual while "image/png" does not.
     */
    fun isTextual(contentType: String?): Boolean {
        if (contentType.isNullOrBlank()) return false

        val normalized = contentType.lowercase()

        return normalized.startsWith("text/") ||
            normalized.contains("json") ||
            normalized.contains("xml") ||
            normalized.contains("x-www-form-urlencoded")
    }

    fun logMessage(direction: String, hostLabel: String, text: String) {
        if (text.isEmpty()) return

        val sanitized = stripNewlines(text)

        // Text of up to 3,000 characters goes out as one entry; longer text is split by
        // logChunked.
        if (sanitized.length <= MAX_LOG_CHUNK_LENGTH) {
            runCatching {
                Log.i(TAG, "$hostLabel $direction: $sanitized")
            }.onFailure { throwable ->
                Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
            }
            return
        }

        logChunked(direction, hostLabel, sanitized)
    }

    fun stripNewlines(text: String): String =
        if (text.contains('\n') || text.contains('\r')) {
            // Line breaks are removed without a replacement, so "a\r\nb" becomes "ab".
            text.replace("\r", "").replace("\n", "")
        } else {
            text
        }

    /**
     * Each piece is labeled with its part number and the total, and is sized so the label plus the
     * piece stays within MAX_ANDROID_LOG_LENGTH and the piece never exceeds MAX_LOG_CHUNK_LENGTH.
     */
    fun logChunked(direction: String, hostLabel: String, body: String) {
        val length = body.length
        val baseTag = "$hostLabel $direction("
        val tagSuffix = ""

        fun chunkSize(partLength: Int): Int =
            (MAX_ANDROID_LOG_LENGTH - (baseTag.length + partLength * 2 + 1 + tagSuffix.length))
                .coerceAtMost(MAX_LOG_CHUNK_LENGTH)
                .coerceAtLeast(1)

        // Recompute until the digit count of the part total is stable, since it shrinks the chunk size
        var partLength = 1
        // chunkSize subtracts the base tag, two numbers of partLength digits and the slash, then
        // clamps the result to between 1 and 3000; for host "api.x.com" and "Response" the base
        // tag has 19 characters, so 3900 - 22 = 3878, which is clamped to 3000.
        var chunkSize = chunkSize(partLength)
        // Ceiling division: a 10,000-character body with chunks of 3000 gives a total of 4, which
        // has one digit, so the loop below does not run.
        var total = (length + chunkSize - 1) / chunkSize
        var totalDigits = total.toString().length

        while (totalDigits != partLength) {
            partLength = totalDigits
            chunkSize = chunkSize(partLength)
            total = (length + chunkSize - 1) / chunkSize
            totalDigits = total.toString().length
        }

        var index = 0
        var part = 1
        while (index < length) {
            val end = minOf(index + chunkSize, length)
            val chunkBody = body.substring(index, end)
            // Part numbers are padded on the left with spaces to the width of the total, so with
            // 12 parts the first label reads " 1/12".
            val paddedIndex = part.toString().padStart(totalDigits)
            val prefix = "$hostLabel $direction($paddedIndex/$total): "
            runCatching {
                Log.i(TAG, prefix + chunkBody)
            }.onFailure { throwable ->
                Log.w(TAG, "Logging failed: ${throwable.message}", throwable)
            }
            index = end
            part++
        }
    }

    companion object {
        private const val TAG = "GameLauncher.OkHttp"
        private const val MAX_LOG_SIZE_BYTES = 1_048_576L // 1MB
        private const val MAX_ANDROID_LOG_LENGTH = 3_900
        private const val MAX_LOG_CHUNK_LENGTH = 3_000
    }
}
