/*
 * Holds one Delegate reference, set once at construction and never reassigned.
 */
package holder;

import delegate.Delegate;

public final class WrapperHolder {
    public final Delegate delegate;
    public WrapperHolder(Delegate delegate) { this.delegate = delegate; }
}
