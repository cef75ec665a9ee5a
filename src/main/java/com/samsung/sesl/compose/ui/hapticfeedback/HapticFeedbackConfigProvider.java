/*
 * Supplies a new HapticConfig on each invoke, built from EffectHaptics constants 27 and 1 and a
 * function reference to EffectHaptics.canHapticFeedback, which takes a View and returns a boolean.
 */
package com.samsung.sesl.compose.ui.hapticfeedback;

import effect.EffectHaptics;

import haptic.HapticConfig;

import kotlin.jvm.functions.Function0;

public final class HapticFeedbackConfigProvider implements Function0 {
    @Override
    public final Object invoke() {
        HapticFeedbackConstants_phoneKt$SeslPhoneHapticFeedbackConstants$2$1 canHapticFeedbackFunction = new HapticFeedbackConstants_phoneKt$SeslPhoneHapticFeedbackConstants$2$1(1, EffectHaptics.INSTANCE, EffectHaptics.class, "canHapticFeedback", "canHapticFeedback(Landroid/view/View;)Z", 0);
        int constant = EffectHaptics.constant(27);
        int constant2 = EffectHaptics.constant(1);
        return new HapticConfig(constant, constant2, canHapticFeedbackFunction);
    }
}
