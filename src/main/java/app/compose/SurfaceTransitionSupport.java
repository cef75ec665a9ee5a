/*
 * Reads the 3D surface transition flag from SemFloatingFeature and turns any Throwable from the
 * lookup into false. It also exposes a static transitionFlow built around ContinuationHolder(0).
 */
package app.compose;

import com.samsung.android.feature.SemFloatingFeature;

import kotlin.Result;
import kotlin.ResultKt;

import w0.y1_2;

public abstract class SurfaceTransitionSupport {
    public static final y1_2 transitionFlow = new y1_2(new ContinuationHolder(0));

    public static final boolean isSurfaceTransitionSupported() {
        Object result;
        try {
            result = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG");
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }
}
