/*
 * Logs each JavaScript console message from the WebView at debug level with its line, source and
 * text; returning true marks the message as handled.
 */
package app.web

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class WebConsoleClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        app.logging.Forest.debug("consoleMessage: line = ${consoleMessage.lineNumber()}, line = ${consoleMessage.sourceId()}, ${consoleMessage.message()}")
       return true
    }
}
