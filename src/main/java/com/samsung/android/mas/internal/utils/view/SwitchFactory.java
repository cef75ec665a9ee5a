/*
 * Builds a Switch whose context is wrapped with the MasTheme_Switch style, so the widget takes its
 * attributes from that theme.
 */
package com.samsung.android.mas.internal.utils.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Switch;

import com.samsung.android.mas.R;

public class SwitchFactory {
    public static Switch createSwitch(Context context) {
        ContextThemeWrapper themedContext =
                new ContextThemeWrapper(context, R.style.MasTheme_Switch);
        return new Switch(themedContext);
    }
}
