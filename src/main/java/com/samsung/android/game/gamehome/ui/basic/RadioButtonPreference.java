package com.samsung.android.game.gamehome.ui.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import com.samsung.android.game.gamehome.R;

/**
 * A checkbox preference shown with radio_button_preference; clicks do nothing while i1() returns
 * true.
 */
public class RadioButtonPreference extends CheckBoxPreference {

    public RadioButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        Q0(R.layout.radio_button_preference);
    }

    @Override
    public void j0() {
        // A selected radio button is not toggled off by clicking it again
        if (i1()) return;
        super.j0();
    }
}
