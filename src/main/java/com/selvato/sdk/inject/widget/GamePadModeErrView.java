/*
 * Inflates a game-pad mode error layout and routes its two buttons to this view's onClick:
 * btn_toApp starts MineGameActivity from the view's context, and btn_notTips has no effect in this
 * class.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.ui.activity.MineGameActivity;

public class GamePadModeErrView extends RelativeLayout implements View.OnClickListener {

    public GamePadModeErrView(Context context) {
        this(context, null);
    }

    public GamePadModeErrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePadModeErrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gamepad_mode_err, this);
        // Both buttons share this view as their listener, so onClick tells them apart by view id.
        ViewUtils.findViewAttachOnclick(this, R.id.btn_notTips, this);
        ViewUtils.findViewAttachOnclick(this, R.id.btn_toApp, this);

    }

    @Override
    public void onClick(View v) {
        // Only the two ids wired in initViews reach a branch; clicks from any other view fall
        // through with no effect.
        int id = v.getId();
        if (id == R.id.btn_notTips) {
            // no action for this button
        } else if (id == R.id.btn_toApp) {
            Intent intent = new Intent(getContext(), MineGameActivity.class); //回到应用
            getContext().startActivity(intent);
        }
    }

}
