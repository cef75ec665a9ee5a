/*
 * Builds the main settings list: a hide-game-icons toggle, app-notification and marketing-consent
 * toggles, and an about row that opens DexSettingsAboutFragment. Each toggle row forwards a tap to
 * its switch, and the switch listeners write the choice through SettingData or SettingUtil; the
 * notification and marketing listeners also report it with SAUtilDeX.sendSALog. The three boolean
 * fields cache the stored values: onCreateView and onPause fill them from storage, and onResume
 * pushes them back into the switches after deciding whether the icon row is shown. The icon
 * switch's listener is attached only in onResume, so that toggle writes nothing until the fragment
 * has resumed.
 */
package com.raltarex.settings;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.setting.BaseFragment;
import com.samsung.android.game.gamehome.utility.Utils;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.samsung.android.game.libse.SemMembers;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class DexSettingsFragment extends BaseFragment implements View.OnClickListener {
    private static final String PACKAGE_NAME_TOUCHWIZ = "com.sec.android.app.launcher";

    public static final String FRAGMENT_DEX_SETTINGS = "FRAGMENT_DEX_SETTINGS";

    private LinearLayout mGameIconDisplayOption;

    private LinearLayout mAppNotifications;
    private LinearLayout mMarketingInformation;
    private LinearLayout mAboutGameHome;
    private Switch mGameIconDisplaySwitch;
    private Switch mAppNotiSwitch;
    private Switch mMarketingInfoSwitch;
    /**
     * Last stored values, captured by saveState and reapplied to the switches by initState.
     */
    private boolean mGameIconDisplay;
    private boolean mAppNoti;
    private boolean mMarketingInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_CommonGameHome);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // A themed inflater clone makes the layout resolve Theme_CommonGameHome; mRootView is an
        // inherited field that initialize reads.
        mRootView = localInflater.inflate(R.layout.activity_settings, container, false);
        initialize();
        // saveState runs after initialize, so the cached fields start equal to what the switches
        // were just set to.
        saveState();
        return mRootView;
    }

    private void initialize() {
        mGameIconDisplayOption = (LinearLayout) mRootView.findViewById(R.id.lin_game_icon_display_option);
        Context context = getContext();
        // The summary lines of every row share this secondary text colour.
        int textColor = context.getColor(R.color.dex_settings_secondary_text_color);
        ((TextView) mGameIconDisplayOption.findViewById(R.id.tv_title)).setText(com.sec.game.gamecast.common.R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_HOME_AND_APPS_ABB);
        ((TextView) mGameIconDisplayOption.findViewById(R.id.tv_summary)).setText(com.sec.game.gamecast.common.R.string.DREAM_GH_SBODY_GAME_ICONS_ARE_SHOWN_ONLY_IN_GAME_LAUNCHER_ABB);
        setTextColor(mGameIconDisplayOption.findViewById(R.id.tv_summary), textColor);
        // Tapping anywhere on the row flips the switch. The switch is looked up only after this
        // listener is set, which works because the field is read only when a tap arrives.
        mGameIconDisplayOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGameIconDisplaySwitch.setChecked(!mGameIconDisplaySwitch.isChecked());
            }
        });

        mGameIconDisplaySwitch = (Switch) mGameIconDisplayOption.findViewById(R.id.switch_onoff);
        // The switch starts from the stored hidden state; its change listener is attached not here
        // but in initState.
        mGameIconDisplaySwitch.setChecked(SettingData.isGameIconsHidden(context.getApplicationContext()));
        // On an LDU device the row is hidden here, and checkGameDisplayOption keeps it hidden on
        // every resume.
        if(DeviceUtil.checkDeviceAsLDU()) {
            SLog.e("App Hidden disable For LDU");
            mGameIconDisplayOption.setVisibility(View.GONE);
        }

        mAppNotifications = (LinearLayout) mRootView.findViewById(R.id.lin_app_notifications);
        ((TextView) mAppNotifications.findViewById(R.id.tv_title)).setText(com.sec.game.gamecast.common.R.string.DREAM_GH_TMBODY_APP_NOTIFICATIONS);
        ((TextView) mAppNotifications.findViewById(R.id.tv_summary)).setText(String.format(getString(com.sec.game.gamecast.common.R.string.DREAM_GH_SBODY_GET_APP_NOTIFICATIONS_FROM_PS), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        setTextColor(mAppNotifications.findViewById(R.id.tv_summary), textColor);
        mAppNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppNotiSwitch.setChecked(!mAppNotiSwitch.isChecked());
            }
        });

        mAppNotiSwitch = (Switch) mAppNotifications.findViewById(R.id.switch_onoff);
        mAppNotiSwitch.setChecked(SettingData.isAppNotification(context.getApplicationContext()));

        // Every change, including one made in code by initState, stores the new value and sends it
        // as 1 or 0.
        mAppNotiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("tag", "onCheckedChange " + isChecked);
                SettingData.setAppNotification(context.getApplicationContext(), isChecked);
                SAUtilDeX.sendSALog("404","4015",isChecked ? 1L : 0L );
            }
        });

        mMarketingInformation = (LinearLayout) mRootView.findViewById(R.id.lin_marketing_information);
        ((TextView) mMarketingInformation.findViewById(R.id.tv_title)).setText(com.sec.game.gamecast.common.R.string.DREAM_GH_TMBODY_MARKETING_INFORMATION);
        ((TextView) mMarketingInformation.findViewById(R.id.tv_summary)).setText(String.format(getString(com.sec.game.gamecast.common.R.string.DREAM_GH_POP_GET_NOTIFICATIONS_FOR_PROMOTIONS_AND_MARKETING_INFORMATION_FROM_PS), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        setTextColor(mMarketingInformation.findViewById(R.id.tv_summary), textColor);
        mMarketingInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarketingInfoSwitch.setChecked(!mMarketingInfoSwitch.isChecked());
            }
        });


        mMarketingInfoSwitch = (Switch) mMarketingInformation.findViewById(R.id.switch_onoff);
        mMarketingInfoSwitch.setChecked(SettingUtil.getGameMarkettingAgreeCondition(context));
        mMarketingInfoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("tag", "onCheckedChange " + isChecked);
                // A toast naming the app and today's date is shown only when
                // DeviceUtil.isKorOperator() is true. The flags give a date with the year and no
                // time of day.
                if (DeviceUtil.isKorOperator()) {

                    int flags = DateUtils.FORMAT_SHOW_DATE;
                    flags |= DateUtils.FORMAT_SHOW_YEAR;
                    String currentTime = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), flags);
                    int theme = R.style.Theme_Settings;
                    // The toast uses the application context wrapped in Theme_Settings.
                    final Context mThemeContext = new ContextThemeWrapper(context.getApplicationContext(), theme);
                    if (isChecked) {
                        Toast.makeText(mThemeContext, String.format(getString(com.sec.game.gamecast.common.R.string.DREAM_GH_TPOP_P1SS_MARKETING_INFORMATION_TURNED_ON_ON_P2SS), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB), currentTime), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mThemeContext, String.format(getString(com.sec.game.gamecast.common.R.string.DREAM_GH_TPOP_P1SS_MARKETING_INFORMATION_TURNED_OFF_ON_P2SS), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB), currentTime), Toast.LENGTH_SHORT).show();
                    }
                }
                // The consent is stored and logged on every change, whether or not a toast was
                // shown.
                SettingUtil.setGameMarkettingAgreed(context.getApplicationContext(), isChecked);
                SAUtilDeX.sendSALog("404","4016", isChecked ? 1L : 0L);
            }
        });

        populateAbout(context, textColor);
    }

    private void populateAbout(Context context, int textColor) {
        mAboutGameHome = (LinearLayout) mRootView.findViewById(R.id.lin_about_sgames);
        ((TextView) mAboutGameHome.findViewById(R.id.tv_title)).setText(String.format(getString(com.sec.game.gamecast.common.R.string.MIDS_GH_MBODY_ABOUT_PS),getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        ((TextView) mAboutGameHome.findViewById(R.id.tv_summary)).setText(com.sec.game.gamecast.common.R.string.DREAM_GH_SBODY_SEE_THE_CURRENT_APP_VERSION_AND_LEGAL_INFORMATION);
        setTextColor(mAboutGameHome.findViewById(R.id.tv_summary), textColor);

        TextView badge = ((TextView) mAboutGameHome.findViewById(R.id.listview_new_indicator));
        // The about row shows an N badge when Utils.isupdateRequired reports an update; otherwise
        // the badge is removed from layout.
        if (Utils.isupdateRequired(context)) {
            badge.setVisibility(View.VISIBLE);
            badge.setText("N");
        } else {
            badge.setVisibility(View.GONE);
        }
        // Only the about row uses this fragment as its click listener, which onClick relies on.
        mAboutGameHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view with the about row, and ignores any other view passed in.
        if (v.equals(mAboutGameHome)) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Replaces the shared settings_fragment container and pushes the transaction under the
            // same name as its tag, so back returns to this list.
            ft.replace(R.id.settings_fragment, new DexSettingsAboutFragment(), "FRAGMENT_ABOUT_S_GAMES");
            ft.addToBackStack("FRAGMENT_ABOUT_S_GAMES");
            ft.commitAllowingStateLoss();
            SAUtilDeX.sendSALog("404","4017" );
        }
    }

    @Override
    public void onResume() {
        // The row's visibility is decided before the switches are restored, and both happen before
        // super.onResume().
        checkGameDisplayOption();
        initState();
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.dex_settings_appbar);
        // Restores this list's title after the about screen has written its own title to the same
        // toolbar.
        toolbar.setTitle(R.string.MIDS_GH_TBOPT_SETTINGS);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Caches what storage holds now, so the next onResume restores the switches to it.
        saveState();
        super.onPause();
    }

    public void checkGameDisplayOption() {

        // The row shows only when getSepVersion() is at least 80200 and the device is not an LDU.
        // Non-SEM devices report 0, so the row is always hidden there.
        if (getSepVersion() >= 80200 && !DeviceUtil.checkDeviceAsLDU()) {
            // The row's title and summary are set again each time the row is shown, matching what
            // initialize wrote.
            mGameIconDisplayOption.setVisibility(View.VISIBLE);
            ((TextView) mGameIconDisplayOption.findViewById(R.id.tv_title)).setText(com.sec.game.gamecast.common.R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_HOME_AND_APPS_ABB);
            ((TextView) mGameIconDisplayOption.findViewById(R.id.tv_summary)).setText(com.sec.game.gamecast.common.R.string.DREAM_GH_SBODY_GAME_ICONS_ARE_SHOWN_ONLY_IN_GAME_LAUNCHER_ABB);
        } else {
            mGameIconDisplayOption.setVisibility(View.GONE);
            SLog.e("App Hidden disable because of SEP 8.0 and HomeOnlyMode");
        }
    }

    private int getSepVersion() {
        // Reads the SEM_PLATFORM_INT static of Build.VERSION through SemMembers, and only on
        // devices that PlatformUtils reports as SEM; any other device yields 0.
        return (PlatformUtils.isSemDevice() ? SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT") : 0);
    }

    private void initState() {
        // The notification and marketing listeners were attached in initialize. These setChecked
        // calls therefore fire them, storing and logging, whenever a cached value differs from the
        // switch's current state.
        mGameIconDisplaySwitch.setChecked(mGameIconDisplay);
        mAppNotiSwitch.setChecked(mAppNoti);
        mMarketingInfoSwitch.setChecked(mMarketingInfo);
        // The icon listener is attached after its switch is restored, so that restore never
        // writes. Each resume replaces the previous listener with a new one.
        mGameIconDisplaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingData.setGameIconsHidden(getmActivity().getApplicationContext(), isChecked);
            }
        });
    }

    private void saveState() {
        mGameIconDisplay = SettingData.isGameIconsHidden(getContext().getApplicationContext());
        mAppNoti = SettingData.isAppNotification(getContext().getApplicationContext());
        mMarketingInfo = SettingUtil.getGameMarkettingAgreeCondition(getContext());

    }

    private void setTextColor(View v, int color) {
        // Null views and views that are not TextViews are skipped.
        if (v instanceof TextView)
            ((TextView) v).setTextColor(color);
    }


}
