/*
 * Shows a game pad card that switches between an unconnected panel and a connected panel, and
 * reports the battery level. The constructor inflates the layout, then refreshStatus sets the
 * panels from Config.handleName and calls GattCommandHelper.getDevicesBattery. While the view is
 * attached it is registered on the Otto bus, so BatteryEvent and DeviceChangeEvent posts update
 * it. Tapping btn_next opens GamepadDetailActivity when handleName is set, and otherwise starts
 * DeviceChecker.
 */
package com.selvato.sdk.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.page.nav.DeviceChecker;
import com.squareup.otto.Subscribe;
import support.common.tools.bus.EventBusUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.ble.gatt.GattCommandHelper;
import com.selvato.sdk.ble.gatt.GattManager;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.otto.events.BatteryEvent;
import com.selvato.sdk.otto.events.DeviceChangeEvent;
import com.selvato.sdk.ui.activity.GamepadDetailActivity;

public class GamePadView extends RelativeLayout implements View.OnClickListener {

    public View viewUnconnected;
    public View viewConnected;
    public TextView batteryText;

    public GamePadView(Context context) {
        this(context, null);
    }

    public GamePadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        // initViews must run first, because refreshStatus touches the panel views that it looks
        // up.
        refreshStatus();
    }

    public final void refreshStatus() {
        // The handler reads only Config.handleName, so a null event is enough to set the panels
        // right away.
        onDeviceChange(null);
        // A BatteryEvent reaches this view only while it is registered, between onAttachedToWindow
        // and onDetachedFromWindow.
        GattCommandHelper.getDevicesBattery();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_pad, this);
        viewUnconnected = ViewUtils.findView(this, R.id.view_unconnected);
        viewConnected = ViewUtils.findView(this, R.id.view_connected);
        batteryText = (TextView) ViewUtils.findView(this, R.id.tv_battery);
        ViewUtils.findViewAttachOnclick(this, R.id.btn_next, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Subscribe
    public void onBatteryChange(BatteryEvent event) {
        int battery = event.getBattery();
        // The unknown text is shown for a reading of zero or below, or for any reading while
        // GattManager reports no connection. Readings above 100 are capped, so 120 is shown as
        // 100.
        if (GattManager.getInstance().isConnect() && battery > 0) {
            if (battery > 100) {
                battery = 100;
            }
            String string = getResources().getString(R.string.battery, battery + "");
            batteryText.setText(string);
        } else {
            batteryText.setText(R.string.battery_unknown);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            // When handleName is empty, the tap goes to DeviceChecker with fixed bundle arguments
            // and request code 4118 instead of the detail screen.
            if (!TextUtils.isEmpty(Config.handleName)) {
                Context context = getContext();
                context.startActivity(new Intent(context, GamepadDetailActivity.class));
            } else {
                Bundle args = new Bundle();
                args.putString("id", "136");
                args.putString("name", "padmaker");
                args.putString("typeName", "阿修罗2多模版");
                args.putString("identification", "");
                DeviceChecker.startForResult(getContext(), 4118, args, 0);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // This pairs with the register call in onAttachedToWindow, so no event handler runs after
        // the view leaves the window.
        EventBusUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onDeviceChange(DeviceChangeEvent event) {
        // An exception from the visibility calls is printed and swallowed, and both panels stay as
        // they were.
        try {
            if (TextUtils.isEmpty(Config.handleName)) {
                viewConnected.setVisibility(GONE);
                viewUnconnected.setVisibility(VISIBLE);
            } else {
                viewConnected.setVisibility(VISIBLE);
                viewUnconnected.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
