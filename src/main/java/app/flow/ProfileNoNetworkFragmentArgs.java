/*
 * Rebuilds the no-network profile page's arguments from a Bundle, using the keys
 * ActionProfileToProfileNoNetworkFragment writes. fromBundle treats fromWhere as required and
 * eachPlayLogDetailType as optional, and rejects a null in either, so instances it returns hold no
 * nulls.
 */
package app.flow;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType;
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType;

import java.io.Serializable;

import navigation.NavigationArgs;
import support.NavArgsChecks;

public final class ProfileNoNetworkFragmentArgs implements NavigationArgs {
    public final NoNetworkPageType pageType;
    public final EachPlayLogDetailType eachPlayLogDetailType;

    /**
     * Does no null checks itself. Only fromBundle guarantees non-null fields, and hashCode throws
     * NullPointerException on a null one.
     */
    public ProfileNoNetworkFragmentArgs(NoNetworkPageType pageType, EachPlayLogDetailType eachPlayLogDetailType) {
        this.pageType = pageType;
        this.eachPlayLogDetailType = eachPlayLogDetailType;
    }

    public static final ProfileNoNetworkFragmentArgs fromBundle(Bundle bundle) {
        // Checked before anything is read, so a Bundle lacking fromWhere fails at once even when
        // eachPlayLogDetailType is present.
        if (!NavArgsChecks.hasArgument(bundle, "bundle", ProfileNoNetworkFragmentArgs.class, "fromWhere")) {
            throw new IllegalArgumentException("Required argument \"fromWhere\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(NoNetworkPageType.class) && !Serializable.class.isAssignableFrom(NoNetworkPageType.class)) {
            throw new UnsupportedOperationException(NoNetworkPageType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A stored value of another type fails this cast with ClassCastException rather than with
        // the argument errors below.
        NoNetworkPageType pageType = (NoNetworkPageType) bundle.get("fromWhere");
        if (pageType == null) {
            throw new IllegalArgumentException("Argument \"fromWhere\" is marked as non-null but was passed a null value.");
        }
        EachPlayLogDetailType eachPlayLogDetailType;
        // Only an absent key takes the default. A key present with a null value throws instead of
        // falling back.
        if (bundle.containsKey("eachPlayLogDetailType")) {
            if (!Parcelable.class.isAssignableFrom(EachPlayLogDetailType.class) && !Serializable.class.isAssignableFrom(EachPlayLogDetailType.class)) {
                throw new UnsupportedOperationException(EachPlayLogDetailType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            eachPlayLogDetailType = (EachPlayLogDetailType) bundle.get("eachPlayLogDetailType");
            if (eachPlayLogDetailType == null) {
                throw new IllegalArgumentException("Argument \"eachPlayLogDetailType\" is marked as non-null but was passed a null value.");
            }
        } else {
            // Example: a Bundle holding only fromWhere yields eachPlayLogDetailType
            // PLAYED_THE_MOST.
            eachPlayLogDetailType = EachPlayLogDetailType.PLAYED_THE_MOST;
        }
        return new ProfileNoNetworkFragmentArgs(pageType, eachPlayLogDetailType);
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) return true;

        if (!(p0 instanceof ProfileNoNetworkFragmentArgs)) return false;

        if (this.pageType != ((ProfileNoNetworkFragmentArgs) p0).pageType) return false;

        return this.eachPlayLogDetailType == ((ProfileNoNetworkFragmentArgs) p0).eachPlayLogDetailType;
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as ActionProfileToProfileNoNetworkFragment: 31 times the page type
        // hash plus the detail hash.
        return this.eachPlayLogDetailType.hashCode() + (this.pageType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ProfileNoNetworkFragmentArgs(fromWhere=" + this.pageType + ", eachPlayLogDetailType=" + this.eachPlayLogDetailType + ')';
    }
}
