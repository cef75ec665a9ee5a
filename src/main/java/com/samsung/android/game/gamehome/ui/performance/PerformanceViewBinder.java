/*
 * Binds a list whose position 0 is a main control panel (custom-mode switch, performance seek bar
 * and description texts) and whose other positions are per-app rows. App rows are filled from
 * appPerformanceInfoMap, a cache keyed by package name that payloads and asynchronous
 * GetCustomAppPerformanceInfoListTask lookups fill in; until a package has an entry, its row shows
 * only the icon and title. bindMainView stores the panel's views in fields, and the package-level
 * setters work on those fields, so they need a main bind first. Item clicks and main binds are
 * reported through BinderCallback.
 */
package com.samsung.android.game.gamehome.ui.performance;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.domain.interactor.GetCustomAppPerformanceInfoListTask;
import com.samsung.android.game.gamehome.gos.define.PerformanceMode;
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.usecase.UseCaseExtKt;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;
import com.samsung.android.game.gamehome.utility.resource.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import evvevex.lib.recyclerview.MultiItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class PerformanceViewBinder extends MultiItemViewBinder<Object> {
    private static final int VIEW_TYPE_MAIN = 0;
    private static final int VIEW_TYPE_APP_LIST = 1;

    private ConstraintLayout mCustomModeLayout;
    private Switch mCustomModeSwitch;
    private SeekBar mPerformanceSeekBar;
    private TextView mPerformanceDescriptionView;
    private TextView mSeekBarLeftTextView;
    private TextView mSeekBarRightTextView;
    private TextView mSeekBarCenterTextView;
    private View mBottomDivider;

    private CompoundButton.OnCheckedChangeListener mCustomSwitchListener;

    private BinderCallback mBinderCallback = null;

    /**
     * Set after the first main bind; bindMainView uses it together with a view identity check to
     * skip rebinding the same views.
     */
    private boolean mMainViewBindCompleted = false;
    /**
     * Latest known performance info per package name; within this class entries are only put, from
     * payloads and lookup results.
     */
    Map<String, AppPerformanceInfo> appPerformanceInfoMap = new HashMap<>();

    @Override
    public int getLayoutResId(int viewType) {
        return (viewType == VIEW_TYPE_MAIN)
                ? R.layout.view_performance_main
                : R.layout.view_performance_custom_game_list;
    }

    @Override
    public int getViewType(Object item, int position) {
        // The layout is chosen by position, while bind dispatches by item type, so position 0 is
        // expected to hold a non-AppPerformanceInfo item.
        return (position == 0) ? VIEW_TYPE_MAIN : VIEW_TYPE_APP_LIST;
    }

    @Override
    public void bind(ViewHolder holder, Object item) {
        // AppPerformanceInfo items become app rows; any other item binds the main panel.
        if (item instanceof AppPerformanceInfo) {
            // The payload carries updated performance info for this package.
            if (holder.hasPayload()) {
                AppPerformanceInfo appPerformanceInfo = (AppPerformanceInfo) holder.getPayload();
                appPerformanceInfoMap.put(((AppPerformanceInfo) item).getPackageName(), appPerformanceInfo);
            }
            bindAppPerformanceList(holder, (AppPerformanceInfo) item);
        } else {
            bindMainView(holder);
        }
    }

    private void bindAppPerformanceList(ViewHolder holder, @NonNull AppPerformanceInfo appPerformanceInfo) {
        // The cached entry takes priority over the item passed in, which supplies only the package
        // name here.
        AppPerformanceInfo item = appPerformanceInfoMap.get(appPerformanceInfo.getPackageName());
        // The package tag lets the asynchronous result check later whether this recycled holder
        // still shows the same package.
        holder.get(R.id.performance_item_container).setTag(appPerformanceInfo.getPackageName());

        //have AppPerformanceInfo
        if (item != null) {
            bindByAppPerformanceInfo(holder, item);
        } else { // only have packageName
            bindByGameItemInfo(holder, appPerformanceInfo);
            // Until the lookup returns, the row shows only the icon and title. The result is bound
            // into the holder captured here only if it still shows this package.
            UseCaseExtKt.observeResult2Once(
                    new GetCustomAppPerformanceInfoListTask(appPerformanceInfo.getPackageName()), (result) -> {
                        // A null or failed result leaves the row as icon and title only. Only the
                        // first entry of the list is used, and an empty list or a null first entry
                        // is logged as removed, with nothing cached.
                        if (result != null && result.isSuccess()) {
                            List<AppPerformanceInfo> data = result.getData();
                            if (!data.isEmpty()) {
                                AppPerformanceInfo performanceInfo = data.get(0);
                                if (performanceInfo != null) {
                                    appPerformanceInfoMap.put(performanceInfo.getPackageName(), performanceInfo);
                                    if (Objects.equals(appPerformanceInfo.getPackageName(),
                                            holder.get(R.id.performance_item_container).getTag())) {
                                        bindByAppPerformanceInfo(holder, performanceInfo);
                                    }
                                } else {
                                    GLog.e("removed : " + appPerformanceInfo.toString());
                                }
                            } else {
                                GLog.e("removed : " + appPerformanceInfo.toString());
                            }
                        }
                    }
            );
        }
    }

    private void bindByAppPerformanceInfo(ViewHolder holder, @NonNull AppPerformanceInfo item) {
        GLog.dd("updateAppPerformanceInfo");
        final String packageName = item.getPackageName();
        Context context = holder.getContext();

        // Icon.
        ImageLoader.loadAppIcon(
                (ImageView) holder.get(R.id.game_icon),
                packageName
        );

        // Title.
        TextView textView = (TextView) holder.get(R.id.game_title);
        textView.setText(
                PackageUtil.getLabel(context, packageName)
        );

        // Performance.
        TextView performanceView = (TextView) holder.get(R.id.game_performance);
        int resId;
        int resBg;
        // Any level other than SAVE_POWER and NORMAL gets the high-performance label and
        // background.
        PerformanceMode performanceMode = item.getPerformanceLevel();
        switch (performanceMode) {
            case SAVE_POWER:
                resId = R.string.performance_focus_on_power_saving;
                resBg = R.drawable.shape_performance_each_item_value_background_save;
                break;
            case NORMAL:
                resId = R.string.performance_balanced;
                resBg = R.drawable.shape_performance_each_item_value_background;
                break;
            case HIGH:
            default:
                resId = R.string.performance_forcus_on_performance;
                resBg = R.drawable.shape_performance_each_item_value_background_high;
                break;
        }
        performanceView.setText(resId);
        performanceView.setBackgroundResource(resBg);

        // Click item.
        @NonNull View itemContainer = holder.get(R.id.performance_item_container);
        // The data index is read when the click happens, not when the row is bound.
        itemContainer.setOnClickListener(view -> {
            if (mBinderCallback != null) {
                mBinderCallback
                        .onClickItem(item, holder.getDataIndex());
            }
        });
    }

    /**
     * Sets only the icon and title. The performance label and click listener are cleared.
     */
    private void bindByGameItemInfo(ViewHolder holder, AppPerformanceInfo item) {
        String packageName = item.getPackageName();
        Context context = holder.getContext();

        // Icon.
        ImageLoader.loadAppIcon(
                (ImageView) holder.get(R.id.game_icon),
                packageName
        );

        // Title.
        TextView textView = (TextView) holder.get(R.id.game_title);
        textView.setText(
                PackageUtil.getLabel(context, packageName)
        );
        ((TextView) holder.get(R.id.game_performance)).setText(null);
        holder.get(R.id.game_performance).setBackground(null);
        holder.get(R.id.performance_item_container).setOnClickListener(null);
    }

    private void bindMainView(ViewHolder holder) {
        // The main view is bound once per set of views, and its views are captured on that bind.
        if (mMainViewBindCompleted && holder.get(R.id.switch_layout) == mCustomModeLayout) {
            return;
        }

        // This point is reached on the first main bind or when the holder carries a different
        // switch layout view; all fields are then captured again and the listeners reattached.
        mCustomModeLayout = (ConstraintLayout) holder.get(R.id.switch_layout);
        mCustomModeSwitch = (Switch) holder.get(R.id.switch_on_off);

        // Show the custom mode switch when custom performance info is available.
        UseCaseExtKt.observeResult2Once(new GetCustomAppPerformanceInfoListTask(""), (data) -> {
            if (data != null && data.getStatus() == Status.SUCCESS) {
                // The layout is only ever made visible here, never hidden, so a null or failed
                // result leaves its current visibility unchanged.
                mCustomModeLayout.setVisibility(View.VISIBLE);
            }
        });

        mPerformanceSeekBar = (SeekBar) holder.get(R.id.performance_seek_bar);
        mPerformanceDescriptionView = (TextView) holder.get(R.id.performance_description);
        mSeekBarLeftTextView = (TextView) holder.get(R.id.seekbar_left_text);
        mSeekBarRightTextView = (TextView) holder.get(R.id.seekbar_right_text);
        mSeekBarCenterTextView = (TextView) holder.get(R.id.seekbar_center_text);
        mBottomDivider = holder.get(R.id.bottom_divider);

        // The listeners need the fields captured above, and onBindMainView runs last so the
        // callback finds the panel fully wired.
        initViewListener();

        mMainViewBindCompleted = true;

        if (mBinderCallback != null) {
            mBinderCallback.onBindMainView();
        }
    }

    private void initViewListener() {
        // The listener is read at this moment, so setCustomSwitchListener must be called before
        // the main bind for the listener to be attached.
        mCustomModeSwitch.setOnCheckedChangeListener(mCustomSwitchListener);

        // Tapping anywhere in the layout toggles the switch, which fires the checked listener just
        // as a direct tap does.
        mCustomModeLayout.setOnClickListener((view) -> {
            boolean checked = mCustomModeSwitch.isChecked();
            mCustomModeSwitch.setChecked(!checked);
        });

        mPerformanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The description follows every progress change, whether it comes from the user or
                // from setSeekBarProgress.
                int resId = PerformanceHelper.getPerformanceDescriptionRes(progress);
                mPerformanceDescriptionView.setText(resId);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    void setCustomSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        mCustomSwitchListener = listener;
    }

    void setBinderCallback(BinderCallback binderCallback) {
        mBinderCallback = binderCallback;
    }

    /**
     * Like the other setters below, this uses fields captured in bindMainView and throws
     * NullPointerException if called before the first main bind.
     */
    void setTopLayoutViewsEnable(boolean enabled) {
        mPerformanceSeekBar.setEnabled(enabled);
        mPerformanceDescriptionView.setEnabled(enabled);
        mSeekBarLeftTextView.setEnabled(enabled);
        mSeekBarRightTextView.setEnabled(enabled);
        mSeekBarCenterTextView.setEnabled(enabled);
    }


    void customSwitchLayoutEnable(boolean enable) {
        mCustomModeLayout.setEnabled(enable);
        mCustomModeSwitch.setEnabled(enable);
    }

    /**
     * The listener is detached while the state is set, so a change made by code is not reported as
     * a user toggle, and then reattached.
     */
    void setCustomModeSwitchCheckedFromSystem(boolean isChecked) {
        mCustomModeSwitch.setOnCheckedChangeListener(null);
        mCustomModeSwitch.setChecked(isChecked);
        mCustomModeSwitch.setOnCheckedChangeListener(mCustomSwitchListener);
    }

    void setBottomDividerVisibility(int visibility) {
        mBottomDivider.setVisibility(visibility);
    }

    /**
     * For example, progress 0 sets the bar and its content description to the power-saving text,
     * and the progress listener then sets the matching description resource.
     */
    void setSeekBarProgress(Context context, int progress) {
        mPerformanceSeekBar.setProgress(progress);
        mPerformanceSeekBar.setContentDescription(PerformanceHelper.getSeekBarDescriptionString(context, progress));
    }

    int getSeekBarProgress() {
        return mPerformanceSeekBar.getProgress();
    }

    /**
     * onClickItem receives the cached info and the holder's data index; onBindMainView runs after
     * the main panel views are captured and their listeners set.
     */
    interface BinderCallback {
        void onClickItem(@NonNull AppPerformanceInfo item, int position);

        void onBindMainView();
    }
}
