/*
 * Single-method contract implemented by FeedbackScaling and FeedbackNonScaling, which differ in
 * how dispatchFunction is passed on.
 */
package app.feedback;

import app.gamehome.callbacks.SwitchLambda;
import app.handlers.DispatchFunction;
import app.node.LayoutScope;

public interface FeedbackStrategy {
    void apply(LayoutScope layoutScope, SwitchLambda switchLambda, DispatchFunction dispatchFunction);
}
