/*
 * Sets the view's accessibility state description to the on or off string chosen by the flag.
 */
package com.samsung.android.mas.internal.utils.view;

import android.view.View;

import com.samsung.android.mas.R;

public class ViewStateDescriptions {
    public static void applyStateDescription(View v, boolean on) {
        v.setStateDescription(v.getResources().getString(on ? R.string.on : R.string.off));
    }
}
