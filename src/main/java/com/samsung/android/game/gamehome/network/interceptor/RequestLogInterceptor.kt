/*
 * Appends a one-line record of each outgoing request to the network log kept by TestSettings when
 * network logging was enabled at construction; the response is not inspected. A column header line
 * is written first if the log has no history yet. Each record joins the thread id, timestamp,
 * headers, method, encoded path, host, and either the POST body or the URL query, separated by
 * spaces.
 */
package com.samsung.android.game.gamehome.network.interceptor

import android.content.Context
import com.samsung.android.game.gamehome.utility.TestSettings
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.EOFException
import java.nio.charset.StandardCharsets
import java.util.StringJoiner

class RequestLogInterceptor(appContext: Context) : Interceptor {
    /**
     * The setting is read once, so this instance ignores any later change to it.
     */
    private val enabled = TestSettings.isNetworkLoggingEnabled(appContext)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (enabled) {
            if(!TestSettings.hasNetworkHistory()) {
                TestSettings.appendNetworkLog(headerLine())
            }
            TestSettings.appendNetworkLog(buildLogLine(request))
        }

        return chain.proceed(request)
    }

    fun buildLogLine(request: Request): String {
        // The trailing newline is joined like a field, so each record ends with a space before the
        // newline.
        return StringJoiner(" ")
            .add(Thread.currentThread().id.toString())
            .add(timestamp())
            .add(formatHeaders(request))
            .add(request.method)
            .add(request.url.encodedPath)
            .add(request.url.host)
            .add(readRequestBody(request))
            .add("\n")
            .toString()
    }

    fun readRequestBody(request: Request): String {
        return if (request.method == "POST") {
            // A POST without a body yields an empty field; otherwise the body is decoded with its
            // declared charset, falling back to UTF-8.
            val body = request.body ?: return ""
            val buffer = Buffer()
            body.writeTo(buffer)
            val charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            if (isPrintable(buffer)) buffer.readString(charset) else ""
        } else {
            request.url.encodedQuery ?: ""
        }
    }

    fun timestamp(): String {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
        return DateTime.now().toString(formatter)
    }

    fun formatHeaders(request: Request): String {
        val headers = request.headers.joinToString(separator = ",") { header ->
            "${header.first}:${header.second}"
        }
        return headers.ifEmpty { "NONE" }
    }

    fun headerLine(): String {
        return "TID DATE TIME HEADER METHOD HOST PATH DATA\n"
    }

    fun isPrintable(buffer: Buffer): Boolean {
        return try {
            val preview = Buffer()
            // Only the first 64 bytes and at most 16 code points are checked; a control character
            // that is not whitespace marks the body as not printable.
            buffer.copyTo(preview, 0, minOf(buffer.size, 64))
            for (i in 0 until 16) {
                if (preview.exhausted()) break
                val codePoint = preview.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }
}
