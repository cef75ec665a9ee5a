/*
 * Wraps a single InnerHolder reference, fixed at construction time.
 */
package app.holder;

public final class Holder {
    public final app.inner.InnerHolder inner;

    public Holder(app.inner.InnerHolder inner) {
        this.inner = inner;
    }
}
