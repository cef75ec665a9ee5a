/*
 * Supplies a new NoSuchMethodException with a fixed message on every get() call.
 */
package evvevex.lib.recyclerview;

import java.util.function.Supplier;

public final class MissingInflateExceptionSupplier implements Supplier<NoSuchMethodException> {

    @Override
    public final NoSuchMethodException get() {
        return new NoSuchMethodException("There is no inflate method.");
    }
}
