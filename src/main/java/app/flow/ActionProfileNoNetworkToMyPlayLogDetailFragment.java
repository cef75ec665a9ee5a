/*
 * Describes one navigation action whose only argument, detailType, is always
 * MyPlayLogDetailType.NONE, so instances carry no state. getArguments builds a fresh Bundle on
 * each call, and equals, hashCode and toString all work from that fixed value.
 */
package app.flow;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionProfileNoNetworkToMyPlayLogDetailFragment implements NavDirections {
    @Override
    public final int getActionId() {
        return R.id.action_profile_no_network_to_my_play_log_detail_fragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        MyPlayLogDetailType detailType = MyPlayLogDetailType.NONE;
        // Parcelable is tried before Serializable, so a type implementing both is stored with
        // putParcelable, and one implementing neither makes every call throw.
        if (Parcelable.class.isAssignableFrom(MyPlayLogDetailType.class)) {
            bundle.putParcelable("detailType", (Parcelable) (Object) detailType);
            return bundle;
        } else if (Serializable.class.isAssignableFrom(MyPlayLogDetailType.class)) {
            bundle.putSerializable("detailType", detailType);
            return bundle;
        } else {
            throw new UnsupportedOperationException(MyPlayLogDetailType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @Override
    public final boolean equals(Object p0) {
        // With no fields, any two instances describe the same action and compare equal.
        return this == p0 || p0 instanceof ActionProfileNoNetworkToMyPlayLogDetailFragment;
    }

    @Override
    public final int hashCode() {
        return MyPlayLogDetailType.NONE.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionProfileNoNetworkToMyPlayLogDetailFragment(detailType=" + MyPlayLogDetailType.NONE + ')';
    }
}
