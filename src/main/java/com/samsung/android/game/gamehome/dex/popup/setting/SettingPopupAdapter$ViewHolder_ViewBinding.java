/*
 * Binds the settings popup row's title and badge text views from tvTitle and tvBadge in the row
 * view, throwing if either is missing, and unbind clears both fields.
 */
package com.samsung.android.game.gamehome.dex.popup.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class SettingPopupAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettingPopupAdapter.ViewHolder target;

    public SettingPopupAdapter$ViewHolder_ViewBinding(SettingPopupAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
        target.badge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'badge'", TextView.class);
    }

    /**
     * A cleared target makes a second call throw; nulling both fields lets the holder drop its
     * view references.
     */
    @Override()
    public void unbind() {
        SettingPopupAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.badge = null;
    }
}
