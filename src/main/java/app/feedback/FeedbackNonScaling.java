/*
 * Stateless FeedbackStrategy singleton: every instance compares equal and returns the same fixed
 * hash.
 */
package app.feedback;

import app.gamehome.callbacks.SwitchLambda;
import app.handlers.DispatchFunction;
import app.node.LayoutScope;

public final class FeedbackNonScaling implements FeedbackStrategy {
    public static final FeedbackNonScaling INSTANCE = new FeedbackNonScaling();

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FeedbackNonScaling) && true;
        }
        return true;
    }

    public int hashCode() {
        return -1442093076;
    }

    public String toString() {
        return "FeedbackNonScaling";
    }

    @Override // app.feedback.FeedbackStrategy
    public void apply(LayoutScope layoutScope, SwitchLambda switchLambda, DispatchFunction dispatchFunction) {
        switchLambda.invoke(layoutScope, new DispatchFunction(layoutScope, 15));
        dispatchFunction.invoke(layoutScope);
    }
}
