/*
 * Holds a Kotlin lazy value that an ActionDispatcher built from this holder computes on first
 * access.
 */
package app.logging;

import kotlin.Lazy;

import app.init.ActionDispatcher;

public final class LoggerHolder {
    public final Lazy lazyTree = kotlin.LazyKt.lazy(new ActionDispatcher(this, 13));
}
