package com.samsung.android.game.gamehome.main.gamepad;

import android.text.style.ClickableSpan;
import android.view.View;

import com.samsung.android.game.gamehome.R;

/**
 * The "start this step" link of the game pad setup steps: step 1's link opens the phone's
 * software information, step 2's the developer options.
 */
public class LinkClickSpan extends ClickableSpan {
    private final GamePadActiveActivity activity;

    public LinkClickSpan(GamePadActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (widget.getId() == R.id.step_one) {
            activity.goToDeviceInfoSettings();
        } else {
            activity.goToUsbSettings();
        }
    }
}
