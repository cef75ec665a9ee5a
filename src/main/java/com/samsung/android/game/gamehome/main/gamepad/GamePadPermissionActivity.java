/*
 * Shows a permission notice for the game controller before the controller screen opens. "Next"
 * closes this screen, stores false under KEY_FIRST_CLICK_GAME_PAD and opens GamePadActivity;
 * "disagree" only closes it.
 */
package com.samsung.android.game.gamehome.main.gamepad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseActivity;

public class GamePadPermissionActivity extends GameLauncherBaseActivity implements View.OnClickListener{
    private Context context;
    private Button nextBtn;
    private Button disagreeBtn;
    private TextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_game_pad_permission);
        context = getApplicationContext();

        nextBtn = findViewById(R.id.game_pad_per_button_next);
        disagreeBtn = findViewById(R.id.game_pad_per_button_disagree);
        titleTv = findViewById(R.id.game_pad_per_title);

        nextBtn.setOnClickListener(this);
        disagreeBtn.setOnClickListener(this);

        // The title is a format string that receives the localized game controller label.
        titleTv.setText(context.getString(R.string.DREAM_HELP_HEADER_PERMISSIONS_FOR_PS,
                context.getString(R.string.DREAM_GB_BUTTON_GAME_CONTROLLER_15)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_pad_per_button_next:
                finish();
                // The preference is written only on agreement; closing through the disagree button
                // leaves it unchanged.
                PreferenceUtil.put(context, "KEY_FIRST_CLICK_GAME_PAD", false);
                startActivity(new Intent(context, GamePadActivity.class));
                break;
            case R.id.game_pad_per_button_disagree:
                finish();
                break;
            default:
                break;
        }
    }
}
