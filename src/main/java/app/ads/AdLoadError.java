/*
 * Wraps a FailedToLoadAdException as a value object whose equality, hash code and string form all
 * come from the wrapped exception alone.
 */
package app.ads;

import com.samsung.android.game.gamehome.utility.resource.FailedToLoadAdException;

public final class AdLoadError {
    public final FailedToLoadAdException cause;

    public AdLoadError(FailedToLoadAdException cause) {
        this.cause = cause;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdLoadError)) {
            return false;
        }
        AdLoadError that = (AdLoadError)other;
        // Two wrappers match only when their causes are equal by the exception's own equals; cause
        // must be non-null, since both this and hashCode dereference it.
        return this.cause.equals(that.cause);
    }

    @Override
    public int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public String toString() {
        return "Error(cause=" + this.cause + ")";
    }
}
