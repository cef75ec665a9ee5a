/*
 * Navigation directions to the profile no-network screen that carry one EachPlayLogDetailType.
 * getArguments packs that type together with a fromWhere value that is always
 * NoNetworkPageType.FROM_MY_PLAY_LOG_DETAIL, and getActionId names the navigation action. equals,
 * hashCode and toString depend only on the detail type, because fromWhere never varies.
 */
package app.playlog2;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType;
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionMyProfileToProfileNoNetworkFragment implements NavDirections {
    public final EachPlayLogDetailType eachPlayLogDetailType;

    public ActionMyProfileToProfileNoNetworkFragment(EachPlayLogDetailType eachPlayLogDetailType) {
        NoNetworkPageType type = NoNetworkPageType.FROM_PROFILE_DASHBOARD;
        this.eachPlayLogDetailType = eachPlayLogDetailType;
    }

    @Override
    public final Bundle getArguments() {
        NoNetworkPageType type = NoNetworkPageType.FROM_MY_PLAY_LOG_DETAIL;
        Bundle bundle = new Bundle();
        // Each value is stored as Parcelable or Serializable depending on what its class
        // implements, checked at runtime. For fromWhere, a class that is neither throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(NoNetworkPageType.class)) {
            bundle.putParcelable("fromWhere", (Parcelable) (Object) type);
        } else {
            if (!Serializable.class.isAssignableFrom(NoNetworkPageType.class)) {
                throw new UnsupportedOperationException(NoNetworkPageType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("fromWhere", type);
        }
        boolean assignableFrom = Parcelable.class.isAssignableFrom(EachPlayLogDetailType.class);
        EachPlayLogDetailType eachPlayLogDetailType = this.eachPlayLogDetailType;
        // Unlike fromWhere, a detail type class that is neither Parcelable nor Serializable does
        // not throw; the Bundle is then returned without the eachPlayLogDetailType key.
        if (assignableFrom) {
            bundle.putParcelable("eachPlayLogDetailType", (Parcelable) (Object) eachPlayLogDetailType);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom(EachPlayLogDetailType.class)) {
            bundle.putSerializable("eachPlayLogDetailType", eachPlayLogDetailType);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_my_profile_to_profile_no_network_fragment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ActionMyProfileToProfileNoNetworkFragment) {
                ActionMyProfileToProfileNoNetworkFragment other = (ActionMyProfileToProfileNoNetworkFragment) o;
                NoNetworkPageType type = NoNetworkPageType.FROM_PROFILE_DASHBOARD;
                // Detail types are compared by reference, so two directions are equal only when
                // they hold the identical instance.
                if (eachPlayLogDetailType == other.eachPlayLogDetailType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the hash of the fixed fromWhere value plus the detail type's hash;
        // a null detail type makes this throw NullPointerException.
        int i = NoNetworkPageType.FROM_MY_PLAY_LOG_DETAIL.hashCode() * 31;
        return eachPlayLogDetailType.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "ActionMyProfileToProfileNoNetworkFragment(fromWhere=" + NoNetworkPageType.FROM_MY_PLAY_LOG_DETAIL + ", eachPlayLogDetailType=" + eachPlayLogDetailType + ")";
    }
}
