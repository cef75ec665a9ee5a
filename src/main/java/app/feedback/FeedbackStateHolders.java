/*
 * Two Kotlin lazy values, created on first access from InitialValueSupplier arguments 3 and 4 and
 * then kept for the life of the class.
 */
package app.feedback;

import app.compose.InitialValueSupplier;
import app.core.Lazy;

public abstract class FeedbackStateHolders {
    public static final Lazy firstStateHolder = kotlin.LazyKt.lazy(new InitialValueSupplier(3));
    public static final Lazy secondStateHolder = kotlin.LazyKt.lazy(new InitialValueSupplier(4));
}
