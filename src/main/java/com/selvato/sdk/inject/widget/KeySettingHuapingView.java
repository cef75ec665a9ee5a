/*
 * Edits a slide-screen key: its tied joystick, full-screen or ranged area with a size, edge
 * release, and sensitivity. Clicks go through onClick to small setters that update the int fields
 * and the selected or enabled state of the widgets. The two seek-bar listeners write rockerSize
 * and sensitivity. Area and size changes reach the callback through notifyChange. setData loads a
 * key's SlideScreenProp into the fields, and getData writes them back into one reused key with key
 * mode 6.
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

import inject.core.key.setting.view.KeyItemView;
import inject.core.key.setting.view.KeySettingCallback;

public class KeySettingHuapingView extends FrameLayout implements KeyItemView, View.OnClickListener{
    //关联摇杆 1：左，2：右
    public int relateJoystick = 2;
    public ImageView leftRocketImg;
    public ImageView rightRocketImg;

    //屏幕区域 1：全屏，2：范围
    public int screenRange = 1;
    public ImageView fullImg;
    public ImageView rangeImg;
    public View rangeMinView;
    public View rangeAddView;
    public TextView rangeText;
    public int rockerSize;
    public SeekBarEx rangeSeekBar;

    //边缘释放，0、关，1、开
    public int borderRelease;
    public ImageView screenImg;

    //灵敏度系数
    public int sensitivity;
    public TextView sensitivityText;
    public SeekBarEx sensitivitySeekBar;

    /**
     * Not edited here; it is carried unchanged from setData to getData.
     */
    public int time;

    /**
     * Reused by every getData call, which overwrites its prop and returns the same instance.
     */
    public final KeyMappingData.MultiFunctionKey multiFunctionKey = new KeyMappingData.MultiFunctionKey();
    public InterceptLinearLayout rootLayout;

    public KeySettingCallback callback;

    public KeySettingHuapingView(Context context, KeySettingCallback callback, boolean intercept) {
        super(context);
        this.callback = callback;
        initViews();
        initListeners();

        if(intercept){
            rootLayout.setIntercept(true);
        }
    }

    /**
     * Updates only on change. 2 selects the right image; any other value selects the left.
     */
    private void setRockerRelated(int related) {
        if(related != relateJoystick) {
            relateJoystick = related;

            if (relateJoystick == 2) {
                rightRocketImg.setSelected(true);
                leftRocketImg.setSelected(false);
            } else {
                rightRocketImg.setSelected(false);
                leftRocketImg.setSelected(true);
            }
        }
    }

    /**
     * Acts only on change. Range mode (2) turns edge release off, because setBorderRelease ignores
     * calls outside full screen, and it enables the size controls. Full screen disables those
     * controls. Either way the callback is sent the new area.
     */
    private void setScreenRange(int range) {
        if(range != screenRange) {
            screenRange = range;

            if (screenRange == 2) {
                if (borderRelease == 1) {
                    borderRelease = 0;
                    screenImg.setSelected(false);
                }

                screenImg.setSelected(false);
                fullImg.setSelected(false);
                rangeImg.setSelected(true);
                rangeSeekBar.setEnabled(true);
                rangeAddView.setEnabled(true);
                rangeMinView.setEnabled(true);
            } else {
                fullImg.setSelected(true);
                rangeImg.setSelected(false);
                rangeSeekBar.setEnabled(false);
                rangeAddView.setEnabled(false);
                rangeMinView.setEnabled(false);
            }

            notifyChange();
        }
    }

    /**
     * Ignored unless screenRange is 1, so edge release can be set only in full-screen mode. 0
     * clears the image and any other value selects it.
     */
    private void setBorderRelease(int release) {
        if(screenRange == 1) {
            borderRelease = release;
            if (borderRelease == 0) {
                screenImg.setSelected(false);
            } else {
                screenImg.setSelected(true);
            }
        }
    }

    /**
     * Moves the bar, clamped to its bounds, only in range mode. rockerSize follows through the
     * range bar's listener.
     */
    private void setRockerSizeOffset(int offset) {
        if(screenRange == 2) {
            int t = rockerSize + offset;
            if (t < rangeSeekBar.getBsbMin()) {
                t = rangeSeekBar.getBsbMin();
            } else if (t > rangeSeekBar.getBsbMax()) {
                t = rangeSeekBar.getBsbMax();
            }

            if (t != rockerSize) {
                rangeSeekBar.setBsbProgress(t);
            }
        }
    }

    /**
     * Works like setRockerSizeOffset but is always active, since nothing here disables the
     * sensitivity bar.
     */
    private void setSensOffset(int offset) {
        int t = sensitivity + offset;
        if(t < sensitivitySeekBar.getBsbMin()) {
            t = sensitivitySeekBar.getBsbMin();
        } else if(t > sensitivitySeekBar.getBsbMax()) {
            t = sensitivitySeekBar.getBsbMax();
        }

        if(t != sensitivity) {
            sensitivitySeekBar.setBsbProgress(t);
        }
    }

    @Override
    public void setData(KeyMappingData.MultiFunctionKey key) {
        KeyMappingData.SlideScreenProp slideScreenProp = key.getSlideScreenProp();
        // A null prop leaves the view unchanged. Zero joystick or range values are rewritten to 1
        // in the passed object itself before use.
        if(slideScreenProp != null) {
            if(slideScreenProp.getRelateJostick() == 0) {
                slideScreenProp.setRelateJostick(1);
            }

            if(slideScreenProp.getScreenRange() == 0) {
                slideScreenProp.setScreenRange(1);
            }

            setRockerRelated(slideScreenProp.getRelateJostick());
            // The range must be set before border release, which setBorderRelease accepts only
            // when the range is full.
            setScreenRange(slideScreenProp.getScreenRange());
            setBorderRelease(slideScreenProp.getBorderRelease());
            // Size and sensitivity are set through the bars, so the fields follow through their
            // listeners.
            rangeSeekBar.setBsbProgress(slideScreenProp.getRockerSize());
            sensitivitySeekBar.setBsbProgress(slideScreenProp.getSensitivity());

            time = slideScreenProp.getTime();
        }
    }

    public final void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.key_setting_huaping, this);
        rootLayout = (InterceptLinearLayout) ViewUtils.findView(this, R.id.root_layout);
        rightRocketImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.huaping_right_rocket_img, this);
        leftRocketImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.huaping_left_rocket_img, this);
        rangeMinView = ViewUtils.findViewAttachOnclick(this, R.id.range_seekbar_min, this);
        rangeAddView = ViewUtils.findViewAttachOnclick(this, R.id.range_seekbar_add, this);
        ViewUtils.findViewAttachOnclick(this, R.id.sensitivity_seekbar_min, this);
        ViewUtils.findViewAttachOnclick(this, R.id.sensitivity_seekbar_add, this);


        fullImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.huaping_full_img, this);
        rangeImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.huaping_range_img, this);
        screenImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.huaping_screen_img, this);


        rangeText = (TextView) ViewUtils.findView(this, R.id.range_seekbar_tv);
        sensitivityText = (TextView) ViewUtils.findView(this, R.id.sensitivity_seekbar_tv);
        rangeSeekBar = (SeekBarEx) ViewUtils.findView(this, R.id.range_seekbar);
        sensitivitySeekBar = (SeekBarEx) ViewUtils.findView(this, R.id.sensitivity_seekbar);
    }

    @Override
    public KeyMappingData.MultiFunctionKey  getData() {
        // Every field is copied into a new prop; edge release and size are written whatever the
        // range mode.
        KeyMappingData.SlideScreenProp slideScreenProp = new KeyMappingData.SlideScreenProp();
        slideScreenProp.setRelateJostick(relateJoystick);
        slideScreenProp.setScreenRange(screenRange);
        slideScreenProp.setBorderRelease(borderRelease);
        slideScreenProp.setRockerSize(rockerSize);
        slideScreenProp.setSensitivity(sensitivity);
        slideScreenProp.setTime(time);
        multiFunctionKey.setSlideScreenProp(slideScreenProp);
        multiFunctionKey.setKeyMode(6);
        return multiFunctionKey;
    }

    @Override
    public KeyMappingData.CopyNormalKey getDataByCopy() {
        // This view has no copied-key form, so callers get null.
        return null;
    }

    public final void initListeners() {
        // These defaults match full-screen mode: the size controls are disabled, size is 270 and
        // sensitivity is 10. The images are selected to match the initial field values 2 and 1.
        rangeAddView.setEnabled(false);
        rangeMinView.setEnabled(false);

        rockerSize = 270;
        rangeText.setText(rockerSize + "");
        rangeSeekBar.setBsbProgress(rockerSize);
        rangeSeekBar.setEnabled(false);

        sensitivity = 10;
        sensitivityText.setText(sensitivity + "");
        sensitivitySeekBar.setBsbProgress(sensitivity);

        //默认参数
        rightRocketImg.setSelected(true);
        fullImg.setSelected(true);

        rangeSeekBar.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rockerSize = progress;
                rangeText.setText(rockerSize + "");
                // Size changes notify the callback; sensitivity changes do not.
                notifyChange();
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

    public void notifyChange() {
        // Sends 0 in full-screen mode and the size otherwise. For example, range mode with size
        // 270 sends (true, 270).
        callback.onValueChanged(true, screenRange == 1 ? 0 : rockerSize);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.huaping_right_rocket_img) {
            setRockerRelated(2);
        } else if(id == R.id.huaping_left_rocket_img) {
            setRockerRelated(1);
        } else if(id == R.id.huaping_full_img) {
            setScreenRange(1);
        } else if(id == R.id.huaping_range_img) {
            setScreenRange(2);
        } else if(id == R.id.huaping_screen_img) {
            // Toggles between 0 and 1; setBorderRelease drops the toggle in range mode.
            setBorderRelease(1 - borderRelease);
        } else if(id == R.id.range_seekbar_min) {
            setRockerSizeOffset(-1);
        } else if(id == R.id.range_seekbar_add) {
            setRockerSizeOffset(1);
        } else if(id == R.id.sensitivity_seekbar_min) {
            setSensOffset(-1);
        } else if(id == R.id.sensitivity_seekbar_add) {
            setSensOffset(1);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        if(visible) {
            // Showing the view re-sends the current area.
            notifyChange();
        }
    }


    @Override
    public void setDataByCopy(KeyMappingData.CopyNormalKey copyNormalKey) {

    }
}
