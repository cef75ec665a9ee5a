/*
 * Holds one gz.i value, fixed at construction by the final field.
 */
package app.bubble.bigdata;

import gz.i;

public final class ContinuationHolderD {
    public final i continuation;

    public ContinuationHolderD(final i continuation) {
        this.continuation = continuation;
    }
}
