/*
 * Holds one shared lazy value, created from a_2 on first access.
 */
package haptic;

import kotlin.Lazy;

public abstract class HapticFeedbackProvider {
    public static final Lazy lazyHapticFeedback$delegate = kotlin.LazyKt.lazy(new com.samsung.sesl.compose.ui.hapticfeedback.a_2());
}
