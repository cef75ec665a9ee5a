/*
 * Result for a successful response without content. All Empty instances are equal and share one
 * constant hash code, so INSTANCE and any newly built Empty compare alike.
 */
package network.result;

public final class Empty extends ResultBase {

    public static final Empty INSTANCE = new Empty(0);

    /**
     * The marker goes to ResultBase, whose int constructor does not store it.
     */
    public Empty(int marker) {
        super(marker);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Empty)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -970509863;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
