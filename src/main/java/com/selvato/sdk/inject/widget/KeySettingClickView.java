/*
 * Edits how a mapped key clicks: single click, repeated clicks with a count and a fast or manual
 * style, or mouse-release mode 2. Button clicks arrive in onClick and pass through setClickMode,
 * setSeriesClickMode and setSeriesClickTimeOffset, which keep the selected images and enabled
 * controls in step with the int fields. The count field itself is written only by initListeners
 * and the seek bar's change listener. setData and setDataByCopy load the fields from a stored key,
 * and getData and getDataByCopy build a new key with key mode 1 from them. initViews must run
 * before initListeners, which uses the views it looks up.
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

public class KeySettingClickView extends FrameLayout implements KeyItemView, View.OnClickListener {
    //点击模式 0、单击，1、连点，2、释放鼠标
    public int clickMode;
    public ImageView clickOneImg;
    public ImageView clickMoreImg;

    //连点模式 1、快速，2、手动
    public int seriesClickMode;
    public SeekBarEx seriesSeekBar;
    public TextView seriesText;
    //连点次数
    public int seriesClickTimes;
    public View seriesAddView;
    public View seriesMinView;
    public ImageView fastImg;
    public ImageView manImg;
    public InterceptLinearLayout rootLayout;

    public KeySettingCallback callback;

    public KeySettingClickView(Context context, KeySettingCallback callback, boolean isScroll, boolean intercept, String title) {
        super(context);
        this.callback = callback;
        initViews();
        initListeners();
        // rootLayout is assigned in initViews, so intercept can only be applied after it has run.
        if(intercept){
            rootLayout.setIntercept(true);
        }
    }

    /**
     * Acts only when the mode changes. Mode 0 disables the count controls and resets the series
     * style to 0. Mode 1 enables the controls but leaves the style for the caller to set. Any
     * other value is stored without touching a widget.
     */
    private void setClickMode(int clickMode) {
        if(this.clickMode != clickMode) {
            this.clickMode = clickMode;

            if (clickMode == 0) {
                clickOneImg.setSelected(true);
                clickMoreImg.setSelected(false);
                seriesAddView.setEnabled(false);
                seriesMinView.setEnabled(false);
                seriesSeekBar.setEnabled(false);
                setSeriesClickMode(0);
            } else if (clickMode == 1) {
                clickOneImg.setSelected(false);
                clickMoreImg.setSelected(true);
                seriesAddView.setEnabled(true);
                seriesMinView.setEnabled(true);
                seriesSeekBar.setEnabled(true);
            }
        }
    }

    /**
     * Style 0 is always accepted and clears both style images. Style 1 (fast) or 2 (manual) is
     * accepted only while clickMode is 1, so callers switch to mode 1 first, as setData and the
     * click_more branch do.
     */
    private void setSeriesClickMode(int seriesClickMode) {
        if(this.seriesClickMode != seriesClickMode) {

            if (seriesClickMode == 0) {
                this.seriesClickMode = seriesClickMode;
                fastImg.setSelected(false);
                manImg.setSelected(false);
            } else {
                if(clickMode == 1) {
                    this.seriesClickMode = seriesClickMode;

                    if (seriesClickMode == 1) {
                        fastImg.setSelected(true);
                        manImg.setSelected(false);
                    } else {
                        fastImg.setSelected(false);
                        manImg.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Works only while the bar is enabled, that is in click mode 1, and clamps the new count to
     * the bar's bounds. It moves the bar rather than seriesClickTimes, so the field and label
     * follow through the progress listener. Example: with a max of 10 and a count of 10, +1 gives
     * 11, which clamps to 10 and sends nothing.
     */
    private void setSeriesClickTimeOffset(int offset) {
        if(seriesSeekBar.isEnabled()) {
            int t = seriesClickTimes + offset;
            if(t < seriesSeekBar.getBsbMin()) {
                t = seriesSeekBar.getBsbMin();
            } else if(t > seriesSeekBar.getBsbMax()) {
                t = seriesSeekBar.getBsbMax();
            }

            if(t != seriesClickTimes) {
                seriesSeekBar.setBsbProgress(t);
            }
        }
    }

    @Override
    public void setData(KeyMappingData.MultiFunctionKey key) {
        // A positive count selects repeated clicks. Otherwise a positive releaseMouse selects mode
        // 2, and anything else selects single click.
        int n = key.getSeriesClickTimes();
        if(n > 0) {
            setClickMode(1);

            if (n != seriesClickTimes) {
                seriesSeekBar.setBsbProgress(n);
            }

            // This must come after setClickMode(1), since a nonzero style is ignored unless click
            // mode is already 1.
            setSeriesClickMode(key.getSeriesClickMode());
        } else {
            if(key.getReleaseMouse() > 0) {
                setClickMode(2);
            } else {
                setClickMode(0);
            }
        }
    }

    @Override
    public void setDataByCopy(KeyMappingData.CopyNormalKey key) {
        int n = key.getSeriesClickTimes();
        if(n > 0) {
            setClickMode(1);

            if (n != seriesClickTimes) {
                seriesSeekBar.setBsbProgress(n);
            }

            setSeriesClickMode(key.getSeriesClickMode());
        } else {
            if(key.getReleaseMouse() > 0) {
                setClickMode(2);
            } else {
                setClickMode(0);
            }
        }
    }

    /**
     * Inflates the layout into this view. The four mode images and both step buttons get this view
     * as their click listener, so their ids are dispatched in onClick.
     */
    public final void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.key_setting_click, this);


        rootLayout = (InterceptLinearLayout) ViewUtils.findView(this, R.id.root_layout);
        clickOneImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.click_one, this);
        clickMoreImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.click_more, this);
        fastImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.fast_img, this);
        manImg = (ImageView) ViewUtils.findViewAttachOnclick(this, R.id.man_img, this);
        seriesText = (TextView) ViewUtils.findView(this, R.id.click_seekbar_tv);
        seriesAddView = ViewUtils.findViewAttachOnclick(this, R.id.click_seekbar_add, this);
        seriesMinView = ViewUtils.findViewAttachOnclick(this, R.id.click_seekbar_min, this);
        seriesSeekBar = (SeekBarEx) ViewUtils.findView(this, R.id.click_seekbar);
    }

    @Override
    public KeyMappingData.MultiFunctionKey getData() {
        // A new key is built on each call. Mode 1 writes the count, plus the style when the count
        // is nonzero. Mode 2 writes releaseMouse 1. Mode 0 writes neither.
        KeyMappingData.MultiFunctionKey multiFunctionKey = new KeyMappingData.MultiFunctionKey();
        multiFunctionKey.setKeyMode(1);

        if(clickMode == 1) {
            multiFunctionKey.setSeriesClickTimes(seriesClickTimes);
            if(seriesClickTimes != 0) {
                multiFunctionKey.setSeriesClickMode(seriesClickMode);
            }
        } else if(clickMode == 2) {
            multiFunctionKey.setReleaseMouse(1);
        }
        return multiFunctionKey;
    }

    @Override
    public KeyMappingData.CopyNormalKey getDataByCopy() {
        // Mirrors getData for the copied-key type.
        KeyMappingData.CopyNormalKey copyNormalKey = new KeyMappingData.CopyNormalKey();
        copyNormalKey.setKeyMode(1);

        if(clickMode == 1) {
            copyNormalKey.setSeriesClickTimes(seriesClickTimes);
            if(seriesClickTimes != 0) {
                copyNormalKey.setSeriesClickMode(seriesClickMode);
            }
        } else if(clickMode == 2) {
            copyNormalKey.setReleaseMouse(1);
        }
        return copyNormalKey;
    }

    public final void initListeners() {
        // The default count is 5. The field and label are set directly, and the bar stays disabled
        // until click mode 1 enables it.
        seriesClickTimes = 5;
        seriesText.setText(seriesClickTimes + "");
        seriesSeekBar.setBsbProgress(seriesClickTimes);
        seriesSeekBar.setEnabled(false);

        //默认单击
        clickOneImg.setSelected(true);
        // clickMode already starts at 0, so setClickMode(0) would do nothing; the image is
        // selected by hand. The callback gets the same (true, 0) that setViewVisible sends.
        callback.onValueChanged(true, 0);

        seriesSeekBar.setOnCustomSeekBarChangeListener(new SeekBarEx.CustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Apart from initListeners, this is the only writer of seriesClickTimes; setData
                // and the +/- buttons move the bar, not the field.
                seriesClickTimes = progress;
                seriesText.setText(seriesClickTimes + "");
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
    public void reset() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.click_seekbar_add) {
            setSeriesClickTimeOffset(1);
        } else if(id == R.id.click_seekbar_min) {
            setSeriesClickTimeOffset(-1);
        } else if(id == R.id.click_one) {
            setClickMode(0);
        } else if(id == R.id.click_more) {
            // The fast style is picked too, because coming from single click the style is 0 and no
            // style image is shown.
            setClickMode(1);
            setSeriesClickMode(1);
        } else if(id == R.id.fast_img) {
            setSeriesClickMode(1);
        } else if(id == R.id.man_img) {
            setSeriesClickMode(2);
        }
    }

    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        if(visible) {
            // (true, 0) is reported each time the view is shown.
            callback.onValueChanged(true, 0);
        }
    }
}
