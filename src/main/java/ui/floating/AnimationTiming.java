/*
 * Fixes enter and exit durations for a floating popup once, at construction, from the string
 * returned by c_2.A(). Both directions share one interpolator.
 */
package ui.floating;

import android.view.animation.PathInterpolator;

public final class AnimationTiming {

    public final static long DURATION_POP_OUT = 150L;
    public final static long DURATION_POP_IN = 80L;
    public final static long DURATION_POP_IN_MORPHING = 150L;
    /**
     * Control points (0,0) and (1,1) make the curve a straight line, so animation progress is
     * linear in time.
     */
    public final static PathInterpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.0f, 0.0f, 1.0f, 1.0f);
    public final long enterDuration;
    public final PathInterpolator enterInterpolator;
    public final long exitDuration;
    public final PathInterpolator exitInterpolator;

    public AnimationTiming() {
        String sMRFabTypeTooltip = com.bumptech.glide.c_2.A();
        if (sMRFabTypeTooltip == null) {
            sMRFabTypeTooltip = "false";
        }
        // A null result is treated as "false". "false" gives an 80 ms entry; any other value gives
        // 150 ms.
        boolean sEnablePopupMenuIn = sMRFabTypeTooltip.equals("false");
        this.enterDuration = sEnablePopupMenuIn ? DURATION_POP_IN : DURATION_POP_IN_MORPHING;
        this.enterInterpolator = DEFAULT_INTERPOLATOR;
        String sMRFabTypeTooltip2 = com.bumptech.glide.c_2.A();
        if (sMRFabTypeTooltip2 == null) {
            sMRFabTypeTooltip2 = "false";
        }
        // The string is read again rather than reused. "false" gives an 80 ms exit; anything else
        // gives 150 ms.
        this.exitDuration = sMRFabTypeTooltip2.equals("false") ? DURATION_POP_IN : DURATION_POP_OUT;
        this.exitInterpolator = this.enterInterpolator;
    }
}
