/*
 * Supplies, as a four-argument function, the content of the profile web-link screen. It casts its
 * second and third arguments to the screen scope and the composer, then hands the scope, host,
 * navArgs.url, uiState and a modifier painted with backgroundColor to ComposeColors.a.
 */
package app.weltevel

import com.samsung.android.game.gamehome.secret.compose.ComposeColors
import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerController
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs
import app.data.query.u0_2
import i0.i1_2

class WebLinkScreenContent(
    val host: u0_2,
    val navArgs: ProfileWebLinkNavArgs,
    val uiState: ProfileWebLinkViewerController,
    val backgroundColor: Long
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(boxScope: Any?, screenScope: Any?, composables: Any?, flags: Any?): Any {
        val scope = screenScope as pu.j_2
        val composer = composables as w0.d0_2

        var masked = flags as Int
        // When the caller set neither bit 16 nor bit 32 for the scope, 32 or 16 is added from a
        // change check, and bit 0x40 picks composer.h over composer.f.
        if ((masked and 0x30) == 0) {
            masked = masked or if (if ((masked and 0x40) == 0) composer.f(scope) else composer.h(scope)) 32 else 16
        }

        if (composer.O(masked and 1, (masked and 0x91) != 144)) {
            val url = navArgs.url
            val modifier = e0.f_2.e(i1_2.c, backgroundColor, t1.l_2.a_4)
            val currentHost = host
            // Shifting moves the scope's bits into the callee's first-argument slot: 32 shr 3 = 4
            // and 16 shr 3 = 2, and 0x0E keeps only those three bit positions.
            val mask = (masked shr 3) and 0x0E
            ComposeColors.a(scope, currentHost, url, uiState, modifier, composer, mask)
        } else composer.R()
        return Unit
    }
}
