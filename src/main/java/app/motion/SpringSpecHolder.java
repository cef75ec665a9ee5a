/*
 * Two shared holders wrap a MainThreadAction with the same 0.96F value and differ only in the
 * feedback object: STANDARD uses FeedbackScaling and EMPHASIZED uses FeedbackNonScaling.
 */
package app.motion;

import app.feedback.FeedbackNonScaling;
import app.feedback.FeedbackScaling;
import feedback.MainThreadAction;

public final class SpringSpecHolder {

        public static final SpringSpecHolder STANDARD =
                new SpringSpecHolder(new MainThreadAction(0.96F, FeedbackScaling.INSTANCE));

        public static final SpringSpecHolder EMPHASIZED =
                new SpringSpecHolder(new MainThreadAction(0.96F, FeedbackNonScaling.INSTANCE));

        public final MainThreadAction spec;

        public SpringSpecHolder(MainThreadAction spec) {
            this.spec = spec;
        }
}
