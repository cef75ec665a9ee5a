/*
 * Builds the settings panel for another joystick mode, packed by getData into a
 * KeyMappingData.Rocker tagged with mode 3. It holds the orientation (1 or 2), a composite flag (0
 * or 1) and a size. The size is driven by a seek bar and +/- buttons and is reported to the
 * KeySettingCallback on every change. The constructor inflates and binds the views first, then
 * applies defaults, so callback must be set before either runs.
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

import sdk.inject.mapping.rocker.setting.KeySettingCallback;
import sdk.inject.mapping.rocker.setting.RockerSettingView;

public class RockerSettingRockerView extends FrameLayout implements RockerSettingView, View.OnClickListener {
    public KeySettingCallback callback;

    public int orientation;
    public int compositeStatus;

    public int rockerSize;
    public TextView sizeText;
    public SeekBarEx sizeSeekBar;
    public ImageView positiveImage, negativeImage, compositeImage;

    public InterceptLinearLayout rootLayout;

    public RockerSettingRockerView(Context context, KeySettingCallback callback, boolean isKeyMapping) {
        super(context);
        this.callback = callback;
        findViews();
        initDefaults();
        if (isKeyMapping){
            rootLayout.setIntercept(true);
        }
    }

    /**
     * Values other than 0 or 1 are ignored. The click handler toggles with ~compositeStatus + 2: 0
     * becomes 1 and 1 becomes 0.
     */
    private void setFuheStatus(int fuheStatus) {
        if (fuheStatus == 0 ||
                fuheStatus == 1) {
            compositeStatus = fuheStatus;
            compositeImage.setSelected(fuheStatus == 1);
        }
    }

    /**
     * Any value is stored, but only 1 and 2 update the two images.
     */
    private void setOrientation(int newO) {
        orientation = newO;
        if (newO == 1) {
            positiveImage.setSelected(true);
            negativeImage.setSelected(false);
        } else if (newO == 2) {
            positiveImage.setSelected(false);
            negativeImage.setSelected(true);
        }
    }

    /**
     * Clamps to the bar's bounds. The field, label and callback are updated by the progress
     * listener registered in initDefaults, not here.
     */
    private void setRockerSizeOffset(int offset) {
        int rockerSize1 = rockerSize + offset;
        if (rockerSize1 < sizeSeekBar.getBsbMin()) {
            rockerSize1 = sizeSeekBar.getBsbMin();
        } else if (rockerSize1 > sizeSeekBar.getBsbMax()) {
            rockerSize1 = sizeSeekBar.getBsbMax();
        }
        if (rockerSize1 != rockerSize) {
            sizeSeekBar.setBsbProgress(rockerSize1);
        }
    }

    /**
     * Stored orientations 0 and 1 both map to 1 and everything else maps to 2, so the images
     * always reflect a valid choice.
     */
    @Override
    public void setData(KeyMappingData.Rocker rocker) {
        setOrientation(rocker.getOrientation() == 0 ||
                rocker.getOrientation() == 1
                ? 1 : 2);
        setFuheStatus(rocker.getComposite());

        sizeSeekBar.setBsbProgress(rocker.getRockerSize());
    }

    public final void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.rocker_setting_rocker, this);
        rootLayout = (InterceptLinearLayout) ViewUtils.findView(this, R.id.root_layout);
        ViewUtils.findViewAttachOnclick(this, R.id.rocker_seekbar_min, this);
        ViewUtils.findViewAttachOnclick(this, R.id.rocker_seekbar_add, this);
        positiveImage = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.rockers_positive_img, this);
        negativeImage = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.rockers_negative_img, this);
        compositeImage = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.rockers_fuhe_img, this);
        sizeText = (TextView) ViewUtils.findView(this, R.id.rocker_seekbar_tv);

        sizeSeekBar = (SeekBarEx) ViewUtils.findView(this, R.id.rocker_seekbar);
    }

    @Override
    public KeyMappingData.Rocker getData() {
        KeyMappingData.Rocker rocker = new KeyMappingData.Rocker();
        rocker.setRockerMode(3);
        rocker.setComposite(compositeStatus);
        rocker.setOrientation(orientation);
        rocker.setRockerSize(rockerSize);
        return rocker;
    }

    /**
     * Defaults are orientation 1, composite off and size 120. The first notifyListener call
     * happens before the listener is registered.
     */
    public final void initDefaults() {
        orientation = 1;
        compositeStatus = 0;
        positiveImage.setSelected(true);

        rockerSize = 120;
        sizeText.setText(rockerSize + "");
        sizeSeekBar.setBsbProgress(rockerSize);
        notifyListener();

        sizeSeekBar.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rockerSize = progress;
                sizeText.setText("" + rockerSize);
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
     * Unlike the other panel, this always reports the raw size, with no full-screen case that
     * sends 0.
     */
    public void notifyListener() {
        callback.onRockerChanged(true, rockerSize);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rocker_seekbar_min) {
            setRockerSizeOffset(-1);
        } else if (id == R.id.rocker_seekbar_add) {
            setRockerSizeOffset(1);
        } else if (id == R.id.rockers_positive_img) {
            setOrientation(1);
        } else if (id == R.id.rockers_negative_img) {
            setOrientation(2);
        } else if (id == R.id.rockers_fuhe_img) {
            // toggles between 0 and 1
            setFuheStatus(~compositeStatus + 2);
        }
    }

    /**
     * Re-sends the size whenever the panel becomes visible.
     */
    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            notifyListener();
        }
    }

    @Override
    public void release() {

    }
}
