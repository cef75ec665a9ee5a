/*
 * OkHttp interceptor that, when network logging was enabled at construction, appends one
 * space-separated line per outgoing request to a log kept by TestUtil. It then forwards the
 * request unchanged. A column header line is written first whenever TestUtil reports no existing
 * history. Each line holds the thread id, timestamp, headers, method, host and path, plus a data
 * field: the query string for non-POST requests, or the POST body when its first code points look
 * like text.
 */
package com.samsung.android.game.gamehome.network.interceptor

import android.content.Context
import com.samsung.android.game.gamehome.utility.TestUtil
import java.io.EOFException
import java.nio.charset.StandardCharsets.UTF_8
import java.util.StringJoiner
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TestLoggingInterceptor(appContext: Context) : Interceptor {
	/**
	 * Read once in the constructor, so a changed setting only applies to a new interceptor
	 * instance.
	 */
	private val loggingEnabled = TestUtil.isNetworkLoggingEnabled(appContext)
	
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		
		if (loggingEnabled) {
			if (!TestUtil.isNetworkHistoryPresent()) {
				TestUtil.appendNetworkLog(getHeaderLine())
			}
			TestUtil.appendNetworkLog(buildLogMessage(request))
		}
		
		return chain.proceed(request)
	}
	
	private fun buildLogMessage(request: Request): String = StringJoiner(" ")
		.add(Thread.currentThread().id.toString())
		.add(currentTimestamp())
		.add(formatHeaders(request))
		.add(request.method)
		.add(request.url.host)
		.add(request.url.encodedPath)
		.add(readRequestBody(request))
		.add("\n")
		.toString()
	
	private fun readRequestBody(request: Request): String {
		val isPost = request.method == "POST"
		
		return if (isPost) {
			// A POST with no body logs an empty data field; otherwise the body is written into a
			// local buffer to be read as a string.
			val body = request.body ?: return ""
			val buffer = Buffer()
			body.writeTo(buffer)
			val charset = body.contentType()?.charset(UTF_8) ?: UTF_8
			if (isPlainText(buffer)) {
				buffer.readString(charset)
			} else {
				""
			}
		} else {
			request.url.encodedQuery.orEmpty()
		}
	}
	
	private fun currentTimestamp() =
		DateTime.now().toString(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
	
	private fun formatHeaders(request: Request): String = request.headers
		.joinToString(separator = ",") { "${it.first}:${it.second}" }
		.ifEmpty { "NONE" }
	
	private fun getHeaderLine(): String {
		return "TID DATE TIME HEADER METHOD HOST PATH DATA\n"
	}
	
	private fun isPlainText(buffer: Buffer): Boolean {
		try {
			var codePoint: Int
			val prefix = Buffer()
			// At most 64 bytes are copied and at most 16 code points checked, so a 1000-byte JSON
			// body is judged by its first 16 characters only.
			val byteCount = minOf(buffer.size, 64L)
			buffer.copyTo(prefix, 0, byteCount)
			for (i in 0 until 16) {
				if (prefix.exhausted()) {
					break
				}
				codePoint = prefix.readUtf8CodePoint()
				// Control characters other than whitespace, such as tab or newline, mark the body
				// as binary, and it is then logged as an empty string.
				if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
					return false
				}
			}
			return true
		} catch (_: EOFException) {
			return false // Truncated UTF-8 sequence.
		}
	}
}
