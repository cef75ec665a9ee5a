/*
 * Builds the settings panel for one touch-joystick mode and keeps its values in fields that
 * getData packs into a KeyMappingData.Rocker tagged with mode 4. The constructor inflates and
 * binds the views, then applies defaults and registers the seek-bar listeners. Those listeners and
 * the +/- buttons keep rockerSize and both sensitivities in step with their labels. Rocker size
 * changes are reported to the KeySettingCallback, which gets 0 while full-screen range is active.
 * A switch key is captured by showing a small WindowManager overlay and then matching incoming
 * gamepad events against keyTable until the same key goes down and comes back up.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import b.i.a.k;

import core.app.base.config.DeviceFlags;
import core.app.base.utils.DeviceUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.ble.bean.GamepadBean;
import com.selvato.sdk.inject.bean.KeyMappingData;
import com.selvato.sdk.otto.events.GattJoystickEvent;
import com.selvato.sdk.ui.widget.InterceptLinearLayout;
import com.selvato.sdk.ui.widget.SeekBarEx;

import sdk.inject.mapping.rocker.window.WindowParamsHelper;
import sdk.inject.mapping.rocker.setting.KeySettingCallback;
import sdk.inject.mapping.rocker.setting.RockerSettingView;
import sdk.inject.mapping.rocker.setting.SwitchKeyAttachListener;

public class RockerSettingHuapingView extends FrameLayout implements RockerSettingView, View.OnClickListener {
    /**
     * Must be assigned before initDefaults runs, because initDefaults calls notifyListener, which
     * dereferences it.
     */
    public KeySettingCallback callback;

    /**
     * 1 selects full-screen range and 2 selects the limited range controlled by rangeSeekBar; any
     * other value is stored by setScreenRange but handled like 1 in the UI branch.
     */
    public int screenRange = 1;
    /**
     * Kept as 0 or 1 and only changed while screenRange is 1; switching to range 2 forces it back
     * to 0.
     */
    public int borderRelease;
    /**
     * switchKey is a keyTable name or null; pendingSwitchKey holds the name last pressed down
     * during capture and is only committed on the matching release.
     */
    public String switchKey, pendingSwitchKey;
    public int rockerSize, sensitivity, secondSensitivity;

    public InterceptLinearLayout rootLayout;
    public TextView rangeText, sensitivityText, sensitivity2Text, switchKeyButton, keySetupText;
    public ImageView fullImage, rangeImage, screenImage, switchKeyIcon;
    public SeekBarEx rangeSeekBar, sensitivitySeekBar, sensitivitySeekBar2;
    public View rangeMinButton, rangeAddButton, switchKeyView;

    /**
     * Non-null only while the capture overlay exists; onKeyEvent uses that as its signal to
     * capture keys.
     */
    public ImageView switchImage, switchKeyTipsImage;

    /**
     * 游戏手柄按键表[k] = (key code, key name, R.mipmap image)
     */
    public Object[][] keyTable = {
            {96, "KEY_A", R.mipmap.key_a_light},
            {97, "KEY_B", R.mipmap.key_b_light},
            {99, "KEY_X", R.mipmap.key_x_light},
            {100, "KEY_Y", R.mipmap.key_y_light},
            {102, "KEY_L1", R.mipmap.key_lb_light},
            {104, "KEY_L2", R.mipmap.key_lt_light},
            {-10001, "KEY_THUMB_L", R.mipmap.key_ls_light},
            {103, "KEY_R1", R.mipmap.key_rb_light},
            {105, "KEY_R2", R.mipmap.key_rt_light},
            {-10002, "KEY_THUMB_R", R.mipmap.key_rs_light},
            {19, "KEY_UP", R.mipmap.key_up_light},
            {21, "KEY_LEFT", R.mipmap.key_left_light},
            {20, "KEY_DOWN", R.mipmap.key_down_hight},
            {22, "KEY_RIGHT", R.mipmap.key_right_light},
    };


    /**
     * The order matters: callback, then views, then defaults, since initDefaults touches both the
     * bound views and the callback.
     */
    public RockerSettingHuapingView(Context context, KeySettingCallback callback, boolean isKeyMapping) {
        super(context);
        this.callback = callback;
        initViews();
        initDefaults();
        if (isKeyMapping) {
            rootLayout.setIntercept(true);
        }
    }

    /**
     * Ignored unless screenRange is 1. The click handler toggles with ~borderRelease + 2, so 0
     * gives -1 + 2 = 1 and 1 gives -2 + 2 = 0.
     */
    private void setBorderRelease(int releaseVal) {
        if (screenRange == 1) {
            borderRelease = releaseVal;
            if (releaseVal == 0) {
                screenImage.setSelected(false);
            } else {
                screenImage.setSelected(true);
            }
        }
    }

    /**
     * Only active in range mode 2. The target is clamped to the bar's min/max, and rockerSize is
     * not assigned here: the progress listener from initDefaults updates the field, the label and
     * the callback. Example: at the max, +1 clamps back to the current value, so nothing is set.
     */
    private void setRockerSizeOffset(int offset) {
        if (screenRange == 2) {
            int rockerSize1 = rockerSize + offset;
            if (rockerSize1 < rangeSeekBar.getBsbMin()) {
                rockerSize1 = rangeSeekBar.getBsbMin();
            } else if (rockerSize1 > rangeSeekBar.getBsbMax()) {
                rockerSize1 = rangeSeekBar.getBsbMax();
            }
            if (rockerSize1 != rockerSize) {
                rangeSeekBar.setBsbProgress(rockerSize1);
            }
        }
    }

    /**
     * Acts only when the range really changes, so repeating the current value does not re-notify.
     * Entering range 2 clears border release and enables the size controls; any other value
     * selects full-screen and disables them.
     */
    private void setScreenRange(int range) {
        if (range != screenRange) {
            screenRange = range;

            if (range == 2) {
                if (borderRelease == 1) {
                    borderRelease = 0;
                    screenImage.setSelected(false);
                }
                screenImage.setSelected(false);

                fullImage.setSelected(false);
                rangeImage.setSelected(true);

                rangeSeekBar.setEnabled(true);
                rangeAddButton.setEnabled(true);
                rangeMinButton.setEnabled(true);
            } else {
                fullImage.setSelected(true);
                rangeImage.setSelected(false);

                rangeSeekBar.setEnabled(false);
                rangeAddButton.setEnabled(false);
                rangeMinButton.setEnabled(false);
            }

            notifyListener();
        }
    }

    /**
     * Clamps to the first sensitivity bar's bounds and leaves the field update to that bar's
     * progress listener, which does not notify the callback.
     */
    private void setSensOffset(int offset) {
        int sensitivity1 = sensitivity + offset;
        if (sensitivity1 < sensitivitySeekBar.getBsbMin()) {
            sensitivity1 = sensitivitySeekBar.getBsbMin();
        } else if (sensitivity1 > sensitivitySeekBar.getBsbMax()) {
            sensitivity1 = sensitivitySeekBar.getBsbMax();
        }
        if (sensitivity1 != sensitivity) {
            sensitivitySeekBar.setBsbProgress(sensitivity1);
        }
    }

    /**
     * Same clamping as setSensOffset, but for the second sensitivity bar, which is only enabled
     * while a switch key is set.
     */
    private void setSensOffset2(int offset) {
        int sensitivity2 = secondSensitivity + offset;
        if (sensitivity2 < sensitivitySeekBar2.getBsbMin()) {
            sensitivity2 = sensitivitySeekBar2.getBsbMin();
        } else if (sensitivity2 > sensitivitySeekBar2.getBsbMax()) {
            sensitivity2 = sensitivitySeekBar2.getBsbMax();
        }
        if (sensitivity2 != secondSensitivity) {
            sensitivitySeekBar2.setBsbProgress(sensitivity2);
        }
    }

    /**
     * setScreenRange must run before setBorderRelease, because border release is only accepted
     * once the range is 1. The switch key is looked up by name in column 1 of keyTable; an empty
     * or unknown name resets the button and leaves switchKey null.
     */
    @Override
    public void setData(KeyMappingData.Rocker rocker) {
        rangeSeekBar.setBsbProgress(rocker.getRockerSize());
        sensitivitySeekBar.setBsbProgress(rocker.getSensitivity());
        sensitivitySeekBar2.setBsbProgress(rocker.getSecondSens());
        setScreenRange(rocker.getScreenRange());
        setBorderRelease(rocker.getBorderRelease());
        boolean b = false;
        switchKey = rocker.getSwitchKey();
        if (!TextUtils.isEmpty(switchKey)) {
            for (int k = 0; k < keyTable.length; k++) {
                if (((String) keyTable[k][1]).equals(switchKey)) {
                    updateSwitchKeyState(true, (Integer) keyTable[k][2]);
                    b = true;
                    break;
                }
            }
        }
        if (!b) {
            updateSwitchKeyState(false, 0);
            switchKey = null;
        }
    }

    /**
     * Defaults are full-screen range, size 270 and both sensitivities 10. notifyListener runs
     * before any listener is registered, so this first report comes straight from the fields. Both
     * sensitivity labels are filled from the same value because the two values start out equal.
     */
    public final void initDefaults() {
        fullImage.setSelected(true);
        rangeMinButton.setEnabled(false);
        rangeAddButton.setEnabled(false);

        rockerSize = 270;
        rangeText.setText(rockerSize + "");
        rangeSeekBar.setBsbProgress(rockerSize);
        rangeSeekBar.setEnabled(false);

        secondSensitivity = sensitivity = 10;
        sensitivityText.setText(sensitivity + "");
        sensitivity2Text.setText(sensitivity + "");
        sensitivitySeekBar.setBsbProgress(sensitivity);
        sensitivitySeekBar2.setBsbProgress(secondSensitivity);
        notifyListener();

        // Only the size bar reports to the callback; the sensitivity bars below just update their
        // field and label.
        rangeSeekBar.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rockerSize = progress;
                rangeText.setText("" + rockerSize);
                notifyListener();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sensitivitySeekBar.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sensitivity = progress;
                sensitivityText.setText("" + sensitivity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sensitivitySeekBar2.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                secondSensitivity = progress;
                sensitivity2Text.setText("" + secondSensitivity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * A fresh object is built on every call from the current fields. The switch key may be null.
     */
    @Override
    public KeyMappingData.Rocker getData() {
        KeyMappingData.Rocker rocker = new KeyMappingData.Rocker();
        rocker.setRockerMode(4);

        rocker.setScreenRange(screenRange);
        rocker.setBorderRelease(borderRelease);
        rocker.setRockerSize(rockerSize);
        rocker.setSensitivity(sensitivity);
        rocker.setSecondSens(secondSensitivity);

        rocker.setSwitchKey(switchKey);
        return rocker;
    }

    /**
     * Removes the capture overlay and clears all three references so that onKeyEvent stops
     * capturing. Calling it with no overlay does nothing.
     */
    public final void removeSwitchKeyView() {
        if (switchKeyView != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(switchKeyView);
            switchKeyView = null;
            switchImage = null;
            switchKeyTipsImage = null;
        }
    }

    /**
     * Binds views from the inflated layout. The +/- and image views route their clicks to onClick.
     * The sensitivity +/- buttons are not kept in fields, since nothing changes their enabled
     * state.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.rocker_setting_huaping, this);
        rootLayout = (InterceptLinearLayout) ViewUtils.findView(this, R.id.root_layout);
        rangeMinButton = ViewUtils.findViewAttachOnclick(this, R.id.range_seekbar_min, this);
        rangeAddButton = ViewUtils.findViewAttachOnclick(this, R.id.range_seekbar_add, this);
        ViewUtils.findViewAttachOnclick(this, R.id.sensitivity_seekbar_min, this);
        ViewUtils.findViewAttachOnclick(this, R.id.sensitivity_seekbar_add, this);
        fullImage = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.huaping_full_img, this);
        rangeImage = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.huaping_range_img, this);
        screenImage = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.huaping_screen_img, this);
        rangeText = (TextView) ViewUtils.findView(this, R.id.range_seekbar_tv);
        sensitivityText = (TextView) ViewUtils.findView(this, R.id.sensitivity_seekbar_tv);

        rangeSeekBar = (SeekBarEx) ViewUtils.findView(this, R.id.range_seekbar);
        sensitivitySeekBar = (SeekBarEx) ViewUtils.findView(this, R.id.sensitivity_seekbar);
        switchKeyButton = (TextView) ViewUtils.findViewAttachOnclick(this, R.id.btn_switchKey, this);
        switchKeyIcon = (ImageView) ViewUtils.findView(this, R.id.iv_switchKey);

        sensitivity2Text = (TextView) ViewUtils.findView(this, R.id.sensitivity_seekbar_tv2);
        keySetupText = (TextView) ViewUtils.findView(this, R.id.tv_key_setup);
        ViewUtils.findViewAttachOnclick(this, R.id.sensitivity_seekbar_min2, this);
        ViewUtils.findViewAttachOnclick(this, R.id.sensitivity_seekbar_add2, this);
        sensitivitySeekBar2 = (SeekBarEx) ViewUtils.findView(this, R.id.sensitivity_seekbar2);
    }

    /**
     * Dispatches by view id. The switch-key button works as a toggle: with no key set it opens the
     * capture overlay, replacing any stale one first; with a key set it clears it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.range_seekbar_min) {
            setRockerSizeOffset(-1);
        } else if (id == R.id.range_seekbar_add) {
            setRockerSizeOffset(1);
        } else if (id == R.id.sensitivity_seekbar_min) {
            setSensOffset(-1);
        } else if (id == R.id.sensitivity_seekbar_add) {
            setSensOffset(1);
        } else if (id == R.id.sensitivity_seekbar_min2) {
            setSensOffset2(-1);
        } else if (id == R.id.sensitivity_seekbar_add2) {
            setSensOffset2(1);
        } else if (id == R.id.huaping_full_img) {
            setScreenRange(1);
        } else if (id == R.id.huaping_range_img) {
            setScreenRange(2);
        } else if (id == R.id.huaping_screen_img) {
            // toggles between 0 and 1
            setBorderRelease(~borderRelease + 2);
        } else if (id == R.id.btn_switchKey) {
            if (TextUtils.isEmpty(switchKey)) {
                if (switchKeyView != null) {
                    removeSwitchKeyView();
                }

                // The window type depends on DeviceFlags.dong7, the SDK level and
                // manufacturer/model checks. The flags keep the overlay from taking focus or
                // touches, so the game keeps receiving input while keys are captured. If addView
                // or inflation throws, the references are reset so no capture state is left
                // behind.
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                try {
                    switchKeyView = LayoutInflater.from(getContext()).inflate(R.layout.rocker_switch_key_setting, null);
                    switchImage = (ImageView) ViewUtils.findView(switchKeyView, R.id.iv_switch);
                    switchKeyTipsImage = (ImageView) ViewUtils.findView(switchKeyView, R.id.iv_switchKeyTips);

                    switchKeyView.addOnAttachStateChangeListener(new SwitchKeyAttachListener(this));
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    WindowParamsHelper.apply(lp);
                    if (DeviceFlags.dong7) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            lp.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
                        }
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            if (Build.MANUFACTURER.contains("vivo") || DeviceUtils.isModel("IQOO")) {
                                lp.type = 2007;
                            } else {
                                lp.type = WindowManager.LayoutParams.TYPE_PHONE;
                            }
                        } else {
                            lp.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
                        }
                    }
                    lp.flags =
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.x = getContext().getResources().getDimensionPixelSize(R.dimen.px449);
                    wm.addView(switchKeyView, lp);

                } catch (Exception e) {
                    e.printStackTrace();
                    switchKeyView = null;
                    switchImage = null;
                    switchKeyTipsImage = null;
                }
            } else {
                switchKey = null;
                updateSwitchKeyState(false, 0);
            }
        }
    }

    /**
     * The overlay lives in the WindowManager rather than in this view's hierarchy, so it has to be
     * removed here or it would outlive the panel.
     */
    @Override
    public void onDetachedFromWindow() {
        removeSwitchKeyView();
        super.onDetachedFromWindow();
    }

    /**
     * Only runs capture while the overlay references are set. Codes not found in column 0 of
     * keyTable are ignored. A down event records and previews that key. Any other action commits
     * only if it belongs to the key that went down. Example: down on the KEY_A code, then up on
     * it, sets switchKey to KEY_A and closes the overlay; an up on the KEY_B code after that down
     * is ignored.
     */
    @k
    public void onKeyEvent(GattJoystickEvent event) {
        if (switchImage != null && switchKeyTipsImage != null) {
            GamepadBean bean = event.getGamepadBean();

            for (int j = 0; j < keyTable.length; j++) {
                if ((int) keyTable[j][0] == bean.getKeyCode()) {
                    final int action = bean.getAction();
                    if (action == KeyEvent.ACTION_DOWN) {
                        pendingSwitchKey = (String) keyTable[j][1];
                        switchImage.setImageResource((int) keyTable[j][2]);
                        switchKeyTipsImage.setImageResource(R.mipmap.ic_rocker_switch_tips2);
                    } else {
                        if (keyTable[j][1].equals(pendingSwitchKey)) {
                            switchKey = pendingSwitchKey;
                            updateSwitchKeyState(true, (Integer) keyTable[j][2]);
                            removeSwitchKeyView();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Showing the panel again re-sends the current size so the callback reflects this view's
     * state.
     */
    @Override
    public void setViewVisible(boolean visible) {
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            notifyListener();
        }
    }

    @Override
    public void release() {

    }

    /**
     * Example: range 2 with size 270 reports 270, while range 1 reports 0 whatever the slider
     * says.
     */
    public void notifyListener() {
        callback.onRockerChanged(true, screenRange == 1 ? 0 : rockerSize);
    }

    /**
     * The second sensitivity bar is enabled only while a switch key is set. Passing false clears
     * the icon, so imageResId is ignored in that case.
     */
    public final void updateSwitchKeyState(boolean enable, int imageResId) {
        if (enable) {
            switchKeyButton.setSelected(true);
            switchKeyButton.setText(R.string.key_cancel);
            keySetupText.setVisibility(VISIBLE);
            switchKeyButton.setTextColor(getResources().getColor(R.color.cl_white));
            sensitivitySeekBar2.setEnabled(true);
            switchKeyIcon.setImageResource(imageResId);
        } else {
            switchKeyButton.setSelected(false);
            switchKeyButton.setText(R.string.switch_key_setting);
            keySetupText.setVisibility(GONE);
            switchKeyButton.setTextColor(getResources().getColor(R.color.color_14b9c7));
            sensitivitySeekBar2.setEnabled(false);
            switchKeyIcon.setImageDrawable(null);
        }
    }
}
