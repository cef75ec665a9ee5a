package com.samsung.android.game.gamehome.ui.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import com.samsung.android.game.gamehome.R;

/**
 * A checkbox preference shown with radio_button_preference; clicks do nothing while isChecked() returns
 * true.
 */
public class RadioButtonPreference extends CheckBoxPreference {

    public RadioButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.radio_button_preference);
    }

    @Override
    protected void onClick() {
        // A selected radio button is not toggled off by clicking it again
        if (isChecked()) return;
        super.onClick();
    }
}
