/*
 * Appends one space-separated line per request to a network history through
 * TestUtils.appendNetworkHistory, but only in test mode with the network-logging test preference
 * on (default true). A header row is written first whenever NetworkHistory.txt cannot be found in
 * the DevTestData folder. Each line holds the thread id, the date and time, the mapped headers,
 * the method, host, path, and then the text of a POST body or, for other methods, the query
 * string. The request is always passed on unchanged.
 */
package app.network.log

import android.content.Context
import com.samsung.android.game.gamehome.R
import app.handlers.SwitchDispatcher
import app.util2.JsonParser
import app.util8.TestUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.StringJoiner

class NetworkHistoryInterceptor(context: Context) : Interceptor {
    private val loggingEnabled: Boolean

    /**
     * Decided once at construction, so toggling the preference later does not affect an existing
     * instance; outside test mode it is always false.
     */
    init {
        loggingEnabled = if (TestUtils.isTestMode()) {
            JsonParser.getBoolean(
                context,
                context.getString(R.string.PREF_KEY_TEST_ENABLE_NETWORK_LOGGING),
                true
            )
        } else false
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (loggingEnabled) {
            val historyExists = if (TestUtils.isTestMode()) {
                // Creates DevTestData as a side effect. If hostRef or its context is null,
                // historyExists is false and the header row is appended on every request.
                val historyDir = TestUtils.hostRef?.application?.applicationContext?.let { appContext ->
                    File(appContext.filesDir, "DevTestData").also { if (!it.exists()) it.mkdirs() }
                }
                historyDir != null && File(historyDir, "NetworkHistory.txt").exists()
            } else false
            if (!historyExists) {
                TestUtils.appendNetworkHistory("TID DATE TIME HEADER METHOD HOST PATH DATA\n")
            }
            // Date and time are printed as two space-separated words, matching the DATE and TIME
            // columns of the header row.
            val sb = StringJoiner(" ")
                .add(Thread.currentThread().id.toString())
            val current = DateTime()
            val outputfmt =
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            sb.add(outputfmt.print(current))

            val url = request.url
            val method = request.method
            val headers =
                request.headers.joinToString(",", transform = SwitchDispatcher(12))
            sb.add(headers.ifEmpty { "NONE" })
                .add(method)
                .add(url.host)
                .add(url.encodedPath)
            var log = ""
            // return@last leaves this block early with log still empty, which records an empty
            // data field.
            run last@{
                if (method == "POST") {
                    val body = request.body ?: return@last
                    val buffer = Buffer()
                    // Uses the charset declared in the content type, falling back to UTF-8.
                    val charset: Charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    body.writeTo(buffer)
                    try {
                        val peek = Buffer()
                        // Inspects at most 64 bytes and 16 code points. Any control character
                        // other than whitespace marks the body as binary and skips it. An
                        // EOFException from a multibyte character cut at the 64-byte boundary is
                        // also treated as binary.
                        buffer.copyTo(peek, 0, minOf(buffer.size, 64L))
                        for (i in 0 until 16) {
                            if (peek.exhausted()) break
                            val codePoint = peek.readUtf8CodePoint()
                            if (Character.isISOControl(codePoint) && !Character.isWhitespace(
                                    codePoint
                                )
                            ) return@last
                        }
                    } catch (_: EOFException) {
                        return@last
                    }
                    log = buffer.readString(buffer.size, charset)
                } else {
                    val query = url.query
                    if (query != null) {
                        log = query
                    }
                }
            }

            // The newline is joined as its own field, so every line ends with a space before the
            // newline, and an empty data field leaves two spaces after the path.
            sb.add(log).add("\n")
            TestUtils.appendNetworkHistory(sb.toString())
        }
        return chain.proceed(request)
    }
}
