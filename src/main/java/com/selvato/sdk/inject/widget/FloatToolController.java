/*
 * A floating tool panel that shows the controller battery level, a toggle for the mapping's show
 * or hide state, and buttons that open the app or the game-pad settings. The constructor inflates
 * and binds the children, then updateViews sets the toggle and tips from the shared preferences
 * "mapping_visible" and "mapping_setting_tips". The view registers with the event bus while
 * attached, and onBatteryChange picks the battery icon from incoming BatteryEvents. All button
 * clicks go through this view's onClick, which dispatches on the view id.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.i.a.k;

import common.event.bus.util.EventBusUtils;

import com.selvato.common.shareprefs.DefaultSharePreModel;
import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.ble.gatt.GattCommandHelper;
import com.selvato.sdk.config.InjectConfig;
import com.selvato.sdk.otto.events.BatteryEvent;
import com.selvato.sdk.ui.activity.MineGameActivity;

import sdk.inject.game.app.util.AppLauncher;

public class FloatToolController extends RelativeLayout implements View.OnClickListener {

    public ImageView batteryIcon;
    public TextView visibilityText;
    public ImageView visibilityIcon;
    public View tipsView;

    public FloatToolController(Context context) {
        this(context, null);
    }

    public FloatToolController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatToolController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews has to run first because updateViews writes to the icon, text and tips fields
        // it binds.
        initViews();
        updateViews();
    }

    public final void updateViews() {
        GattCommandHelper.getDevicesBattery();
        // 0, which is also the value when nothing is stored, shows the "show" eye icon and text;
        // any other value shows the "hide" pair.
        int visible = DefaultSharePreModel.getInstance().getInt("mapping_visible", 0);
        if (visible == 0) {
            visibilityIcon.setImageResource(R.mipmap.ic_eye_show);
            visibilityText.setText(R.string.mapping_show);
        } else {
            visibilityIcon.setImageResource(R.mipmap.ic_eye_hide);
            visibilityText.setText(R.string.mapping_hide);
        }
        // The tips default to true, so they appear until the preference holds false; tapping
        // view_root then hides them only in this view, since nothing here writes the preference.
        boolean mappingTips = DefaultSharePreModel.getInstance().getBoolean("mapping_setting_tips", true);
        if (mappingTips) {
            tipsView.setVisibility(VISIBLE);
            ViewUtils.findViewAttachOnclick(this, R.id.view_root, this);
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_tool_controller, this);
        batteryIcon = (ImageView) ViewUtils.findView(this, R.id.iv_battery);
        visibilityIcon = (ImageView) ViewUtils.findView(this, R.id.iv_mappingVisible);
        visibilityText = (TextView) ViewUtils.findView(this, R.id.tv_mappingVisible);
        tipsView = ViewUtils.findView(this, R.id.view_mapping_tips);

        ViewUtils.findViewAttachOnclick(this, R.id.btn_toApp, this);
        ViewUtils.findViewAttachOnclick(this, R.id.btn_mappingVisible, this);
        ViewUtils.findViewAttachOnclick(this, R.id.btn_mappingSetting, this);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering in onDetachedFromWindow are paired, so the bus
        // holds this view only while it is on screen.
        EventBusUtils.register(this);
    }

    @k
    public void onBatteryChange(BatteryEvent event) {
        if (event.getBattery() != 0) {
            if (event.getBattery() <= 10) {
                batteryIcon.setImageResource(R.mipmap.ic_battery_0);
            } else if (event.getBattery() <= 20) {
                batteryIcon.setImageResource(R.mipmap.ic_battery_1);
            } else if (event.getBattery() <= 40) {
                batteryIcon.setImageResource(R.mipmap.ic_battery_2);
            } else if (event.getBattery() <= 60) {
                batteryIcon.setImageResource(R.mipmap.ic_battery_3);
            } else if (event.getBattery() <= 80) {
                batteryIcon.setImageResource(R.mipmap.ic_battery_4);
            } else {
                batteryIcon.setImageResource(R.mipmap.ic_battery_5);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_toApp) {
            Intent intent = new Intent(getContext(), MineGameActivity.class);
            getContext().startActivity(intent);
        } else if (i == R.id.btn_mappingVisible) {
            int visible = DefaultSharePreModel.getInstance().getInt("mapping_visible", 0);
            // The stored value flips here, and the icon and text are refreshed to match it.
            int next = visible == 0 ? 1 : 0;
            DefaultSharePreModel.getInstance().putInt("mapping_visible", next);
            if (next == 0) {
                visibilityIcon.setImageResource(R.mipmap.ic_eye_show);
                visibilityText.setText(R.string.mapping_show);
            } else {
                visibilityIcon.setImageResource(R.mipmap.ic_eye_hide);
                visibilityText.setText(R.string.mapping_hide);
            }
        } else if (i == R.id.btn_mappingSetting) {
            // The settings screen is opened for the package name currently held in
            // InjectConfig.currPackName.
            AppLauncher.launch2setGamePad(InjectConfig.currPackName);
        } else if (i == R.id.view_root) {
            // The tap only hides the tips and never shows them again.
            if (tipsView.getVisibility() == VISIBLE) {
                tipsView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        EventBusUtils.unregister(this);
        super.onDetachedFromWindow();
    }


}
