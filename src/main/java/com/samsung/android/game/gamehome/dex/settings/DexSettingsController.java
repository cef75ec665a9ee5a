/*
 * Builds and drives the DeX settings scene for a DexHost. createView inflates and binds the
 * layout, fills each row's title and summary, and wires the switch rows so that a row tap and a
 * switch flip both go through one listener that writes the setting. For the notification and
 * marketing rows, that listener also sends a log event. onResume reads the stored values back into
 * the switches without firing those listeners, using the listener each switch keeps in its tag,
 * and sets the About row's badge. onResume reads views that createView binds, and onDestroy
 * releases that binding.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.controller.DexHost;
import com.samsung.android.game.gamehome.dex.controller.DexScene;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.utility.Utils;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The DeX settings scene: a toolbar over the rows that the DeX settings fragment has (hide games
 * on Home and Apps, app notifications, marketing information, each a switch over its stored
 * setting, and About, which the host's navigator opens) plus save mobile data. The rows sit
 * between two guidelines that follow the orientation outside desktop mode.
 */
public class DexSettingsController {
    DexToolbarView mToolBar;
    ViewGroup mGameIconDisplayOption;
    ViewGroup mSaveMobileData;
    ViewGroup mAppNotifications;
    ViewGroup mMarketingInformation;
    ViewGroup mAboutGameHome;
    Guideline mStartGuideline;
    Guideline mEndGuideline;

    /**
     * Supplies the context for the desktop mode check and the navigator that the About row uses.
     */
    private final DexHost host;
    /**
     * Set by createView and released once by onDestroy.
     */
    private Unbinder unbinder;

    public DexSettingsController(DexHost host) {
        this.host = host;
    }

    public View createView(Activity activity, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dex_settings_scene, parent, false);
        unbinder = ButterKnife.bind(this, view);
        mToolBar.setTitle(R.string.MIDS_GH_TBOPT_SETTINGS);
        // The listeners capture the application context, not the activity, for every setting
        // write.
        final Context context = activity.getApplicationContext();
        final String appName = activity.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB);

        setTexts(mGameIconDisplayOption, activity.getString(R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_HOME_AND_APPS_ABB),
                activity.getString(R.string.DREAM_GH_SBODY_GAME_ICONS_ARE_SHOWN_ONLY_IN_GAME_LAUNCHER_ABB));
        // Example: with the switch off, tapping the row calls setChecked(true), whose listener
        // stores game icons hidden as true.
        bindSwitch(mGameIconDisplayOption, (button, isChecked) -> SettingData.setGameIconsHidden(context, isChecked));

        setTexts(mSaveMobileData, activity.getString(R.string.DREAM_GH_TMBODY_SAVE_MOBILE_DATA),
                activity.getString(R.string.DREAM_GH_SBODY_DONT_AUTO_PLAY_VIDEOS_WHEN_WI_FI_ISNT_CONNECTED));
        // This row writes through a different SettingData class than the other rows.
        bindSwitch(mSaveMobileData, (button, isChecked) ->
                com.samsung.android.game.common.data.SettingData.setSaveMobileDataOn(context, isChecked));

        setTexts(mAppNotifications, activity.getString(R.string.DREAM_GH_TMBODY_APP_NOTIFICATIONS),
                String.format(activity.getString(R.string.DREAM_GH_SBODY_GET_APP_NOTIFICATIONS_FROM_PS), appName));
        bindSwitch(mAppNotifications, (button, isChecked) -> {
            SettingData.setAppNotification(context, isChecked);
            // The new state is logged as 1 for on and 0 for off.
            SAUtilDeX.sendSALog("404", "4015", isChecked ? 1L : 0L);
        });

        setTexts(mMarketingInformation, activity.getString(R.string.DREAM_GH_TMBODY_MARKETING_INFORMATION),
                String.format(activity.getString(R.string.DREAM_GH_POP_GET_NOTIFICATIONS_FOR_PROMOTIONS_AND_MARKETING_INFORMATION_FROM_PS), appName));
        bindSwitch(mMarketingInformation, (button, isChecked) -> {
            SettingUtil.setGameMarkettingAgreed(context, isChecked);
            SAUtilDeX.sendSALog("404", "4016", isChecked ? 1L : 0L);
        });

        setTexts(mAboutGameHome, String.format(activity.getString(R.string.MIDS_GH_MBODY_ABOUT_PS), appName),
                activity.getString(R.string.DREAM_GH_SBODY_SEE_THE_CURRENT_APP_VERSION_AND_LEGAL_INFORMATION));
        // The About row has no switch. A tap logs the event and asks the host's navigator for the
        // About scene.
        mAboutGameHome.setOnClickListener(v -> {
            SAUtilDeX.sendSALog("404", "4017");
            host.getNavigator().show(DexScene.About);
        });

        // Applies the guidelines once at creation, since the scene may be built in either
        // orientation.
        onOrientationChanged(activity.getResources().getConfiguration().orientation);
        return view;
    }

    public void onOrientationChanged(int orientation) {
        // In desktop mode the guidelines keep their layout values.
        if (mStartGuideline != null && !DeviceUtil.isDesktopMode(host.getContext())) {
            float ratio = DeXUiUtil.getFloatResource(host.getContext(), R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(mStartGuideline, mEndGuideline, ratio);
        }
    }

    public void onStart(Activity activity) {
    }

    /**
     * Shows the stored settings, which may have changed elsewhere while the scene was away, and the
     * About row's update badge.
     */
    public void onResume(Activity activity) {
        Context context = activity.getApplicationContext();
        // Setting the switches quietly keeps these reads from being written back or logged as if
        // the user had flipped them.
        setCheckedQuietly(mGameIconDisplayOption, SettingData.isGameIconsHidden(context));
        setCheckedQuietly(mSaveMobileData, com.samsung.android.game.common.data.SettingData.isSaveMobileDataOn(context));
        setCheckedQuietly(mAppNotifications, SettingData.isAppNotification(context));
        setCheckedQuietly(mMarketingInformation, SettingUtil.getGameMarkettingAgreeCondition(context));
        TextView badge = mAboutGameHome.findViewById(R.id.listview_new_indicator);
        boolean updateRequired = Utils.isupdateRequired(context);
        // While an update is required the badge shows "N"; otherwise it is hidden and its text is
        // emptied.
        badge.setVisibility(updateRequired ? View.VISIBLE : View.GONE);
        badge.setText(updateRequired ? "N" : "");
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy() {
        // The null check makes a second call, or a call before createView, do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private static void setTexts(ViewGroup row, String title, String summary) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_summary)).setText(summary);
    }

    private static Switch switchOf(ViewGroup row) {
        return row.findViewById(R.id.switch_onoff);
    }

    /**
     * A tap on the row toggles its switch, so both take the switch's path.
     */
    private static void bindSwitch(ViewGroup row, CompoundButton.OnCheckedChangeListener listener) {
        final Switch rowSwitch = switchOf(row);
        // The listener is kept in the switch's tag under the switch's own id, so setCheckedQuietly
        // can put it back after detaching it.
        rowSwitch.setTag(R.id.switch_onoff, listener);
        rowSwitch.setOnCheckedChangeListener(listener);
        // setChecked fires the listener only when the state changes, and a row tap always flips
        // it, so each tap writes the new value once.
        row.setOnClickListener(v -> rowSwitch.setChecked(!rowSwitch.isChecked()));
    }

    private static void setCheckedQuietly(ViewGroup row, boolean checked) {
        Switch rowSwitch = switchOf(row);
        // If bindSwitch never ran for this row, the tag is null and the switch ends up with no
        // listener.
        rowSwitch.setOnCheckedChangeListener(null);
        rowSwitch.setChecked(checked);
        rowSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) rowSwitch.getTag(R.id.switch_onoff));
    }
}
