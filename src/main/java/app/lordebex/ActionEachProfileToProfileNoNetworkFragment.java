/*
 * Describes one navigation action to the no-network profile screen as NavDirections: a fixed
 * action id plus an argument bundle. The bundle always carries fromWhere set to
 * FROM_EACH_PLAY_LOG_DETAIL, along with the detail type passed to the constructor. fromWhere never
 * varies, so equals, hashCode and toString depend only on the detail type.
 */
package app.lordebex;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType;
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionEachProfileToProfileNoNetworkFragment implements NavDirections {
    public final EachPlayLogDetailType eachPlayLogDetailType;

    public ActionEachProfileToProfileNoNetworkFragment(EachPlayLogDetailType eachPlayLogDetailType) {
        NoNetworkPageType type = NoNetworkPageType.FROM_PROFILE_DASHBOARD;
        this.eachPlayLogDetailType = eachPlayLogDetailType;
    }

    @Override
    public final int getActionId() {
        return R.id.action_each_profile_to_profile_no_network_fragment;
    }

    @Override
    public final Bundle getArguments() {
        // fromWhere is chosen here, not stored, so every bundle built by this class carries the
        // same value.
        NoNetworkPageType fromWhere = NoNetworkPageType.FROM_EACH_PLAY_LOG_DETAIL;
        final Bundle bundle = new Bundle();
        // A Parcelable type is written with putParcelable, otherwise a Serializable one with
        // putSerializable. A type that is neither throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(NoNetworkPageType.class)) {
            bundle.putParcelable("fromWhere", (Parcelable) (Object) fromWhere);
        } else if (Serializable.class.isAssignableFrom(NoNetworkPageType.class)) {
            bundle.putSerializable("fromWhere", fromWhere);
        } else {
            throw new UnsupportedOperationException(NoNetworkPageType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Unlike fromWhere, a detail type that is neither Parcelable nor Serializable is left out
        // of the bundle without an error.
        if (Parcelable.class.isAssignableFrom(EachPlayLogDetailType.class)) {
            bundle.putParcelable("eachPlayLogDetailType", (Parcelable) (Object) this.eachPlayLogDetailType);
        } else if (Serializable.class.isAssignableFrom(EachPlayLogDetailType.class)) {
            bundle.putSerializable("eachPlayLogDetailType", this.eachPlayLogDetailType);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionEachProfileToProfileNoNetworkFragment)) {
            return false;
        }
        NoNetworkPageType type = NoNetworkPageType.FROM_PROFILE_DASHBOARD;
        // The detail types are compared by reference, which matches the enum-style identity checks
        // used elsewhere.
        return this.eachPlayLogDetailType == ((ActionEachProfileToProfileNoNetworkFragment) other).eachPlayLogDetailType;
    }

    @Override
    public final int hashCode() {
        // This mixes the constant fromWhere hash with the detail type's hash as a*31+b. It
        // dereferences the detail type, so hashing needs a non-null one.
        return (NoNetworkPageType.FROM_EACH_PLAY_LOG_DETAIL.hashCode() * 31) + this.eachPlayLogDetailType.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionEachProfileToProfileNoNetworkFragment(fromWhere=" + NoNetworkPageType.FROM_EACH_PLAY_LOG_DETAIL + ", eachPlayLogDetailType=" + this.eachPlayLogDetailType + ')';
    }
}
