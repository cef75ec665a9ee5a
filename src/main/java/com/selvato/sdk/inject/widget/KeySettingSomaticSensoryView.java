/*
 * Builds a motion-sensing settings panel. It inflates key_setting_somatic, routes the +/- buttons
 * and the two direction images through onClick, and keeps sensitivity and orientation (1 same, 2
 * reverse) in int fields that mirror the seek bar and the image selection. Sensitivity changes
 * arrive through the SeekBarEx listener, which updates only the field and the label and notifies
 * no callback. setData loads these fields from a MultiFunctionKey's Somatic, and getData builds a
 * new one with key mode 15. initViews must run before setupDefaults, which uses the views it
 * finds.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.inject.bean.KeyMappingData;
import com.selvato.sdk.ui.widget.SeekBarEx;

import sdk.core.inject.key.setting.KeyItemView;

/**
 * 体感控件
 *
 */
public class KeySettingSomaticSensoryView extends FrameLayout implements KeyItemView, View.OnClickListener{


    public TextView sensitivityText;
    public SeekBarEx sensitivitySeekBar;


    public ImageView sameImg;
    public ImageView reverseImg;

    /**
     * Mirrors the seek bar progress; written only by setupDefaults and the progress listener.
     */
    public int sensitivity;
    /**
     * 1 selects sameImg and 2 selects reverseImg; setOrientation stores any other value without
     * changing either image.
     */
    public int orientation;

    public KeySettingSomaticSensoryView(Context context, boolean isBomb) {
        super(context);
        initViews();
        setupDefaults();
        if (isBomb) {
            throw new NullPointerException();
        }
    }



    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.key_setting_somatic, this);
        ViewUtils.findViewAttachOnclick(this, R.id.smotic_seekbar_min, this);
        ViewUtils.findViewAttachOnclick(this, R.id.smotic_seekbar_add, this);
        sameImg = ViewUtils.findViewAttachOnclick(this, R.id.somatic_same_img, this);
        reverseImg = ViewUtils.findViewAttachOnclick(this, R.id.somatic_reverse_img, this);
        sensitivityText = ViewUtils.findView(this, R.id.smotic_seekbar_tv);
        sensitivitySeekBar = ViewUtils.findView(this, R.id.smotic_seekbar);
    }

    /**
     * Orientation 1 and sensitivity 10 are set before the listener is attached, so the field and
     * the label are assigned directly rather than through the listener.
     */
    public final void setupDefaults() {
        // 默认一致
        setOrientation(1);

        // 灵敏度默认 10
        sensitivity = 10;
        sensitivityText.setText(sensitivity + "");
        sensitivitySeekBar.setBsbProgress(sensitivity);
        sensitivitySeekBar.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sensitivity = progress;
                sensitivityText.setText(sensitivity + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.smotic_seekbar_min) {
            setSensOffset(-1);
        } else if (id == R.id.smotic_seekbar_add) {
            setSensOffset(1);
        } else if (id == R.id.somatic_same_img) {
            setOrientation(1);
        } else if (id == R.id.somatic_reverse_img) {
            setOrientation(2);
        }
    }


    private void setOrientation(int ori) {
        orientation = ori;
        if (orientation == 1) {
            sameImg.setSelected(true);
            reverseImg.setSelected(false);
        } else if (orientation == 2) {
            sameImg.setSelected(false);
            reverseImg.setSelected(true);
        }

    }

    /**
     * 设置seek bar数据
     * */
    private void setSensOffset(int offset) {
        // Clamps the target into the seek bar's range and only moves the seek bar; sensitivity
        // follows through the listener. Example: with sensitivity at getBsbMin() and offset -1,
        // target clamps back to the same value, so nothing is set.
        int target = sensitivity + offset;
        if (target < sensitivitySeekBar.getBsbMin()) {
            target = sensitivitySeekBar.getBsbMin();
        } else if (target > sensitivitySeekBar.getBsbMax()) {
            target = sensitivitySeekBar.getBsbMax();
        }

        if (target != sensitivity) {
            sensitivitySeekBar.setBsbProgress(target);
        }
    }


    @Override
    public void setViewVisible(boolean visible) {
        // Only toggles visibility; this panel has no callback to re-notify.
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reset() {

    }

    @Override
    public void setData(KeyMappingData.MultiFunctionKey mappingKey) {
        // Ignored when there is no Somatic. A stored orientation of 0 or 1 loads as 1 (same) and
        // any other value loads as 2, so getData then yields 1 for a stored 0.
        KeyMappingData.Somatic mSomatic = mappingKey.getSomatic();
        if (mSomatic != null) {
            int o = mSomatic.getOrientation();
            if (o == 0 || o == 1) { // 0 和 1 都视为一致
                setOrientation(1);
            } else {
                setOrientation(2);
            }
            sensitivitySeekBar.setBsbProgress(mSomatic.getSensitivity());
        }

    }


    @Override
    public KeyMappingData.MultiFunctionKey getData() {
        // Builds a new key on each call, so returned objects are not shared between calls.
        KeyMappingData.MultiFunctionKey multiFunctionKey = new KeyMappingData.MultiFunctionKey();
        multiFunctionKey.setKeyMode(15);
        KeyMappingData.Somatic somatic = new KeyMappingData.Somatic();
        somatic.setOrientation(orientation);
        somatic.setSensitivity(sensitivity);
        multiFunctionKey.setSomatic(somatic);
        return multiFunctionKey;
    }

    @Override
    public KeyMappingData.CopyNormalKey getDataByCopy() {
        return null;
    }

    @Override
    public void setDataByCopy(KeyMappingData.CopyNormalKey normalKey) {

    }
}
