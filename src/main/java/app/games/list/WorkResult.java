/*
 * Immutable pair of an error type and a data length, with equality, hashing and text all built
 * from both fields.
 */
package app.games.list;


public final class WorkResult {
    public final int errorType;
    public final int dataLength;

    public WorkResult(int errorType, int dataLength) {
        this.errorType = errorType;
        this.dataLength = dataLength;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof WorkResult) {
            WorkResult that = (WorkResult) object;
            // The class is final, so instanceof admits only WorkResult itself, and both ints must
            // match.
            return this.errorType == that.errorType && this.dataLength == that.dataLength;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(errorType);
        // This combines the two fields with multiplier 31: errorType 2 and dataLength 5 give
        // 31*2+5 = 67.
        result = 31 * result + Integer.hashCode(dataLength);
        return result;
    }

    @Override
    public final String toString() {
        return "WorkResult(errorType=" + errorType + ", dataLength=" + dataLength + ")";
    }
}
