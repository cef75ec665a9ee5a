package evvevex.lib.recyclerview;

import java.util.function.Supplier;

public final class MissingInflateExceptionSupplier implements Supplier {

    @Override
    public final Object get() {
        // Returns the exception instead of throwing it, so the caller decides when to throw.
        return new NoSuchMethodException("There is no inflate method.");
    }
}
