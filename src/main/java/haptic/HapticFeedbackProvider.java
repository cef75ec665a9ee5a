package haptic;

import hy.f_2;

public abstract class HapticFeedbackProvider {
    /**
     * Single static delegate, shared by all callers and built when the class initializes.
     */
    public static final f_2 lazyHapticFeedback$delegate = kotlin.a_2.b(new com.samsung.sesl.compose.ui.hapticfeedback.a_2());
}
