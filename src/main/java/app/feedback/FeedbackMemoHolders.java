/*
 * Two lazily created values, built from InitialValueSupplier arguments 5 and 6 on first access
 * through Kotlin's lazy, which synchronizes initialization by default.
 */
package app.feedback;

import app.compose.InitialValueSupplier;
import app.core.Lazy;

public abstract class FeedbackMemoHolders {
    public static final Lazy firstMemoHolder = kotlin.LazyKt.lazy(new InitialValueSupplier(5));
    public static final Lazy secondMemoHolder = kotlin.LazyKt.lazy(new InitialValueSupplier(6));
}
