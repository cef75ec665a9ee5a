/*
 * Shows a guide screen with one Next button that logs an analytics event and opens the terms
 * screen. In onCreate it stores itself in a static field so the terms screen can finish it later.
 * In onDestroy it clears that field only if the field still points to this instance. The button's
 * background follows the system "show_button_background" setting, which is read once at start.
 */
package com.raltarex.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.raltarex.base.DexBaseActivity;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class DexEnableGuideActivity extends DexBaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and read by DexTNCActivity, which finishes this screen once the user moves
     * on to the main screen; cleared in onDestroy, but only by the instance it points to.
     */
    public static Activity enableGuideActivity;
    private Button mNext;
    private boolean isEnabledShowBtnBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dex_activity_enable_guide);
        enableGuideActivity = this;
        initialize();
    }

    private void initialize() {
        // A missing setting defaults to 0, which counts as off; any nonzero value turns the custom
        // button background on.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(),
                "show_button_background", 0) != 0;
        setNextButton();
    }

    public void setNextButton() {

        mNext = (Button) findViewById(R.id.button_eg_next);
        CommonUiUtil.setMaxFontScale(getApplicationContext(), mNext);
        if (isEnabledShowBtnBg) {
            mNext.setBackgroundResource(R.drawable.action_button_backgound);
        }
        mNext.setEnabled(true);
        mNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Handler localHandler = new Handler();
        if (id == R.id.button_eg_next) {
            goToTNCActivityAndFinish();
        }
    }

    private void goToTNCActivityAndFinish() {
        SAUtilDeX.sendSALog("400", "4006");
        Intent intent = new Intent(this, DexTNCActivity.class);
        // This screen is not finished here, so Back from the terms screen returns to it; it is
        // closed later through the static reference.
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Without this check, an older instance being destroyed could clear the reference a newer
        // instance has just set.
        if (enableGuideActivity == this) {
            enableGuideActivity = null;
        }
        super.onDestroy();
    }

}
