/*
 * Implements three function objects over one ProfileWebLinkViewerController: a back handler and
 * two progress readers. The readers fetch the state value on each call, so callers see the current
 * progress rather than a captured copy.
 */
package app.weltevel

import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerController
import org.json.JSONObject

internal class ProfileWebViewLambda(
    private val screenState: ProfileWebLinkViewerController,
) : () -> Unit {

    override fun invoke() {
        // The page handles back itself when it supports it, otherwise the WebView navigates back
        if (screenState.isBackSupported.value) {
            // Sends the JSON object {"method":"BACK_PRESSED"} with false as the second argument.
            screenState.useCase.requestWebCallBack(
                JSONObject().put(
                    "method",
                    "BACK_PRESSED",
                ),
                false,
            )
        } else {
            // When webView is null, the safe call does nothing and the back press has no effect.
            screenState.webView?.goBack()
        }
    }

}

internal class ProfileWebViewProgressFractionLambda(
    private val screenState: ProfileWebLinkViewerController,
) : () -> Float {

    /**
     * Reading .value at call time lets a caller in composition or drawing observe later changes.
     */
    override fun invoke(): Float = screenState.progressFraction.value

}

internal class ProfileWebViewProgressLambda(
    private val screenState: ProfileWebLinkViewerController,
) : () -> Int {

    override fun invoke(): Int = screenState.progress.value

}
