/*
 * Builds a settings dialog for one on-screen key: it inflates a layout, draws the key's icon and
 * an adjustable ring at the key's screen center, and lets the user switch among mode panels. Each
 * panel is a KeyItemView created on first use and added to a shared tab container. Construction
 * runs bindViews and then bindData, which picks the starting panel from the key data's mode and
 * loads that data into it. The selectedType field records the panel on show, and the show methods,
 * deselectCurrent and both data getters switch on it, so they must stay in step. On OK, the
 * selected panel's data goes to the callback as a CopyNormalKey in copy mode or as a
 * MultiFunctionKey otherwise; subclasses supply only showTitle.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.bus.event.EventBusUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.inject.bean.KeyMappingData;
import com.selvato.sdk.ui.widget.ScrollViewExt;

import sdk.inject.key.setting.item.HintDismissTask;
import sdk.inject.key.setting.item.KeyItemView;
import sdk.inject.key.setting.item.KeySettingCallback;

/**
 * Acts as the click listener for its own buttons and mode panels, which bindViews registers
 * against this instance.
 */
public abstract class KeySettingView extends FrameLayout implements View.OnClickListener {
    /**
     * Overlay holding the key icon and the ring; ringListener shows or removes it.
     */
    public FrameLayout addLayout;
    public ImageView keyImage;

    public TextView keyIndexText;
    /**
     * Read by bindViews to disable the mode panels and passed to every item view, so it must be
     * set before bindViews runs.
     */
    public boolean readOnly;
    /**
     * Only the click item view receives this flag.
     */
    public boolean multiEnabled;
    public RelativeLayout tabViewLayout;
    public KeySettingCallbackListener callback;
    public String keyName, label;
    public Bitmap icon;
    public KeyMappingData.MultiFunctionKey multiKey;
    public ScrollViewExt scrollView;
    public RelativeLayout allLayout;
    public RingView ring;
    /**
     * Created lazily by the matching show method, so any of these can be null until its mode has
     * been shown once.
     */
    public KeyItemView clickItem, rockerItem, huapingItem, somaticSensoryItem,slidingPlateItem;
    // Key modes: 1 click, 2 rocker, 6 huaping, 15 somatic sensory, 16 sliding plate
    public int selectedType;
    public View rockerPanel, clickPanel, huapingPanel, somaticSensoryPanel, collapsePanel,slidingPlatePanel;

    /**
     * Starts true, so setExpanded(true) is a no-op until the view has been collapsed once.
     */
    public boolean expanded = true;

    public TextView clickText, rockerText, huapingText, somaticSensoryText,slidingPlateText;
    public TextView toastText;

    /**
     * Given to the click, rocker, huaping and sliding plate item views so they can show, hide and
     * resize the ring overlay.
     */
    public KeySettingCallback ringListener = new KeySettingCallback() {
        @Override
        public void setRingState(boolean visible, int ringSize) {
            if (visible) {
                if (addLayout.getVisibility() != VISIBLE)
                    addLayout.setVisibility(VISIBLE);

                // A negative size leaves the width unchanged; for example setRingState(true, -1)
                // only makes addLayout visible.
                if (ringSize >= 0) {
                    ring.setRingWidth(ringSize);
                }
            } else {

                // GONE rather than INVISIBLE, so the hidden overlay also takes no layout space.
                addLayout.setVisibility(GONE);
            }
        }

        @Override
        public void setLabel(String label) {

        }
    };

    /**
     * onCancel follows the close button; onConfirm receives a CopyNormalKey when copyMode is set,
     * else a MultiFunctionKey.
     */
    public interface KeySettingCallbackListener {
        void onCancel();

        void onConfirm(Object data);
    }

    /**
     * Chooses the data model for the whole dialog: keyData is read and written when true, multiKey
     * when false. Only the constructors set it.
     */
    public boolean copyMode;
    public KeyMappingData.CopyNormalKey keyData;
    /**
     * Key center in pixels within addLayout; bindData uses it to place both the icon and the ring.
     */
    public int centerX;
    public int centerY;

    /**
     * Fields are assigned before bindViews and bindData because those read readOnly, icon, label,
     * the center and multiKey.
     */
    public KeySettingView(Context context, String keyName, String label, Bitmap icon, KeyMappingData.MultiFunctionKey key, int centerX, int centerY, boolean multiEnabled, boolean readOnly) {
        super(context);
        this.centerX = centerX;
        this.centerY = centerY;
        this.label = label;
        multiKey = key;
        this.keyName = keyName;
        this.icon = icon;
        this.readOnly = readOnly;
        this.multiEnabled = multiEnabled;
        copyMode = false;
        bindViews();
        bindData();
    }

    /**
     * Same setup as the multi-function constructor, but keeps a CopyNormalKey and turns copy mode
     * on.
     */
    public KeySettingView(Context context, String keyName, String label, Bitmap icon, KeyMappingData.CopyNormalKey key, int centerX, int centerY, boolean multiEnabled, boolean readOnly) {
        super(context);
        this.centerX = centerX;
        this.centerY = centerY;
        this.label = label;
        keyData = key;
        this.keyName = keyName;
        this.icon = icon;
        this.readOnly = readOnly;
        this.multiEnabled = multiEnabled;
        copyMode = true;
        bindViews();
        bindData();
    }

    /**
     * Asks the selected item for a copy-format snapshot; with no panel selected it returns a new
     * click-mode key instead.
     */
    private KeyMappingData.CopyNormalKey getCopyNormalKey() {
        KeyMappingData.CopyNormalKey ddata;
        switch (selectedType) {
            case 6:
                ddata = huapingItem.getDataByCopy();
                break;
            case 2:
                ddata = rockerItem.getDataByCopy();
                break;
            case 1:
                ddata = clickItem.getDataByCopy();
                break;
            case 15:
                ddata = somaticSensoryItem.getDataByCopy();
                break;
            case 16:
                ddata = slidingPlateItem.getDataByCopy();
                break;
            default:
                ddata = new KeyMappingData.CopyNormalKey();
                ddata.setKeyMode(1);
                break;
        }
        // Overwrites any name the item supplied, so the result always carries this dialog's key
        // name.
        ddata.setKeyName(keyName);

        return ddata;
    }

    /**
     * Same selection as getCopyNormalKey but in multi-function form; the OK handler uses it.
     */
    private KeyMappingData.MultiFunctionKey getMultiFunctionKey() {

        KeyMappingData.MultiFunctionKey ddata;
        switch (selectedType) {
            case 6:
                ddata = huapingItem.getData();
                break;
            case 2:
                ddata = rockerItem.getData();
                break;
            case 1:
                ddata = clickItem.getData();
                break;
            case 16:
                ddata = slidingPlateItem.getData();
                break;
            case 15:
                ddata = somaticSensoryItem.getData();
                break;
            default:
                ddata = new KeyMappingData.MultiFunctionKey();
                ddata.setKeyMode(1);
                break;
        }

        ddata.setKeyName(keyName);

        return ddata;
    }

    public final void notifyChanged() {
    }

    public abstract void showTitle(String keyName);


    /**
     * If px83 resolves to 83 pixels, radius is 41 by integer division; with a center of (500, 300)
     * the icon's left and top margins are 459 and 259, centering the square on the key.
     */
    public final void bindData() {
        ImageView view = new ImageView(getContext());
        final int dimension = getResources().getDimensionPixelSize(R.dimen.px83);
        final int radius = dimension / 2;
        view.setImageBitmap(icon);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dimension, dimension);
        params.setMargins(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        addLayout.addView(view, params);

        // The ring takes the center itself and wraps its content, starting at width 20 until an
        // item view reports another size.
        ring = new RingView(getContext(), null, centerX, centerY);
        ring.setRingWidth(20);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addLayout.addView(ring, params);

        keyImage.setImageBitmap(icon);
        // An empty or null label hides the index text rather than showing a blank.
        if (!TextUtils.isEmpty(label)) {
            keyIndexText.setText(label);
            keyIndexText.setVisibility(View.VISIBLE);
        } else {
            keyIndexText.setVisibility(View.GONE);
        }

        // Subclass hook, called once the views above exist.
        showTitle(keyName);
        // For a stored mode whose tab is not visible, the stored mode is rewritten to 1 and the
        // data loads into the click panel instead. keyData itself is changed, so the later confirm
        // reflects the click mode.
        if (copyMode) {
            try {
                if (keyData != null) {
                    // A mode outside these five selects no panel and leaves selectedType at 0.
                    switch (keyData.getKeyMode()) {
                        case 6:
                            if (huapingText.getVisibility() == View.VISIBLE) {
                                KeySettingView.this.showHuaping();
                                huapingItem.setDataByCopy(keyData);
                                notifyChanged();
                                break;
                            } else {
                                keyData.setKeyMode(1);
                                KeySettingView.this.showClick();
                                clickItem.setDataByCopy(keyData);
                                notifyChanged();
                                break;
                            }
                        case 2:
                            if (rockerText.getVisibility() == View.VISIBLE) {
                                KeySettingView.this.showRocker();
                                rockerItem.setDataByCopy(keyData);
                                notifyChanged();
                            } else {
                                keyData.setKeyMode(1);
                                KeySettingView.this.showClick();
                                clickItem.setDataByCopy(keyData);
                                notifyChanged();
                            }
                            break;
                        case 1:
                            KeySettingView.this.showClick();
                            clickItem.setDataByCopy(keyData);
                            notifyChanged();
                            break;
                        case 15:
                            if (somaticSensoryPanel.getVisibility() == View.VISIBLE) {
                                showSomaticSensory();
                                somaticSensoryItem.setDataByCopy(keyData);
                                notifyChanged();
                            } else {
                                keyData.setKeyMode(1);
                                KeySettingView.this.showClick();
                                clickItem.setDataByCopy(keyData);
                                notifyChanged();
                            }
                            break;
                        case 16:
                            if (slidingPlatePanel.getVisibility() == View.VISIBLE) {
                                showSlidingPlate();
                                slidingPlateItem.setDataByCopy(keyData);
                                notifyChanged();
                            } else {
                                keyData.setKeyMode(1);
                                KeySettingView.this.showClick();
                                clickItem.setDataByCopy(keyData);
                                notifyChanged();
                            }
                            break;
                    }
                } else {
                    // With no stored data the click panel opens empty.
                    KeySettingView.this.showClick();
                    notifyChanged();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            try {
                // Same mode dispatch as copy mode, with useDefaultClick doing the fallback to
                // click mode.
                if (multiKey != null) {
                    switch (multiKey.getKeyMode()) {
                        case 6:
                            if (huapingText.getVisibility() == View.VISIBLE) {
                                KeySettingView.this.showHuaping();
                                huapingItem.setData(multiKey);
                                notifyChanged();
                            } else {
                                useDefaultClick();
                            }
                            break;
                        case 2:
                            if (rockerText.getVisibility() == View.VISIBLE) {
                                KeySettingView.this.showRocker();
                                rockerItem.setData(multiKey);
                                notifyChanged();
                            } else {
                                useDefaultClick();
                            }
                            break;
                        case 1:
                            KeySettingView.this.showClick();
                            clickItem.setData(multiKey);
                            notifyChanged();
                            break;
                        case 15:
                            if (somaticSensoryPanel.getVisibility() == View.VISIBLE) {
                                showSomaticSensory();
                                somaticSensoryItem.setData(multiKey);
                                notifyChanged();
                            } else {
                                useDefaultClick();
                            }
                            break;
                        case 16:
                            if (slidingPlatePanel.getVisibility() == View.VISIBLE) {
                                showSlidingPlate();
                                slidingPlateItem.setData(multiKey);
                                notifyChanged();
                            } else {
                                useDefaultClick();
                            }
                            break;
                    }
                } else {
                    KeySettingView.this.showClick();
                    notifyChanged();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Rewrites multiKey's mode to 1 and loads it into the click panel; multiKey must be non-null,
     * which bindData checks before calling it.
     */
    public void useDefaultClick() {
        multiKey.setKeyMode(1);
        showClick();
        clickItem.setData(multiKey);
        notifyChanged();
    }

    /**
     * Nudges the scroll view by one view height toward whichever end the view is near. Example:
     * top 300, scrollY 200, viewport 400, height 60 gives offset 100, which is under 120, so it
     * scrolls to 140.
     */
    public final void scrollToView(final View v) {
        // A zero width means the view has no size yet, so its measurements cannot be used.
        if (v.getWidth() == 0) return;
        final int t = v.getTop();
        final int b = v.getBottom();
        int offset = (t - scrollView.getScrollY()) % scrollView.getHeight();
        int span = v.getHeight();
        if (offset < span * 2) {
            // A view within one height of the content top scrolls fully to the top instead of
            // stepping up.
            if (t <= span)
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            else
                scrollView.smoothScrollTo(0, scrollView.getScrollY() - span);
        } else {
            // Compares the view's bottom to its height; only when the bottom is within one height
            // does it jump fully to the bottom.
            if (b <= span)
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            else
                scrollView.smoothScrollTo(0, scrollView.getScrollY() + span);
        }
    }

    /**
     * Inflates the layout directly into this view, so every lookup below searches the inflated
     * tree.
     */
    public final void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.key_nom_dialog, this);
        addLayout = ((FrameLayout) findViewById(R.id.add_layout));
        keyImage = ViewUtils.findView(this, R.id.key_img);
        keyIndexText = ViewUtils.findView(this, R.id.key_index);

        scrollView = ViewUtils.findView(this, R.id.handle_scrollview);
        allLayout = ViewUtils.findView(this, R.id.all_layout);

        tabViewLayout = ViewUtils.findView(this, R.id.tab_view_layout);
        clickPanel = ViewUtils.findViewAttachOnclick(this, R.id.clicks, this);
        rockerPanel = ViewUtils.findViewAttachOnclick(this, R.id.rockers, this);
        huapingPanel = ViewUtils.findViewAttachOnclick(this, R.id.huaping, this);
        somaticSensoryPanel = ViewUtils.findViewAttachOnclick(this, R.id.somatic_sensory, this);
        slidingPlatePanel = ViewUtils.findViewAttachOnclick(this,R.id.ll_sliding_plate,this);

        // Disables only the mode panels; close, OK and the expand and collapse buttons stay
        // clickable.
        if (readOnly) {
            clickPanel.setEnabled(false);
            rockerPanel.setEnabled(false);
            huapingPanel.setEnabled(false);
            somaticSensoryPanel.setEnabled(false);
            slidingPlatePanel.setEnabled(false);
        }

        ViewUtils.findViewAttachOnclick(this, R.id.btn_close, this);
        ViewUtils.findViewAttachOnclick(this, R.id.btn_ok, this);
        ViewUtils.findViewAttachOnclick(this, R.id.btn_expanded, this);
        // Kept as a field because setExpanded swaps its visibility against allLayout.
        collapsePanel = ViewUtils.findViewAttachOnclick(this, R.id.btn_collapse, this);

        clickText = ViewUtils.findView(this, R.id.key_click_tv);
        rockerText = ViewUtils.findView(this, R.id.key_rocker_tv);
        huapingText = ViewUtils.findView(this, R.id.key_huaping_tv);
        somaticSensoryText = ViewUtils.findView(this, R.id.somatic_sensory_tv);
        slidingPlateText = ViewUtils.findView(this,R.id.tv_plate_key);
        toastText = ViewUtils.findView(this, R.id.toast_content);
    }

    /**
     * Returns early on no change. onClick calls it with false for btn_expanded and with true for
     * btn_collapse.
     */
    public final void setExpanded(boolean b) {
        if (expanded == b) {
            return;
        }

        expanded = b;
        if (b) {
            allLayout.setVisibility(View.VISIBLE);
            collapsePanel.setVisibility(View.GONE);
        } else {
            allLayout.setVisibility(View.GONE);
            collapsePanel.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Either creates and adds the click item or reshows a hidden one; if it is already visible
     * nothing happens, so a repeated tap neither re-scrolls nor deselects.
     */
    public final void showClick() {
        if (clickItem == null) {
            // Must run before selectedType changes, since it hides the panel named by the old
            // value.
            deselectCurrent();
            KeySettingClickView view = new KeySettingClickView(getContext(), ringListener, multiEnabled, readOnly, keyName);
            clickItem = view;
            tabViewLayout.addView(view);
            clickText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            selectedType = 1;
            scrollToView(clickPanel);
        } else if (((View) clickItem).getVisibility() != View.VISIBLE) {
            deselectCurrent();
            clickText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            clickItem.setViewVisible(true);
            selectedType = 1;
            scrollToView(clickPanel);
        }
    }

    /**
     * Dims the current tab's text and hides its item; with selectedType 0 or an unknown mode it
     * does nothing.
     */
    public final void deselectCurrent() {
        switch (selectedType) {
            case 1:
                clickText.setTextColor(getResources().getColor(R.color.cl_white_70));
                clickItem.setViewVisible(false);
                break;
            case 2:
                rockerText.setTextColor(getResources().getColor(R.color.cl_white_70));
                rockerItem.setViewVisible(false);
                break;
            case 6:
                huapingText.setTextColor(getResources().getColor(R.color.cl_white_70));
                huapingItem.setViewVisible(false);
                break;
            case 15:
                somaticSensoryText.setTextColor(getResources().getColor(R.color.cl_white_70));
                somaticSensoryItem.setViewVisible(false);
                break;
            case 16:
                slidingPlateText.setTextColor(getResources().getColor(R.color.cl_white_70));
                slidingPlateItem.setViewVisible(false);
                break;
        }
    }

    /**
     * Same pattern as showClick; the rocker item gets neither multiEnabled nor the key name.
     */
    public final void showRocker() {
        if (rockerItem == null) {
            deselectCurrent();
            KeySettingRockerView view = new KeySettingRockerView(getContext(), ringListener, readOnly);
            rockerItem = view;
            tabViewLayout.addView(view);
            rockerText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            selectedType = 2;
            scrollToView(rockerPanel);
        } else if (((View) rockerItem).getVisibility() != View.VISIBLE) {
            deselectCurrent();
            rockerText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            rockerItem.setViewVisible(true);
            selectedType = 2;
            scrollToView(rockerPanel);
        }
    }

    /**
     * Same pattern as showClick, for mode 6.
     */
    public final void showHuaping() {
        if (huapingItem == null) {
            deselectCurrent();
            KeySettingHuapingView view = new KeySettingHuapingView(getContext(), ringListener, readOnly);
            huapingItem = view;
            tabViewLayout.addView(view);
            huapingText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            selectedType = 6;
            scrollToView(huapingPanel);
        } else if (((View) huapingItem).getVisibility() != View.VISIBLE) {
            deselectCurrent();
            huapingText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            huapingItem.setViewVisible(true);
            selectedType = 6;
            scrollToView(huapingPanel);
        }
    }

    /**
     * Same pattern as showClick, but this item gets no ringListener, so it cannot change the ring
     * overlay.
     */
    public final void showSomaticSensory() {
        if (somaticSensoryItem == null) {
            deselectCurrent();
            KeySettingSomaticSensoryView view = new KeySettingSomaticSensoryView(getContext(), readOnly);
            somaticSensoryItem = view;
            tabViewLayout.addView(view);
            somaticSensoryText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            selectedType = 15;
            scrollToView(somaticSensoryPanel);
        } else if (((View) somaticSensoryItem).getVisibility() != View.VISIBLE) {
            deselectCurrent();
            somaticSensoryText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            somaticSensoryItem.setViewVisible(true);
            selectedType = 15;
            scrollToView(somaticSensoryPanel);
        }
    }

    /**
     * Same pattern as showClick, for mode 16, with the tab color set after scrolling.
     */
    public final void showSlidingPlate() {
        if (slidingPlateItem == null) {
            deselectCurrent();
            KeySlidingPlateView view = new KeySlidingPlateView(getContext(), ringListener, readOnly);
            slidingPlateItem = view;
            tabViewLayout.addView(view);
            selectedType = 16;
            scrollToView(slidingPlatePanel);
            slidingPlateText.setTextColor(getResources().getColor(R.color.color_14b9c7));
        } else if (((View) slidingPlateItem).getVisibility() != View.VISIBLE) {
            deselectCurrent();
            selectedType = 16;
            scrollToView(slidingPlatePanel);
            slidingPlateText.setTextColor(getResources().getColor(R.color.color_14b9c7));
            slidingPlateItem.setViewVisible(true);
        }
    }

    /**
     * Registers with the event bus only while attached; the detach handler unregisters, keeping
     * the calls paired.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }

    /**
     * Dispatches on view id, covering the buttons and mode panels that bindViews registered.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismissPopups();

            // callback must be set through setKeySettingCallbackListener first, since it is called
            // here without a null check.
            callback.onCancel();
        } else if (id == R.id.btn_ok) {

            dismissPopups();

            if (copyMode) {
                callback.onConfirm(getCopyNormalKey());
            } else {
                KeyMappingData.MultiFunctionKey multiFunctionKey = getMultiFunctionKey();
                // A sliding plate key with no relate property, or whose rocker size is below its
                // unintended size (say 30 against 40), is not confirmed. A hint shows, a
                // HintDismissTask is posted for 2000 ms later, and the dialog stays open.
                if (multiFunctionKey.getKeyMode() == 16) {
                    KeyMappingData.RockerRelateProp rockerRelateProp = multiFunctionKey.getRelateProp();
                    if (rockerRelateProp == null || (rockerRelateProp.getRockerSize() < rockerRelateProp.getUnintendedSize())) {
                        String toast = LApplication.getContext().getResources().getString(R.string.connect_slide_plate_hint);
                        toastText.setText(toast + "");
                        toastText.setVisibility(View.VISIBLE);
                        HintDismissTask hintDismissTask = new HintDismissTask(this);
                        this.postDelayed(hintDismissTask, 2000);
                        return;
                    }

                }
                callback.onConfirm(getMultiFunctionKey());
            }

        } else if (id == R.id.clicks) {
            showClick();
        } else if (id == R.id.rockers) {
            showRocker();
        } else if (id == R.id.huaping) {
            showHuaping();
        } else if (id == R.id.somatic_sensory) {
            showSomaticSensory();
        } else if (id == R.id.btn_expanded) {
            setExpanded(false);
        } else if (id == R.id.btn_collapse) {
            setExpanded(true);
        } else if (id == R.id.ll_sliding_plate) {
            showSlidingPlate();
        }
    }

    public void setKeySettingCallbackListener(KeySettingCallbackListener listener) {
        callback = listener;
    }


    /**
     * Closes popups on the click, rocker, huaping and somatic sensory items, skipping any not yet
     * created; both close and OK call it before the callback.
     */
    public final void dismissPopups() {
        if (clickItem != null) {
            clickItem.dismissPopup();
        }

        if (rockerItem != null) {
            rockerItem.dismissPopup();
        }

        if (huapingItem != null) {
            huapingItem.dismissPopup();
        }

        if (somaticSensoryItem != null) {
            somaticSensoryItem.dismissPopup();
        }
    }
}
