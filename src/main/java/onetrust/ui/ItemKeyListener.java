/*
 * A key listener whose behaviour is chosen by `kind`, with `adapter` holding the object for that
 * kind and cast on every event. Kind 0 moves focus from a group row to the fragment's group
 * checkbox on D-pad right. Kind 1 passes key-down events to a SeekBarPreference's seek bar. Any
 * other kind uses left and right keys to set a SeslSwitchPreferenceScreen.
 */
package onetrust.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;
import androidx.preference.SeslSwitchPreferenceScreen;

import app.privacy.vendorlist.PreferenceCenterFragment;

import app.support2.SeekBarView;

import util.ColorUtils;

public final class ItemKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object adapter;

    public ItemKeyListener(Object adapter, int n) {
        this.kind = n;
        this.adapter = adapter;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                // Returns false even after moving focus, so the key keeps propagating.
                if (ColorUtils.mapKeyToDpad(keyCode, keyEvent) == 22) {
                    ((PreferenceCenterFragment) ((GroupsAdapter) this.adapter).labels).groupCheckBox.focus();
                }
                return false;
            }
            case 1: {
                int action = keyEvent.getAction();
                boolean handled = false;
                if (action == 0) {
                    SeekBarPreference seekBarPreference = (SeekBarPreference) this.adapter;
                    // Forwards key-down events except 23 and 66 (DPAD_CENTER and ENTER). Left and
                    // right (21 and 22) are forwarded only when z0 is set. For example, key 22
                    // with z0 false is not forwarded and returns false.
                    if ((seekBarPreference.z0 || keyCode != 21 && keyCode != 22) && keyCode != 23 && keyCode != 66) {
                        SeekBarView seekBar = seekBarPreference.y0;
                        if (seekBar == null) {
                            Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                        } else {
                            // The result reports whether the seek bar consumed the key; a missing
                            // seek bar is logged and reported as unhandled.
                            handled = seekBar.onKeyDown(keyCode, keyEvent);
                        }
                    }
                }
                return handled;
            }
            default: {
                SeslSwitchPreferenceScreen seslSwitchPreferenceScreen = (SeslSwitchPreferenceScreen) this.adapter;
                int n = keyEvent.getKeyCode();
                int action = keyEvent.getAction();
                boolean handled = false;
                if (action == 0) {
                    // Left (21) while t0 is set asks a(Boolean.FALSE) and, if that returns true,
                    // calls I(false); right (22) while t0 is clear does the reverse with TRUE.
                    // Either case counts as handled even when `a` refuses. Other keys, or a
                    // direction that already matches t0, return false.
                    if (n != 21) {
                        if (n != 22 || seslSwitchPreferenceScreen.t0) {
                            return handled;
                        }
                        if (seslSwitchPreferenceScreen.a(Boolean.TRUE)) {
                            seslSwitchPreferenceScreen.I(true);
                        }
                    } else {
                        if (!seslSwitchPreferenceScreen.t0) {
                            return handled;
                        }
                        if (seslSwitchPreferenceScreen.a(Boolean.FALSE)) {
                            seslSwitchPreferenceScreen.I(false);
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }
}
