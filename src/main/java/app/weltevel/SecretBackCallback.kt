/*
 * Callable with two modes: mode 0 returns ChipState's scroll offset as a Float. Any other mode
 * handles a back press, sending BACK_PRESSED through the web bridge when it is active and
 * otherwise going back in the WebView, then returns Unit.
 */
package app.weltevel

import com.samsung.android.game.gamehome.secret.compose.ChipState
import org.json.JSONObject

class SecretBackCallback(
    val state: ChipState,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> state.scrollOffset.value.toFloat()
        else -> {
            if (state.isWebBridgeActive.value) {
                state.webBridge.dispatchToWeb(
                    JSONObject().put("method", "BACK_PRESSED"),
                    isRn = false
                )
            } else {
                state.webView?.goBack()
            }
            kotlin.Unit
        }
    }
}
