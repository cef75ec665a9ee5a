package app.events;

/**
 * Holds one value for single delivery; take() never clears consumed again.
 */
public final class OneShotValue {
    public final Object value;
    public boolean consumed;

    public OneShotValue(Object obj) {
        this.value = obj;
    }

    // Hands out the value on the first call only, null afterwards
    public final Object take() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
