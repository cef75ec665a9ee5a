/*
 * Builds a settings panel for mapping a key to a joystick. It inflates key_setting_rocker, routes
 * every button to onClick, and keeps four int fields that mirror the selected state of the image
 * views: the chosen joystick (1 left, 2 right), the centering flag, the direction and the size.
 * Size edits flow through the SeekBarEx listener, which updates rockerSize and reports it to the
 * KeySettingCallback. setData loads these fields from a MultiFunctionKey's RockerRelateProp, and
 * getData writes them back with key mode 2. initViews must run before setupDefaults, which reads
 * the views it finds.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import core.app.base.utils.DeviceUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.inject.bean.KeyMappingData;
import com.selvato.sdk.ui.widget.InterceptLinearLayout;
import com.selvato.sdk.ui.widget.SeekBarEx;

import sdk.core.inject.key.setting.KeyItemView;
import sdk.core.inject.key.setting.KeySettingCallback;

/**
 * 摇杆控件。
 *
 */
public class KeySettingRockerView extends FrameLayout implements KeyItemView, View.OnClickListener{

    /**
     * Root of the inflated layout; the constructor calls setIntercept(true) on it when isBomb is
     * true.
     */
    public InterceptLinearLayout rootLayout;

    public ImageView leftRocketImg; // 关联左摇杆
    public ImageView rightRocketImg; // 关联右摇杆
    public ImageView leftDirectionImg; // 左右居中
    public ImageView rightDirectionImg; // 右左居中
    public ImageView positiveImg; // 与原始方向一致
    public ImageView negativeImg; // 与原始方向相反

    public TextView sizeText; // 大小
    public SeekBarEx sizeSeekBar;

    public int relatedJoystick; // 关联摇杆，1 = 左，2 = 右
    public int synchro; // 居中，0 = 未选中，1 = 选中
    public int opposite; // 方向，0 = 一致，1 = 相反
    public int rockerSize; // 大小

    public KeySettingCallback listener;
    /**
     * Single instance reused by getData, which replaces its relate prop and key mode on each call,
     * so every call returns this same object.
     */
    public final KeyMappingData.MultiFunctionKey multiFunctionKey = new KeyMappingData.MultiFunctionKey();

    /**
     * The callback is stored before setupDefaults because setupDefaults already calls
     * notifyListener; setIntercept runs only after the defaults are applied.
     */
    public KeySettingRockerView(Context context, KeySettingCallback listener, boolean isBomb) {
        super(context);
        this.listener = listener;
        initViews();
        setupDefaults();
        if (isBomb) {
            rootLayout.setIntercept(true);
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.key_setting_rocker, this);
        rootLayout = ViewUtils.findView(this, R.id.root_layout);
        ViewUtils.findViewAttachOnclick(this, R.id.rocker_seekbar_min, this);
        ViewUtils.findViewAttachOnclick(this, R.id.rocker_seekbar_add, this);
        leftRocketImg = ViewUtils.findViewAttachOnclick(this, R.id.rocket_left_img, this);
        rightRocketImg = ViewUtils.findViewAttachOnclick(this, R.id.rocket_right_img, this);
        leftDirectionImg = ViewUtils.findViewAttachOnclick(this, R.id.direction_left_img, this);
        rightDirectionImg = ViewUtils.findViewAttachOnclick(this, R.id.direction_right_img, this);
        positiveImg = ViewUtils.findViewAttachOnclick(this, R.id.rockers_positive_img, this);
        negativeImg = ViewUtils.findViewAttachOnclick(this, R.id.rockers_negative_img, this);
        sizeText = ViewUtils.findView(this, R.id.rocker_seekbar_tv);
        sizeSeekBar = ViewUtils.findView(this, R.id.rocker_seekbar);
    }


    /**
     * Sets size 120, the right joystick and the same direction, reports the size once, then
     * attaches the seek bar listener. Because relatedJoystick starts at 0, setRelatedJoystick(2,
     * false) passes its equality check and selects the right image without a toast.
     */
    public final void setupDefaults() {
        // 大小，默认 120
        rockerSize = 120;
        sizeText.setText("120");
        sizeSeekBar.setBsbProgress(rockerSize);
        // 关联摇杆，默认右
        setRelatedJoystick(2, false);
        // 方向，默认一致
        positiveImg.setSelected(true);
        // 默认通知
        notifyListener();
        // Each progress change the seek bar reports updates rockerSize and its label and notifies
        // the callback. setRockerSizeOffset and setData rely on this, since they only move the
        // seek bar.
        sizeSeekBar.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rockerSize = progress;
                sizeText.setText(rockerSize + "");
                notifyListener();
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
     * Always sends true with the current size; called during setup, on each reported size change
     * and whenever the panel is shown.
     */
    public void notifyListener() {
        listener.onRockerSizeChanged(true, rockerSize);
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.rocket_left_img) { // 左摇杆
            setRelatedJoystick(1, true);
        } else if (id == R.id.rocket_right_img) { // 右摇杠
            setRelatedJoystick(2, true);
        } else if (id == R.id.direction_left_img) { //左中间
            // 1 - synchro toggles the flag, so 0 becomes 1 and 1 becomes 0; the call is ignored
            // unless the left joystick is the related one.
            setRelatedSynchro(1, 1 - synchro);
        } else if (id == R.id.direction_right_img) { // 右中间
            setRelatedSynchro(2, 1 - synchro);
        } else if (id == R.id.rockers_positive_img) { // 一致
            setRelatedOrientation(0);
        } else if (id == R.id.rockers_negative_img) { // 相反
            setRelatedOrientation(1);
        } else if (id == R.id.rocker_seekbar_min) { // 减
            setRockerSizeOffset(-1);
        } else if (id == R.id.rocker_seekbar_add) { // 加
            setRockerSizeOffset(1);
        }
    }

    /**
     * 设置摇杆的方向
     * */
    private void setRelatedOrientation(int i) {
        // Returns early when the direction is unchanged; any value other than 0 selects the
        // negative image, and opposite keeps that value.
        if (i == opposite) {
            return;
        }
        opposite = i;
        if (i == 0) {
            positiveImg.setSelected(true);
            negativeImg.setSelected(false);
        } else {
            positiveImg.setSelected(false);
            negativeImg.setSelected(true);
        }
    }

    /**
     * 设置关联摇杆
     * */
    public final void setRelatedJoystick(int jostick, boolean shouldNotify) {
        // Centering is cleared before the equality check, so picking the joystick that is already
        // related still turns centering off. Example: with related 1 and synchro 1, tapping the
        // left image sets synchro to 0, deselects the left direction image and returns with no
        // toast.
        if (synchro == 1) {
            synchro = 0;
            if (relatedJoystick == 1) {
                leftDirectionImg.setSelected(false);
            } else {
                rightDirectionImg.setSelected(false);
            }
        }
        if (jostick == relatedJoystick) {
            return;
        }
        relatedJoystick = jostick;
        if (relatedJoystick == 1) {
            leftRocketImg.setSelected(true);
            rightRocketImg.setSelected(false);
        } else {
            leftRocketImg.setSelected(false);
            rightRocketImg.setSelected(true);
        }
        // Only user taps pass true here; setupDefaults and setData change the joystick silently.
        if (shouldNotify) {
            // 切换关联摇杆时提示
            listener.showToast(DeviceUtils.getString(R.string.relation_rocker_toast));
        }

    }

    /**
     * 设置方向
     * */
    public final void setRelatedSynchro(int jostick, int synchro) {
        // Centering applies only to the related joystick: with relatedJoystick 2, a call for
        // joystick 1 changes nothing.
        if (jostick != this.relatedJoystick) {
            return;
        }
        this.synchro = synchro;
        if (synchro == 0) {
            if (relatedJoystick == 1) {
                leftDirectionImg.setSelected(false);
            } else {
                rightDirectionImg.setSelected(false);
            }
        } else {
            if (relatedJoystick == 1) {
                leftDirectionImg.setSelected(true);
            } else {
                rightDirectionImg.setSelected(true);
            }
        }
    }

    /**
     * 设置seek bar数据
     * */
    private void setRockerSizeOffset(int offset) {
        // Clamps the target to the seek bar's range and moves only the seek bar; rockerSize itself
        // changes in the progress listener. Example: with rockerSize equal to getBsbMax() and
        // offset +1, target clamps back to rockerSize, so nothing is set.
        int target = rockerSize + offset;
        if (target < sizeSeekBar.getBsbMin()) {
            target = sizeSeekBar.getBsbMin();
        } else if (target > sizeSeekBar.getBsbMax()) {
            target = sizeSeekBar.getBsbMax();
        }

        if (target != rockerSize) {
            sizeSeekBar.setBsbProgress(target);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        // GONE removes the panel from layout; showing it again re-sends the current size to the
        // callback.
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // 显示时重新通知当前大小
            notifyListener();
        }
    }

    @Override
    public void setData(KeyMappingData.MultiFunctionKey mappingKey) {
        // Does nothing without a relate prop. The joystick is set first so that
        // setRelatedSynchro's joystick check passes for the loaded value, and setRelatedJoystick
        // also clears any earlier centering.
        KeyMappingData.RockerRelateProp rockerRelateProp = mappingKey.getRelateProp();
        if (rockerRelateProp != null) {
            setRelatedJoystick(rockerRelateProp.getRelateJostick(), false);
            setRelatedSynchro(rockerRelateProp.getRelateJostick(), rockerRelateProp.getSynchro());
            setRelatedOrientation(rockerRelateProp.getOpposite());
            sizeSeekBar.setBsbProgress(rockerRelateProp.getRockerSize());
        }
    }

    @Override
    public KeyMappingData.MultiFunctionKey getData() {
        // A fresh RockerRelateProp is built on each call, but it is stored on the shared
        // multiFunctionKey field.
        KeyMappingData.RockerRelateProp rockerRelateProp = new KeyMappingData.RockerRelateProp();
        rockerRelateProp.setRelateJostick(relatedJoystick);
        rockerRelateProp.setSynchro(synchro);
        rockerRelateProp.setOpposite(opposite);
        rockerRelateProp.setRockerSize(rockerSize);
        multiFunctionKey.setRelateProp(rockerRelateProp);
        multiFunctionKey.setKeyMode(2);
        return multiFunctionKey;
    }

    @Override
    public KeyMappingData.CopyNormalKey getDataByCopy() {
        // Callers get null here; setDataByCopy and reset do nothing in this panel.
        return null;
    }

    @Override
    public void setDataByCopy(KeyMappingData.CopyNormalKey normalKey) {

    }

    @Override
    public void reset() {

    }
}
