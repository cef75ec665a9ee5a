/*
 * Navigation directions to the notification-permission dialog, carrying a single flag. That flag
 * is the only state, so equality, hashing and the string form all come from it, and getArguments
 * stores it under the key isSystemDialog.
 */
package app.di;

import android.os.Bundle;

import com.samsung.android.game.gamehome.R;

import androidx.navigation.NavDirections;

public final class ActionGlobalToNotificationPermissionDialog implements NavDirections {
    public final boolean isSystemDialog;

    public ActionGlobalToNotificationPermissionDialog(boolean z) {
        this.isSystemDialog = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionGlobalToNotificationPermissionDialog)) {
            return false;
        }
        return this.isSystemDialog == ((ActionGlobalToNotificationPermissionDialog) obj).isSystemDialog;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must match the argument name the dialog destination reads.
        bundle.putBoolean("isSystemDialog", this.isSystemDialog);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_to_notification_permission_dialog;
    }

    @Override
    public final int hashCode() {
        // This agrees with equals: the two possible flag values give two hash codes.
        return Boolean.hashCode(this.isSystemDialog);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionGlobalToNotificationPermissionDialog(isSystemDialog=");
        sb.append(this.isSystemDialog);
        sb.append(")");
        return sb.toString();
    }
}
