/*
 * Holds the composition key from which FeedbackStateLambda reads FeedbackSettings; a null reading
 * there means no feedback settings are provided.
 */
package app.feedback;

import app.compose.InitialValueSupplier;
import app.runtime.ProvidedValueHolder;

public abstract class FeedbackLocalKey {
    public static final ProvidedValueHolder LocalFeedbackKey;

    static {
        InitialValueSupplier initialValueSupplier = new InitialValueSupplier(2);
        LocalFeedbackKey = new ProvidedValueHolder(initialValueSupplier);
    }
}
