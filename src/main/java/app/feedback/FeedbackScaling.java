/*
 * Stateless FeedbackStrategy singleton, equal to any other FeedbackScaling and hashed to a
 * constant.
 */
package app.feedback;

import app.database.DispatchLambda;
import app.gamehome.callbacks.SwitchLambda;
import app.handlers.DispatchFunction;
import app.node.LayoutScope;

public final class FeedbackScaling implements FeedbackStrategy {
    public static final FeedbackScaling INSTANCE = new FeedbackScaling();

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FeedbackScaling) && true;
        }
        return true;
    }

    public int hashCode() {
        return -594640683;
    }

    public String toString() {
        return "FeedbackScaling";
    }

    @Override // app.feedback.FeedbackStrategy
    public void apply(LayoutScope layoutScope, SwitchLambda switchLambda, DispatchFunction dispatchFunction) {
        switchLambda.invoke(layoutScope, new DispatchLambda(27, layoutScope, dispatchFunction));
    }
}
