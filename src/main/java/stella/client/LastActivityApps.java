/*
 * Immutable pair of two flags, with equality, hashing and a text form that all use both fields.
 * Two instances are equal exactly when both flags match.
 */
package stella.client;

public final class LastActivityApps {
    public final boolean messagesEnabled;
    public final boolean calendarEnabled;

    public LastActivityApps(boolean isMessagesEnabled, boolean isCalendarEnabled) {
        this.messagesEnabled = isMessagesEnabled;
        this.calendarEnabled = isCalendarEnabled;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. The instanceof test that follows returns false for null
        // and for other types.
        if (this == other) {
            return true;
        } else if (!(other instanceof LastActivityApps)) {
            return false;
        } else {
            LastActivityApps apps = (LastActivityApps)other;
            if (this.messagesEnabled != apps.messagesEnabled) {
                return false;
            } else {
                return this.calendarEnabled == apps.calendarEnabled;
            }
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to
        // 1231*31 + 1237 = 39398.
        int result = Boolean.hashCode(this.messagesEnabled);
        result = result * 31 + Boolean.hashCode(this.calendarEnabled);
        return result;
    }

    @Override
    public String toString() {
        return "LastActivityApps(isMessagesEnabled=" + this.messagesEnabled + ", isCalendarEnabled=" + this.calendarEnabled + ")";
    }
}
