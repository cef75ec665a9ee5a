/*
 * Describes the navigation action into the no-network profile page and writes two Bundle entries:
 * fromWhere, fixed at FROM_PROFILE_DASHBOARD, and eachPlayLogDetailType, taken from the
 * constructor. ProfileNoNetworkFragmentArgs.fromBundle reads the same two keys back, so a key
 * renamed here must be renamed there too.
 */
package app.flow;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType;
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionProfileToProfileNoNetworkFragment implements NavDirections {
    /**
     * Set once in the constructor with no null check, and hashCode dereferences it.
     */
    public final EachPlayLogDetailType eachPlayLogDetailType;

    public ActionProfileToProfileNoNetworkFragment(EachPlayLogDetailType eachPlayLogDetailType) {
        this.eachPlayLogDetailType = eachPlayLogDetailType;
    }

    @Override
    public final int getActionId() {
        return R.id.action_profile_to_profile_no_network_fragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        NoNetworkPageType fromWhere = NoNetworkPageType.FROM_PROFILE_DASHBOARD;
        // If the fromWhere type is neither Parcelable nor Serializable, the call throws.
        if (Parcelable.class.isAssignableFrom(NoNetworkPageType.class)) {
            bundle.putParcelable("fromWhere", (Parcelable) (Object) fromWhere);
        } else if (Serializable.class.isAssignableFrom(NoNetworkPageType.class)) {
            bundle.putSerializable("fromWhere", fromWhere);
        } else {
            throw new UnsupportedOperationException(NoNetworkPageType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        EachPlayLogDetailType eachPlayLogDetailType = this.eachPlayLogDetailType;
        // This entry has no throwing fallback. If the type is neither Parcelable nor Serializable,
        // the key is left out, and fromBundle then uses PLAYED_THE_MOST.
        if (Parcelable.class.isAssignableFrom(EachPlayLogDetailType.class)) {
            bundle.putParcelable("eachPlayLogDetailType", (Parcelable) (Object) eachPlayLogDetailType);
        } else if (Serializable.class.isAssignableFrom(EachPlayLogDetailType.class)) {
            bundle.putSerializable("eachPlayLogDetailType", eachPlayLogDetailType);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) return true;
        if (p0 instanceof ActionProfileToProfileNoNetworkFragment) {
            // Compares by identity. fromWhere is the same fixed value for every instance, so it
            // need not be compared.
            return this.eachPlayLogDetailType == ((ActionProfileToProfileNoNetworkFragment) p0).eachPlayLogDetailType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the fromWhere hash plus the detail hash, the same formula
        // ProfileNoNetworkFragmentArgs uses for its two fields.
        return this.eachPlayLogDetailType.hashCode() + (NoNetworkPageType.FROM_PROFILE_DASHBOARD.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ActionProfileToProfileNoNetworkFragment(fromWhere=" + NoNetworkPageType.FROM_PROFILE_DASHBOARD + ", eachPlayLogDetailType=" + this.eachPlayLogDetailType + ')';
    }
}
