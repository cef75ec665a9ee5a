/*
 * Shows the sliding-plate settings panel, where the user sets the plate orientation, a slide
 * radius and a false-contact radius. The two seek bars hold the values: their listeners copy each
 * new progress into slideRadius and falseContactRadius, and the plus and minus buttons only move
 * the bars. setData pushes stored values onto the bars and buttons, and getData packs the current
 * fields into the shared data object. Every slide-radius change, and the panel becoming visible,
 * reports the radius to the callback.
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
import com.selvato.sdk.ui.widget.InterceptLinearLayout;
import com.selvato.sdk.ui.widget.SeekBarEx;

import keymap.sdk.inject.core.view.KeyItemView;
import keymap.sdk.inject.core.view.KeySettingCallback;

/**
 * 滑动板设置页
 */
public class KeySlidingPlateView extends FrameLayout implements KeyItemView, View.OnClickListener {

    public TextView radiusValue;
    public TextView falseContactValue;
    public SeekBarEx slideRadiusBar;
    public SeekBarEx falseContactBar;
    public ImageView sameButton, reverseButton;

    /**
     * Orientation 0 selects the same-direction button; any other value selects the reverse button.
     */
    public int orientation;
    //滑动半径
    public int slideRadius;
    //误触半径
    public int falseContactRadius;

    /**
     * getData fills and returns this single instance, so each caller gets the same object back.
     */
    public final KeyMappingData.MultiFunctionKey data = new KeyMappingData.MultiFunctionKey();

    public KeySettingCallback callback;
    public InterceptLinearLayout rootLayout;

    /**
     * The callback must be set before initViews runs, because initViews already reports the
     * starting radius through it.
     */
    public KeySlidingPlateView(Context context, KeySettingCallback callback, boolean isIntercept) {
        super(context);
        this.callback = callback;
        initViews();
        // This must follow initViews, because rootLayout is only assigned while the layout is
        // inflated there.
        if (isIntercept) {
            rootLayout.setIntercept(true);
        }
    }

    /**
     * Clamps the stepped value to the bar's range and moves the bar only when the result differs.
     * The field itself changes only in the bar's listener. For example, with the radius at the
     * maximum of 10, a step of +1 gives 11, which clamps back to 10, so nothing is set.
     */
    private void setFalseContactRadiusOffset(int offset) {
        int progress = falseContactRadius + offset;
        if (progress < falseContactBar.getBsbMin()) {
            progress = falseContactBar.getBsbMin();
        } else if (progress > falseContactBar.getBsbMax()) {
            progress = falseContactBar.getBsbMax();
        }
        if (progress != falseContactRadius) {
            falseContactBar.setBsbProgress(progress);
        }
    }

    /**
     * Does nothing when the orientation is unchanged, so button selection is only toggled on a
     * real switch.
     */
    private void setRelatedOrientation(int orientation) {
        if (orientation != this.orientation) {
            this.orientation = orientation;
            if (orientation == 0) {
                sameButton.setSelected(true);
                reverseButton.setSelected(false);
            } else {
                sameButton.setSelected(false);
                reverseButton.setSelected(true);
            }
        }
    }

    /**
     * Works the same way as the false-contact step: clamp to the bar's min and max, then set the
     * bar only on a change, and let the bar's listener update slideRadius and notify the callback.
     */
    private void setSlideRadiusOffset(int offset) {
        int progress = slideRadius + offset;
        if (progress < slideRadiusBar.getBsbMin()) {
            progress = slideRadiusBar.getBsbMin();
        } else if (progress > slideRadiusBar.getBsbMax()) {
            progress = slideRadiusBar.getBsbMax();
        }
        if (progress != slideRadius) {
            slideRadiusBar.setBsbProgress(progress);
        }
    }

    @Override
    public void setData(KeyMappingData.MultiFunctionKey data) {
        // When the key has no relate properties, the panel keeps its current values.
        KeyMappingData.RockerRelateProp relateProp = data.getRelateProp();
        if (relateProp != null) {
            setRelatedOrientation(relateProp.getOpposite());
            slideRadiusBar.setBsbProgress(relateProp.getRockerSize());
            falseContactBar.setBsbProgress(relateProp.getUnintendedSize());
        }
    }

    @Override
    public void setDataByCopy(KeyMappingData.CopyNormalKey data) {
    }

    /**
     * The radius sent is whatever the slide bar's listener last stored.
     */
    public void notifyRadiusChanged() {
        callback.onRadiusChanged(true, slideRadius);
    }

    @Override
    public KeyMappingData.CopyNormalKey getDataByCopy() {
        return null;
    }

    @Override
    public KeyMappingData.MultiFunctionKey getData() {
        // A fresh properties object is built on each call, so earlier results are not changed
        // through it.
        KeyMappingData.RockerRelateProp relateProp = new KeyMappingData.RockerRelateProp();
        relateProp.setOpposite(orientation);
        relateProp.setRockerSize(slideRadius);
        relateProp.setUnintendedSize(falseContactRadius);
        this.data.setRelateProp(relateProp);
        // Key mode is fixed to 16 for this panel.
        this.data.setKeyMode(16);
        return this.data;
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.key_sliding_plate, this);

        rootLayout = ViewUtils.findView(this, R.id.root_layout);

        radiusValue = ViewUtils.findView(this, R.id.tv_radius_value);
        falseContactValue = ViewUtils.findView(this, R.id.tv_false_contact_value);

        slideRadiusBar = ViewUtils.findView(this, R.id.sb_radius);
        falseContactBar = ViewUtils.findView(this, R.id.sb_false_contact);

        sameButton = ViewUtils.findViewAttachOnclick(this, R.id.iv_plate_same, this);
        reverseButton = ViewUtils.findViewAttachOnclick(this, R.id.iv_plate_reverse, this);

        ViewUtils.findViewAttachOnclick(this, R.id.iv_minus_radius, this);
        ViewUtils.findViewAttachOnclick(this, R.id.iv_add_radius, this);
        ViewUtils.findViewAttachOnclick(this, R.id.iv_minus_false_contact, this);
        ViewUtils.findViewAttachOnclick(this, R.id.iv_add_false_contact, this);

        // orientation is still 0 on the first call from the constructor, so the same-direction
        // button starts selected.
        if (orientation == 0) {
            sameButton.setSelected(true);
        } else {
            reverseButton.setSelected(true);
        }

        // The starting value is read from the bar before its listener is attached, and is reported
        // once by hand.
        slideRadius = slideRadiusBar.getBsbProgress();
        radiusValue.setText(String.valueOf(slideRadius));
        notifyRadiusChanged();
        slideRadiusBar.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                slideRadius = progress;
                radiusValue.setText(String.valueOf(slideRadius));
                notifyRadiusChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        falseContactRadius = falseContactBar.getBsbProgress();
        falseContactValue.setText(String.valueOf(falseContactRadius));
        falseContactBar.setOnCustomSeekBarChangeListener(
                new SeekBarEx.CustomSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        falseContactRadius = progress;
                        falseContactValue.setText(String.valueOf(falseContactRadius));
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
        // Plus and minus taps step a value by 1; the two plate buttons set orientation 0 or 1.
        if (v.getId() == R.id.iv_minus_radius) {
            setSlideRadiusOffset(-1);
        } else if (v.getId() == R.id.iv_add_radius) {
            setSlideRadiusOffset(1);
        } else if (v.getId() == R.id.iv_plate_same) {
            setRelatedOrientation(0);
        } else if (v.getId() == R.id.iv_plate_reverse) {
            setRelatedOrientation(1);
        } else if (v.getId() == R.id.iv_minus_false_contact) {
            setFalseContactRadiusOffset(-1);
        } else if (v.getId() == R.id.iv_add_false_contact) {
            setFalseContactRadiusOffset(1);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        // The radius is reported again each time the panel is shown, so the callback sees the
        // current value after the panel was hidden.
        if (visible) {
            notifyRadiusChanged();
        }
    }

    @Override
    public void clear() {

    }

}
