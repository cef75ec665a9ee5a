/*
 * Builds an editing panel for one joystick mapping. The constructor stores the rocker data,
 * bitmaps and center point. initViews inflates the layout and wires the clicks, and initContent
 * draws the center icon and ring, then opens the tab that matches the rocker's mode. The two tab
 * panels are created lazily by showRockerSetting and showHuapingSetting and share the mode field,
 * which resetTabs and getRocker also read. Panels report back through rockerListener, and the
 * close and confirm clicks dismiss the panels before handing the result to the callback.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdkcore.base.util.event.EventBusUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.inject.bean.KeyMappingData;
import com.selvato.sdk.ui.widget.ScrollViewExt;

import injector.engine.mapping.layout.setting.KeySettingCallback;
import injector.engine.mapping.layout.setting.RockerSettingPanel;

public class RockerSettingView extends FrameLayout implements View.OnClickListener {

    /**
     * Mapping passed in at construction. initContent reads its rocker mode to choose the opening
     * tab and loads it into that tab's panel; when it is null the rocker tab opens empty.
     */
    public KeyMappingData.Rocker rocker;

    //摇杆类型
    public String rockerType;

    //摇杆大图标
    public Bitmap keyBitmap;

    //摇杆中心图标
    public Bitmap centerBitmap;

    /**
     * Stays null until showRockerSetting first runs, which is why onClick checks it before
     * dismissing.
     */
    public RockerSettingPanel rockerSetting;

    /**
     * Stays null until showHuapingSetting first runs.
     */
    public RockerSettingPanel huapingSetting;

    public View rockersButton;

    public View huapingButton;

    public KeySettingView.KeySettingCallback callback;

    /**
     * Active tab: 0 until a tab is shown, then 3 for the rocker tab or 4 for the huaping tab.
     * resetTabs and getRocker branch on it.
     */
    public int mode;

    public boolean expanded = true;

    public RelativeLayout allLayout;

    public View collapseButton;

    public RelativeLayout tabViewLayout;

    /**
     * Preview center in pixels, used to place the center icon and the RingView inside addLayout.
     */
    public int centerX = 0;

    public int centerY = 0;

    public ImageView keyImage;

    public RingView ringView;

    public TextView rockerLabel;

    public TextView huapingLabel;

    /**
     * Shared by both tab panels. Switching on shows the preview layer and applies r as the ring
     * width only when it is non-negative, so a negative r keeps the current width. Switching off
     * hides the layer.
     */
    public KeySettingCallback rockerListener = new KeySettingCallback() {
        @Override
        public void updateSwitchKeyState(boolean isOpen, int r) {

            if (isOpen) {
                if (addLayout.getVisibility() != View.VISIBLE) {
                    addLayout.setVisibility(View.VISIBLE);
                }
                if (r >= 0) {
                    ringView.setRingWidth(r);
                }
            } else {
                addLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTitleChanged(String title) {
        }
    };

    public boolean readOnly; //是否只读, 不可编辑

    public ScrollViewExt scrollView;

    public FrameLayout addLayout;

    /**
     * Fields are assigned before initViews and initContent because initViews reads readOnly and
     * initContent reads the bitmaps, the center and the rocker.
     */
    public RockerSettingView(Context context, String rockerType, Bitmap keyBitmap, Bitmap centerBitmap,
                             KeyMappingData.Rocker rocker, int centerX, int centerY, boolean readOnly) {
        super(context);
        this.centerX = centerX;
        this.centerY = centerY;
        this.rocker = rocker;
        this.rockerType = rockerType;
        this.keyBitmap = keyBitmap;
        this.centerBitmap = centerBitmap;
        this.readOnly = readOnly;
        initViews();
        initContent();
    }

    /**
     * Reads the edited data from the panel of the active mode. For any mode other than 0, 3 or 4
     * it builds a default with rocker mode 3 and size 100, and in every case the rocker type given
     * at construction is stamped on the result.
     */
    private KeyMappingData.Rocker getRocker() {
        KeyMappingData.Rocker data;
        // 0 and 3: rocker tab, 4: huaping tab
        switch (mode) {
            case 0:
                data = rockerSetting.getData();
                break;
            case 4:
                data = huapingSetting.getData();
                break;
            case 3:
                data = rockerSetting.getData();
                break;
            default:
                data = new KeyMappingData.Rocker();
                data.setRockerMode(3);
                data.setRockerSize(100);
                break;
        }
        data.setRockerType(rockerType);
        return data;
    }

    /**
     * Greys the label of the active tab and hides its panel, leaving mode unchanged; with mode 0
     * nothing is touched. The show methods call it before changing mode, so it is the old tab that
     * gets hidden.
     */
    public final void resetTabs() {
        switch (mode) {
            case 3:
                rockerLabel.setTextColor(getResources().getColor(R.color.cl_white_70));
                rockerSetting.setViewVisible(false);
                break;
            case 4:
                huapingLabel.setTextColor(getResources().getColor(R.color.cl_white_70));
                huapingSetting.setViewVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * Nudges the tab strip by one button height so the given button stays reachable. Before layout
     * the width is 0 and the method returns, so calls made while the view is still being
     * constructed do nothing.
     */
    public final void scrollToView(View view) {

        if (view.getWidth() == 0) {
            return;
        }

        int top = view.getTop();
        int bottom = view.getBottom();
        // y is the button's top relative to the visible area, wrapped by the viewport height.
        // Example: top 300, scrollY 0, viewport 1000 and button height 100 give y 300, which is
        // not under 200, so it scrolls to 100; with top 150, y is 150 and it scrolls to scrollY
        // minus 100.
        int y = (top - scrollView.getScrollY()) % scrollView.getHeight();
        int bH = view.getHeight();
        if (y < bH * 2) {
            // A button within one button height of the content top jumps straight to the start
            // instead of stepping.
            if (top <= bH) {
                scrollView.fullScroll(View.FOCUS_UP);
            } else {
                scrollView.smoothScrollTo(0, scrollView.getScrollY() - bH);
            }
        } else {
            if (bottom <= bH) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            } else {
                scrollView.smoothScrollTo(0, scrollView.getScrollY() + bH);
            }
        }
    }

    public final void initContent() {

        ImageView img = new ImageView(getContext());
        int width = centerBitmap.getWidth();
        int scalX = width / 2;
        img.setImageBitmap(centerBitmap);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
        // The margins center the square icon on the center point: an 80 px bitmap at (500, 300)
        // gets left and top margins 460 and 260. Only the bitmap width is used, so the icon is
        // always laid out square.
        lp.setMargins(centerX - scalX, centerY - scalX, centerX + scalX, centerY + scalX);
        addLayout.addView(img, lp);

        ringView = new RingView(getContext(), null, centerX, centerY);
        // The ring starts at width 20 until a panel reports another width through rockerListener.
        ringView.setRingWidth(20);
        FrameLayout.LayoutParams ringlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addLayout.addView(ringView, ringlp);

        keyImage.setImageBitmap(keyBitmap);

        // Empty here. It runs after the preview is built and before any tab panel exists.
        onInitialized();

        try {
            if (rocker != null) {
                int mod = rocker.getRockerMode();
                // Mode 4 opens the huaping tab and modes 0 and 3 open the rocker tab, each loaded
                // with the rocker data; other modes open an empty rocker tab. setData must follow
                // the show call because the panel is created there.
                switch (mod) {
                    case 4:
                        showHuapingSetting();
                        huapingSetting.setData(rocker);
                        scrollToView(huapingButton);
                        break;
                    case 0:
                    case 3:
                        showRockerSetting();
                        rockerSetting.setData(rocker);
                        scrollToView(rockersButton);
                        break;
                    default:
                        showRockerSetting();
                        scrollToView(rockersButton);
                        break;
                }
            } else {
                showRockerSetting();
                scrollToView(rockersButton);
            }

        } catch (Throwable ex) {
            // Any failure is printed and swallowed, so construction finishes even if no tab ends
            // up shown.
            ex.printStackTrace();
        }
    }

    /**
     * Creates the rocker panel on first use, or re-shows it when hidden. If it is already visible
     * the call does nothing, so repeated tab clicks have no effect.
     */
    public final void showRockerSetting() {
        if (rockerSetting == null) {
            resetTabs();
            mode = 3;
            rockerSetting = new RockerSettingRockerView(getContext(), rockerListener, readOnly);
            tabViewLayout.addView((View) rockerSetting);
            rockerLabel.setTextColor(getResources().getColor(R.color.color_14b9c7));
            scrollToView(rockersButton);
        } else if (((View) rockerSetting).getVisibility() != View.VISIBLE) {
            resetTabs();
            mode = 3;
            rockerLabel.setTextColor(getResources().getColor(R.color.color_14b9c7));
            rockerSetting.setViewVisible(true);
            scrollToView(rockersButton);
        }
    }

    /**
     * Same steps as showRockerSetting, for the huaping panel and mode 4.
     */
    public final void showHuapingSetting() {
        if (huapingSetting == null) {
            resetTabs();
            mode = 4;
            huapingSetting = new RockerSettingHuapingView(getContext(), rockerListener, readOnly);
            tabViewLayout.addView((View) huapingSetting);
            huapingLabel.setTextColor(getResources().getColor(R.color.color_14b9c7));
            scrollToView(huapingButton);
        } else if (((View) huapingSetting).getVisibility() != View.VISIBLE) {
            resetTabs();
            mode = 4;
            huapingLabel.setTextColor(getResources().getColor(R.color.color_14b9c7));
            huapingSetting.setViewVisible(true);
            scrollToView(huapingButton);
        }
    }

    public void onInitialized() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; onDetachedFromWindow unregisters.
        EventBusUtils.register(this);
    }

    @Override
    public void onClick(View v) {
        // Close and confirm dismiss whichever panels exist before calling back, and confirm passes
        // getRocker's result from the active tab. The callback must be set through
        // setKeySettingCallbackListener before either button is clicked.
        int i = v.getId();
        if (i == R.id.btn_close) {
            if (rockerSetting != null) {
                rockerSetting.dismiss();
            }
            if (huapingSetting != null) {
                huapingSetting.dismiss();
            }
            callback.onCancel();

        } else if (i == R.id.btn_ok) {
            if (rockerSetting != null) {
                rockerSetting.dismiss();
            }
            if (huapingSetting != null) {
                huapingSetting.dismiss();
            }
            callback.onConfirm(getRocker());

        } else if (i == R.id.rockers) {
            showRockerSetting();

        } else if (i == R.id.huaping) {
            showHuapingSetting();

        } else if (i == R.id.btn_expanded) {
            // btn_expanded hides the main layout and btn_collapse brings it back.
            setExpanded(false);

        } else if (i == R.id.btn_collapse) {
            setExpanded(true);

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    public void setKeySettingCallbackListener(KeySettingView.KeySettingCallback callback) {
        this.callback = callback;
    }

    public final void initViews() {

        // Inflates the layout into this view and routes every clickable control to onClick.
        LayoutInflater.from(getContext()).inflate(R.layout.rocker_nom_dialog, this);
        addLayout = (FrameLayout) findViewById(R.id.add_layout);
        keyImage = (ImageView) ViewUtils.findView(this, R.id.key_img);
        scrollView = (ScrollViewExt) ViewUtils.findView(this, R.id.handle_scrollview);
        allLayout = (RelativeLayout) ViewUtils.findView(this, R.id.all_layout);
        tabViewLayout = (RelativeLayout) ViewUtils.findView(this, R.id.tab_view_layout);
        rockersButton = ViewUtils.findViewAttachOnclick(this, R.id.rockers, this);
        huapingButton = ViewUtils.findViewAttachOnclick(this, R.id.huaping, this);

        // readOnly disables only the two tab buttons; close, confirm and the expand controls still
        // respond.
        if (readOnly) {
            rockersButton.setEnabled(false);
            huapingButton.setEnabled(false);
        }

        ViewUtils.findViewAttachOnclick(this, R.id.btn_close, this);
        ViewUtils.findViewAttachOnclick(this, R.id.btn_ok, this);
        ViewUtils.findViewAttachOnclick(this, R.id.btn_expanded, this);
        collapseButton = ViewUtils.findViewAttachOnclick(this, R.id.btn_collapse, this);
        rockerLabel = (TextView) ViewUtils.findView(this, R.id.key_rocker_tv);
        huapingLabel = (TextView) ViewUtils.findView(this, R.id.key_huaping_tv);
    }

    public final void setExpanded(boolean b) {
        // Does nothing when the state is unchanged; otherwise the main layout and the collapse
        // button always get opposite visibility.
        if (expanded == b) return;
        expanded = b;
        if (b) {
            allLayout.setVisibility(View.VISIBLE);
            collapseButton.setVisibility(View.GONE);
        } else {
            allLayout.setVisibility(View.GONE);
            collapseButton.setVisibility(View.VISIBLE);
        }
    }

}
