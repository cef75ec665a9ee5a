package app.events;

/**
 * Holds one value for single delivery; take() never clears consumed again.
 */
public final class OneShotValue<T> {
    public final T value;
    public boolean consumed;

    public OneShotValue(T obj) {
        this.value = obj;
    }

    // Hands out the value on the first call only, null afterwards
    public final T take() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
