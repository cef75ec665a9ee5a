package com.samsung.android.game.gamehome.welcome;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.guide.TNCGuidePrivacyActivity;
import com.samsung.android.game.gamehome.guide.TNCGuideTosActivity;

/**
 * A link in the welcome screen's consent text: 2 opens the terms and conditions, 3 the privacy notice page, 4 the
 * details of the collection and use of personal information. The other kinds the screen creates open nothing.
 */
public class ClickableLinkSpan extends ClickableSpan {
    private final WelcomeActivity activity;
    private final int kind;

    public ClickableLinkSpan(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(@NonNull View widget) {
        switch (kind) {
            case 2:
                activity.startActivity(new Intent(activity, TNCGuideTosActivity.class));
                break;
            case 3:
                WelcomeActivity.openPrivacyPolicy(activity, "");
                break;
            case 4:
                activity.startActivity(new Intent(activity, TNCGuidePrivacyActivity.class));
                break;
            default:
                break;
        }
    }
}
