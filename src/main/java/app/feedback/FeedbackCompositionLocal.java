/*
 * Declares the LocalFeedback CompositionLocal, created once at class load from an
 * InitialValueSupplier constructed with the argument 1.
 */
package app.feedback;

import app.compose.InitialValueSupplier;
import androidx.compose.runtime.CompositionLocal;
public abstract class FeedbackCompositionLocal {
    public static final CompositionLocal LocalFeedback;

    static {
        InitialValueSupplier initialValueSupplier = new InitialValueSupplier(1);
        LocalFeedback = new CompositionLocal(initialValueSupplier);
    }
}
