package haptic

import android.view.View

/**
 * Which haptic constants a SESL component plays (the effect and its fallback), and the check that
 * tells whether a view may play them now.
 */
class HapticConfig(val effect: Int, val fallbackEffect: Int, val viewCheck: Function1<View, Boolean>)
