/*
 * Adapts a Kotlin two-argument function to java.util.function.BiConsumer. Both arguments are
 * forwarded to the function and its result is discarded.
 */
package ui.floating;

import kotlin.jvm.functions.Function2;
import refresh.PullToRefreshKt;

import java.util.function.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
    public final int kind;
    public final Function2 function;

    public BiConsumerAdapter(int kind, Function2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object first, Object second) {
        int k = this.kind;
        Function2 f = this.function;
        // The kind only chooses the cast before invoke. 0 and 2 cast to FlowViewModel, 3 calls
        // directly, and 1 or any other value casts to PullToRefreshKt. A function of another type
        // throws ClassCastException.
        switch (k) {
            case 0:
                ((FlowViewModel) f).invoke(first, second);
                return;
            case 1:
                ((PullToRefreshKt) f).invoke(first, second);
                return;
            case 2:
                ((FlowViewModel) f).invoke(first, second);
                return;
            case 3:
                f.invoke(first, second);
                return;
            default:
                ((PullToRefreshKt) f).invoke(first, second);
                return;
        }
    }
}
