/*
 * A no-argument callback bound to a ConnectionCallback that does one of two jobs, chosen by mode.
 * Mode 0 keeps the owner's FeedbackState in step with whether FeedbackSettings are provided
 * through FeedbackLocalKey, attaching a new delegate or detaching the old one. Any other mode
 * returns the SeslFeedbackAlpha to use. Mode 0 gives each new FeedbackState a mode-1 instance as
 * its alpha source.
 */
package app.feedback;

import kotlin.Unit;
import app.effects.EffectConfig;
import kotlin.jvm.functions.Function0;
import graphics.ColorMath;
import app.graphics.OutlineShape;
import app.lambdas.NodeCallback;
import app.node.CompositionLocalAccess;
import app.runtime.ProvidedValueHolder;
import ui.events.EventChannel;

public final class FeedbackStateLambda implements Function0<Object> {
    /**
     * 0 selects the attach/detach branch; every other value selects the alpha branch.
     */
    public final int mode;
    public final ConnectionCallback owner;

    public FeedbackStateLambda(ConnectionCallback connectionCallback, int i) {
        this.mode = i;
        this.owner = connectionCallback;
    }

    @Override // app.functions.Function0<Object>
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Attaches the feedback delegate while feedback settings are provided, detaches it otherwise.
                ProvidedValueHolder providedValueHolder = FeedbackLocalKey.LocalFeedbackKey;
                ConnectionCallback connectionCallback = this.owner;
                if ((FeedbackSettings) CompositionLocalAccess.currentValueOf(connectionCallback, providedValueHolder) == null) {
                    // Detaching before clearing the field ensures the delegate that was attached
                    // is the one removed; the field is nulled even when it was already null.
                    FeedbackState feedbackState2 = connectionCallback.feedbackState;
                    if (feedbackState2 != null) {
                        connectionCallback.detachDelegate(feedbackState2);
                    }
                    connectionCallback.feedbackState = null;
                } else if (connectionCallback.feedbackState == null) {
                    NodeCallback nodeCallback = new NodeCallback(connectionCallback, 1);
                    FeedbackStateLambda feedbackStateLambda = new FeedbackStateLambda(connectionCallback, 1);
                    EventChannel eventChannel = connectionCallback.eventChannel;
                    OutlineShape shape = connectionCallback.shape;
                    // The new state gets an unspecified color plus the owner's current channel,
                    // radius, shape, effect config and strategy, all read once at creation.
                    long color = ColorMath.UNSPECIFIED;
                    float radius = connectionCallback.radius;
                    EffectConfig effectConfig = connectionCallback.effectConfig;
                    FeedbackStrategy strategy = connectionCallback.strategy;
                    FeedbackState feedbackState = new FeedbackState(eventChannel, radius, shape, nodeCallback, color, effectConfig, feedbackStateLambda, strategy);
                    // Attaching comes before storing the reference, so feedbackState is set only
                    // after attachDelegate returns.
                    connectionCallback.attachDelegate(feedbackState);
                    connectionCallback.feedbackState = feedbackState;
                }
                return Unit.INSTANCE;
            }
            default: {
                ProvidedValueHolder providedValueHolder2 = FeedbackLocalKey.LocalFeedbackKey;
                FeedbackSettings feedbackSettings = (FeedbackSettings) CompositionLocalAccess.currentValueOf(this.owner, providedValueHolder2);
                SeslFeedbackAlpha result = null;
                SeslFeedbackAlpha seslFeedbackAlpha;
                if (feedbackSettings != null) {
                    seslFeedbackAlpha = feedbackSettings.alpha;
                } else {
                    seslFeedbackAlpha = null;
                }
                // A missing or all-zero alpha falls back to the default alphas.
                if (seslFeedbackAlpha != null ? !seslFeedbackAlpha.equals(SeslFeedbackAlpha.Zero) : false) {
                    result = seslFeedbackAlpha;
                }
                // The default alphas are dragged 1.0, focused 0.6, hovered 0.8 and pressed 1.0.
                // Because Zero is matched with Float.compare, an alpha of (-0.0, 0, 0, 0) is not
                // Zero and is returned unchanged.
                return result == null ? new SeslFeedbackAlpha(1.0f, 0.6f, 0.8f, 1.0f) : result;
            }
        }
    }
}
