/*
 * Fixed navigation direction to the notification-permission dialog action, carrying one boolean
 * argument, isSystemDialog, which is always false. Since the class has no fields, every instance
 * is interchangeable: equals accepts any instance of the class and hashCode is a constant.
 */
package app.setting.listener;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.samsung.android.game.gamehome.R;

public final class SettingsToNotificationPermissionAction implements NavDirections {

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The destination receives this key with the value false. A different key name would leave
        // the destination's argument unset.
        result.putBoolean("isSystemDialog", false);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_settings_to_notification_permission_dialog;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SettingsToNotificationPermissionAction)) {
            return false;
        }
        // With no per-instance arguments, any instance equals any other instance of this class.
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, Boolean.hashCode(false), which is 1237, consistent with equals treating
        // every instance alike.
        return Boolean.hashCode(false);
    }

    @Override
    public String toString() {
        return "ActionSettingsToNotificationPermissionDialog(isSystemDialog=false)";
    }
}
