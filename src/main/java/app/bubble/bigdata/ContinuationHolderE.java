/*
 * Holds a single gz.i value that the final field keeps fixed.
 */
package app.bubble.bigdata;

import gz.i;

public final class ContinuationHolderE {
    public final i continuation;

    public ContinuationHolderE(final i continuation) {
        this.continuation = continuation;
    }
}
