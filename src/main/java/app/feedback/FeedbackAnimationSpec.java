/*
 * Fills a KeyframesConfig with one of two float timelines, chosen by the scaling flag, and returns
 * Unit.
 */
package app.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.gamehome.callbacks.KeyframesConfig;

public final class FeedbackAnimationSpec implements Function1<Object, Object> {
    public final boolean scaling;

    public FeedbackAnimationSpec(boolean z) {
        this.scaling = z;
    }

    @Override // app.functions.Function1<Object, Object>
    public final Object invoke(Object obj) {
        KeyframesConfig keyframesConfig = (KeyframesConfig) obj;
        Float fValueOf2 = 1.0f;
        Float fValueOf = 0.0f;
        if (this.scaling) {
            // Scaling: the value stays 0 for the first 66 ms and then reaches 1 at the 132 ms end,
            // with standardEasing set on that final keyframe.
            keyframesConfig.durationMillis = 132;
            keyframesConfig.at(fValueOf, 0);
            keyframesConfig.at(fValueOf, 66);
            keyframesConfig.at(fValueOf2, keyframesConfig.durationMillis).easing = FeedbackEasing.standardEasing;
        } else {
            // Non-scaling: the value stays 0 until 166 ms, jumps to 1 at 167 ms and returns to 0
            // at the 232 ms end, giving one short pulse.
            keyframesConfig.durationMillis = 232;
            keyframesConfig.at(fValueOf, 0);
            keyframesConfig.at(fValueOf, 166);
            keyframesConfig.at(fValueOf2, 167);
            keyframesConfig.at(fValueOf, keyframesConfig.durationMillis).easing = FeedbackEasing.standardEasing;
        }
        return Unit.INSTANCE;
    }
}
