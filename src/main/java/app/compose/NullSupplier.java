/*
 * It is stateless, so the single static INSTANCE serves every caller that needs a Function0
 * yielding null.
 */
package app.compose;

/**
 * Singleton supplier returning null.
 */
public final class NullSupplier implements kotlin.jvm.functions.Function0 {

    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public Object invoke() {
        return null;
    }
}
