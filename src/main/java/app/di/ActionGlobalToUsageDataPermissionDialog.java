/*
 * Navigation directions to the usage-data permission dialog, carrying an int type and a fromMain
 * flag that is fixed to true. Only type varies, so equals compares it alone, while hashCode and
 * toString still fold in the constant flag.
 */
package app.di;

import android.os.Bundle;

import com.samsung.android.game.gamehome.R;

import androidx.navigation.NavDirections;

public final class ActionGlobalToUsageDataPermissionDialog implements NavDirections {
    public final int type;

    public ActionGlobalToUsageDataPermissionDialog(int i) {
        this.type = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionGlobalToUsageDataPermissionDialog)) {
            return false;
        }
        ActionGlobalToUsageDataPermissionDialog actionGlobalToUsageDataPermissionDialog = (ActionGlobalToUsageDataPermissionDialog) obj;
        return this.type == actionGlobalToUsageDataPermissionDialog.type;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // fromMain is written as true for every instance, and type is passed through unchanged
        // with no range check.
        bundle.putBoolean("fromMain", true);
        bundle.putInt("type", this.type);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_to_usageDataPermissionDialog;
    }

    @Override
    public final int hashCode() {
        // This has the shape of a two-field hash: 31 times the hash of true, plus the hash of
        // type, so instances differ only by type.
        return Integer.hashCode(this.type) + (Boolean.hashCode(true) * 31);
    }

    @Override
    public final String toString() {
        return "ActionGlobalToUsageDataPermissionDialog(fromMain=true, type=" + this.type + ")";
    }
}
