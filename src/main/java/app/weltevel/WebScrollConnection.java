/*
 * Scroll connection gated by ProfileWebLinkViewerController. A negative y is claimed only when the
 * controller is not busy and scrollOwner is not Web. The claimed amount is converted through
 * density.g.e and returned in the y half of the packed result, with x set to zero.
 */
package app.weltevel;

import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerController;
import com.samsung.android.game.gamehome.secret.web.StellaScrollOwner;

import app.data.query.u0_2;

public final class WebScrollConnection implements e2.a_2 {
    public final ProfileWebLinkViewerController composeState;
    public final u0_2 density;

    public WebScrollConnection(ProfileWebLinkViewerController composeState, u0_2 density) {
        this.composeState = composeState;
        this.density = density;
    }

    @Override
    public final long E(int source, long l2) {
        int y = (int) (l2 & 0xFFFFFFFFL);
        // Because the test is written as !(y >= 0), a NaN y also takes this branch, not only
        // negative values.
        if (!(Float.intBitsToFloat(y) >= 0.0F)) {
            ProfileWebLinkViewerController controller = this.composeState;
            if (!controller.isBusy() && (StellaScrollOwner) controller.scrollOwner.getValue() != StellaScrollOwner.Web) {
                float f = -Float.intBitsToFloat(y);
                float f2 = -this.density.g.e(f);
                // Packs (0, consumed y) into an offset
                return (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(f2) & 0xFFFFFFFFL;
            }
        }
        return 0L;
    }
}
