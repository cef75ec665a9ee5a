/*
 * Builds and refreshes the settings screen's RecyclerView. setSettingItems assembles a fresh list
 * of SettingItem rows from stored SettingData values and device checks, and hands it to the
 * adapter built in setupRecyclerView. The adapter's ViewBinder callbacks route back into
 * initItemView and bindItemView, which reserve and fill child views per row type. Switch toggles
 * and update-card buttons write the change, send BigData logs and then call setSettingItems again,
 * so every row is rebuilt from stored state. The mNeedToUpdate flag decides whether the update
 * card, a separator and the About badge appear.
 */
package com.samsung.android.game.gamehome.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.stub.StubHelper;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.settings.mobile_settings.SettingsAboutActivity;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.samsung.android.game.gamehome.mypage.push.PushDataHelper;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.SeslViewHolder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;

class SettingRVManager {

    private static final String TAG = "SettingRVManager";

    /**
     * Created only in setupRecyclerView, which runs only when the constructor gets a non-null
     * RecyclerView.
     */
    private ViewAdapter<SettingItem> mSettingAdapter;

    private RecyclerView mRecyclerView;
    private Activity mActivity;

    private ArrayList<SettingItem> mSettingItemList;
    /**
     * When true, setSettingItems puts the update card and a separator first, and setBadge shows
     * the badge on the About row. Both update-card buttons clear it.
     */
    private boolean mNeedToUpdate;

    /**
     * The list stays empty until a caller invokes setSettingItems; construction only prepares the
     * adapter.
     */
    SettingRVManager(final RecyclerView recyclerView, final Activity activity) {

        mRecyclerView = recyclerView;
        mActivity = activity;

        init();
    }

    /**
     * Takes effect on the next setSettingItems call; rows that are already bound are not refreshed
     * here.
     */
    void setNeedToUpdate(boolean needToUpdate) {
        mNeedToUpdate = needToUpdate;
    }

    private boolean isNeedToUpdate() {
        return mNeedToUpdate;
    }

    private void init() {
        mSettingItemList = new ArrayList<>();
        setNeedToUpdate(false);
        if (mRecyclerView != null) {
            setupRecyclerView();
        }
    }

    /**
     * Each TYPE_ constant is also the view type, so getViewType returns the item's own type and
     * the matching layout is inflated. trySetSeslRoundedCorners acts only on sub-header rows.
     */
    private void setupRecyclerView() {
        mSettingAdapter = new RecyclerViewBuilder<SettingItem>(mActivity)
                .setRecyclerView(mRecyclerView)
                .setItemViewLayoutRes(R.layout.view_settings_switch, SettingItem.TYPE_SWITCH)
                .setItemViewLayoutRes(R.layout.view_settings_no_switch, SettingItem.TYPE_NO_SWITCH)
                .setItemViewLayoutRes(R.layout.view_settings_listseperator, SettingItem.TYPE_SUB_HEADER)
                .setItemViewLayoutRes(R.layout.update_card, SettingItem.TYPE_UPDATE_CARD)
                .setViewBinder(new ViewBinder<SettingItem>() {
                    @Override
                    public int getViewType(SettingItem settingItem, int i) {
                        return SettingRVManager.this.getItemViewType(settingItem);
                    }

                    @Override
                    public void init(ViewPreparer viewPreparer) {
                        SettingRVManager.this.initItemView(viewPreparer);
                    }

                    @Override
                    public void bind(ViewProvider viewProvider, SettingItem settingItem, int position) {
                        SettingRVManager.this.bindItemView(viewProvider, settingItem);
                    }

                    @Override
                    public void trySetSeslRoundedCorners(SeslViewHolder holder, SettingItem settingItem, int position) {
                        int viewType = holder.getViewType();
                        if (viewType == SettingItem.TYPE_SUB_HEADER) {
                            holder.setSubHeaderCorners();
                        }
                    }
                })
                .setSeslEnabled(true)
                .build();
    }

    private int getItemViewType(SettingItem item) {
        return item.getItemType();
    }

    /**
     * Reserves the child ids that bindItemView later fetches with provider.get. Sub-header rows
     * reserve nothing because bindItemView does nothing for them.
     */
    private void initItemView(ViewPreparer preparer) {
        switch (preparer.getViewType()) {
            case SettingItem.TYPE_SWITCH:
                preparer.reserve(R.id.tv_title, R.id.tv_summary, R.id.switch_onoff);
                break;
            case SettingItem.TYPE_NO_SWITCH:
                preparer.reserve(R.id.tv_title, R.id.tv_summary, R.id.settings_badge);
                break;
            case SettingItem.TYPE_UPDATE_CARD:
                preparer.reserve(R.id.imagebutton_close_settings, R.id.btn_update_button_settings, R.id.textview_update_desc_settings);
                break;
        }
    }

    /**
     * Dispatches on the holder's view type rather than the item's category, so any TYPE_NO_SWITCH
     * row opens SettingsAboutActivity when tapped. Listeners are set again on every bind because
     * holders are reused for different rows.
     */
    private void bindItemView(ViewProvider provider, SettingItem item) {
        switch (provider.getViewType()) {
            case SettingItem.TYPE_SWITCH:
                setTextToView(provider, item);
                setSwitch(provider, item);
                setContentDescription(provider, item);
                break;
            case SettingItem.TYPE_NO_SWITCH:
                setTextToView(provider, item);
                provider.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        BigData.sendFBLog(FirebaseKey.GameLauncherSettings.AboutGameLauncher);
                        Intent intent = new Intent(context, SettingsAboutActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an About activity already in the task is
                        // brought forward with the activities above it closed, instead of stacking
                        // a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                });
                setBadge(provider);
                break;
            case SettingItem.TYPE_UPDATE_CARD:
                setUpdateCardView(provider);
                break;
        }
    }

    private void setTextToView(ViewProvider provider, SettingItem item) {
        TextView title = (TextView) provider.get(R.id.tv_title);
        TextView subTitle = (TextView) provider.get(R.id.tv_summary);

        title.setText(item.getTitleStr());
        subTitle.setText(item.getSubTitleStr());
    }

    private void setSwitch(ViewProvider provider, SettingItem item) {
        Switch settingSwitch = (Switch) provider.get(R.id.switch_onoff);

        // The previous listener is removed before setChecked; otherwise restoring a reused
        // holder's state would fire the old row's callback and write that row's setting.
        settingSwitch.setOnCheckedChangeListener(null);
        settingSwitch.setChecked(item.isSwitchOn());

        // A tap anywhere on the row flips the switch, which then goes through the change listener
        // below exactly like a direct tap.
        provider.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingSwitch.setChecked(!settingSwitch.isChecked());
            }
        });

        settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new value for this item's category first, because the rebuild that
                // follows reads the stored values. For example, turning the app-hidden switch on
                // stores true, and the rebuilt row's description then ends with the On string
                // instead of the Off string.
                setDataAfterSwitchChange(item, isChecked);
                setSettingItems();
            }
        });
    }

    /**
     * The description is built in the add*Item methods and already includes the on/off word, so it
     * is current only after a rebuild.
     */
    private void setContentDescription(ViewProvider provider, SettingItem item) {
        provider.getRoot().setContentDescription(item.getContentDesc());
    }

    /**
     * Visibility follows mNeedToUpdate at bind time; GONE removes the badge from the layout rather
     * than leaving empty space.
     */
    private void setBadge(ViewProvider provider) {
        LinearLayout badge = (LinearLayout) provider.get(R.id.settings_badge);
        if (isNeedToUpdate()) {
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Each switch case sends a BigData log whose second argument depends on isChecked and then
     * stores the value through SettingData. The first three cases also set a user property;
     * CATEGORY_UMENG_STATISTICS does not. Other categories change nothing.
     */
    private void setDataAfterSwitchChange(SettingItem item, boolean isChecked) {
        switch (item.getCategory()) {
            case SettingItem.CATEGORY_APP_HIDDEN:
                if (isChecked) {
                    BigData.sendFBLog(FirebaseKey.GameLauncherSettings.ShowGame, 0L);
                    BigData.setFBUserProperty(FirebaseKey.HideGamesIconsSettingProperty.ON);
                } else {
                    BigData.sendFBLog(FirebaseKey.GameLauncherSettings.ShowGame, 1L);
                    BigData.setFBUserProperty(FirebaseKey.HideGamesIconsSettingProperty.OFF);
                }
                SettingData.setGameIconsHidden(mActivity, isChecked);
                break;
            case SettingItem.CATEGORY_SAVE_DATA:
                if (isChecked) {
                    BigData.sendFBLog(FirebaseKey.Settings.SaveMobileData, 1L);
                    BigData.setFBUserProperty(FirebaseKey.SaveMobileDataSettingProperty.ON);
                } else {
                    BigData.sendFBLog(FirebaseKey.Settings.SaveMobileData, 0L);
                    BigData.setFBUserProperty(FirebaseKey.SaveMobileDataSettingProperty.OFF);
                }
                SettingData.setSaveMobileDataOn(mActivity, isChecked);
                break;
            case SettingItem.CATEGORY_APP_NOTI:
                if (isChecked) {
                    BigData.sendFBLog(FirebaseKey.GameLauncherSettings.AppNotifications, 1L);
                    BigData.setFBUserProperty(FirebaseKey.AppNotificationSettingProperty.ON);
                } else {
                    BigData.sendFBLog(FirebaseKey.GameLauncherSettings.AppNotifications, 0L);
                    BigData.setFBUserProperty(FirebaseKey.AppNotificationSettingProperty.OFF);
                }
                SettingData.setAppNotificationAgreed(mActivity, isChecked);
                // Push registration follows the notification consent; updatePushState skips it
                // when the network check fails.
                updatePushState(isChecked);
                break;
            case SettingItem.CATEGORY_UMENG_STATISTICS:
                BigData.sendFBLog(FirebaseKey.GameLauncherSettings.UmengStatistics, isChecked ? 1L : 0L);
                SettingData.setUmengStatisticsAgreed(mActivity, isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * The close and update buttons both clear mNeedToUpdate and rebuild the list, so the card, its
     * separator and the About badge disappear together.
     */
    private void setUpdateCardView(ViewProvider provider) {
        ImageButton closeButton = (ImageButton) provider.get(R.id.imagebutton_close_settings);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigData.sendFBLog(FirebaseKey.Settings.UpdateRemove);
                // Only the close button also stores false under AVAILABLE_DISPLAYING_UPDATE_CARD;
                // the update button clears only the in-memory flag.
                PreferenceUtil.putBoolean(mActivity, SeslSettingsActivity.AVAILABLE_DISPLAYING_UPDATE_CARD, false);
                setNeedToUpdate(false);
                setSettingItems();
            }
        });
        ((Button) provider.get(R.id.btn_update_button_settings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigData.sendFBLog(FirebaseKey.Settings.Update);
                setNeedToUpdate(false);
                // Passes this package name to StubHelper.callGalaxyApps before the rebuild.
                StubHelper.callGalaxyApps(mActivity, "com.samsung.android.game.gamehome");
                setSettingItems();
            }
        });
        TextView updateDescTextView = (TextView) provider.get(R.id.textview_update_desc_settings);
        // The app-name string fills the placeholder in the update description.
        String ps = mActivity.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB);
        updateDescTextView.setText(mActivity.getString(R.string.DREAM_GH_POP_A_NEW_VERSION_OF_PS_IS_AVAILABLE_UPDATE_IT_TO_TRY_OUT_THE_LATEST_FEATURES, ps));
    }


    /**
     * Rebuilds from scratch by clearing and refilling the same list. Row order: update card and
     * separator (only when mNeedToUpdate), app-hidden switch, save-data switch, notifications,
     * statistics, About. With the flag set and every check passing there are 7 rows; with the flag
     * clear and both conditional switches left out there are 3.
     */
    void setSettingItems() {
        mSettingItemList.clear();

        if (isNeedToUpdate()) {
            addUpdateItem();
            addListSeperator();
        }
        // The app-hidden row is added only when DeviceUtil.checkDeviceAsLDU is false, easy mode is
        // off and SettingData reports the function as supported; otherwise only a log line is
        // written.
        if (!DeviceUtil.checkDeviceAsLDU() && !SettingData.isEasyModeOn(mActivity) && SettingData.supportGameIconHiddenFunction(mActivity)) {
            addAppHiddenItem();
        } else {
            LogUtil.i("App Hidden disable For LDU, Easy mode or Not supported");
        }
        // The save-data row appears only when SettingData.isVideoContentSupported is true.
        if (SettingData.isVideoContentSupported(mActivity)) {
            addSaveDataItem();
        }
        addAppNotiItem();
        addUmengStatisticsItem();
        addSettingAboutItem();

        mSettingAdapter.setDataList(mSettingItemList);
    }


    private void addUpdateItem() {
        mSettingItemList.add(new SettingItem(SettingItem.TYPE_UPDATE_CARD));
    }

    private void addListSeperator() {
        mSettingItemList.add(new SettingItem(SettingItem.TYPE_SUB_HEADER));
    }

    /**
     * The content description joins title, summary, the on/off word and the switch word as title +
     * " " + summary + " " + onOff + ", " + switch, so screen readers hear the current state. The
     * save-data and notification rows follow the same pattern.
     */
    private void addAppHiddenItem() {
        Boolean isIconsHidden = SettingData.isGameIconsHidden(mActivity);

        mSettingItemList.add(new SettingItem(SettingItem.TYPE_SWITCH,
                SettingItem.CATEGORY_APP_HIDDEN,
                mActivity.getString(R.string.DREAM_GH_SBODY_ONLY_SHOW_GAMES_IN_GAME_LAUNCHER),
                mActivity.getString(R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_HOME_AND_APPS_ABB),
                mActivity.getString(R.string.DREAM_GH_SBODY_ONLY_SHOW_GAMES_IN_GAME_LAUNCHER) + " " +
                        mActivity.getString(R.string.DREAM_GH_TMBODY_HIDE_GAMES_ON_HOME_AND_APPS_ABB) +
                        " " + getStrOnOff(isIconsHidden) + ", " + getStrSwitch(), isIconsHidden));
    }

    private void addSaveDataItem() {
        Boolean isSaveDataOn = SettingData.isSaveMobileDataOn(mActivity);

        mSettingItemList.add(new SettingItem(SettingItem.TYPE_SWITCH, SettingItem.CATEGORY_SAVE_DATA,
                mActivity.getString(R.string.DREAM_GH_TMBODY_SAVE_MOBILE_DATA),
                mActivity.getString(R.string.DREAM_GH_SBODY_DONT_AUTO_PLAY_VIDEOS_WHEN_WI_FI_ISNT_CONNECTED),
                mActivity.getString(R.string.DREAM_GH_TMBODY_SAVE_MOBILE_DATA) + " " +
                        mActivity.getString(R.string.DREAM_GH_SBODY_DONT_AUTO_PLAY_VIDEOS_WHEN_WI_FI_ISNT_CONNECTED) +
                        " " + getStrOnOff(isSaveDataOn) + ", " + getStrSwitch(), isSaveDataOn));
    }

    /**
     * The summary formats the notifications string with the app-name string as its argument, and
     * the same text is repeated inside the content description.
     */
    private void addAppNotiItem() {
        Boolean isAgreed = SettingData.isAppNotificationAgreed(mActivity);

        mSettingItemList.add(new SettingItem(SettingItem.TYPE_SWITCH,
                SettingItem.CATEGORY_APP_NOTI,
                mActivity.getString(R.string.DREAM_GH_TMBODY_APP_NOTIFICATIONS),
                String.format(mActivity.getString(R.string.DREAM_GH_SBODY_GET_APP_NOTIFICATIONS_FROM_PS),
                        mActivity.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)),
                mActivity.getString(R.string.DREAM_GH_TMBODY_APP_NOTIFICATIONS) + " " +
                        String.format(mActivity.getString(R.string.DREAM_GH_SBODY_GET_APP_NOTIFICATIONS_FROM_PS),
                                mActivity.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)) + " " +
                        getStrOnOff(isAgreed) + ", " + getStrSwitch(), isAgreed));
    }

    /**
     * Unlike the other switch rows, the content description starts with the summary and leaves out
     * the title.
     */
    private void addUmengStatisticsItem() {
        Boolean isAgreed = SettingData.isUmengStatisticsAgreed(mActivity);

        mSettingItemList.add(new SettingItem(SettingItem.TYPE_SWITCH,
                SettingItem.CATEGORY_UMENG_STATISTICS,
                mActivity.getString(R.string.DREAM_SA_TMBODY_PROVIDE_SERVICE_STATISTICS_CHN),
                mActivity.getString(R.string.umeng_statistics_sub_title),
                mActivity.getString(R.string.umeng_statistics_sub_title) + " " +
                        getStrOnOff(isAgreed) + ", " + getStrSwitch(), isAgreed));
    }

    /**
     * Built with the four-argument constructor, so it has no content description and no switch
     * state. bindItemView never reads those fields for this type.
     */
    private void addSettingAboutItem() {
        mSettingItemList.add(new SettingItem(SettingItem.TYPE_NO_SWITCH, SettingItem.CATEGORY_ABOUT,
                String.format(mActivity.getString(R.string.MIDS_GH_MBODY_ABOUT_PS),
                        mActivity.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)),
                mActivity.getString(R.string.DREAM_GH_SBODY_SEE_THE_CURRENT_APP_VERSION_AND_LEGAL_INFORMATION)));
    }

    private String getStrSwitch() {
        return mActivity.getString(R.string.MIDS_GH_TBOPT_SWITCH);
    }

    /**
     * Gives the localized on or off word used inside content descriptions.
     */
    private String getStrOnOff(boolean switchStatus) {
        return switchStatus ? mActivity.getString(R.string.MIDS_GH_SBODY_ON) : mActivity.getString(R.string.MIDS_GH_SBODY_OFF);
    }

    /**
     * Acts only when MyGamesUtil.isNetworkNormal is true. Otherwise the consent change is still
     * stored, but no register or unregister call is made.
     */
    private void updatePushState(boolean status) {
        LogUtil.i("SettingRVManager ==> updatePushState");
        if (MyGamesUtil.isNetworkNormal(mActivity)) {
            if (status) {
                PushDataHelper.getInstance().registerPush();
            } else {
                PushDataHelper.getInstance().unRegisterPush();
            }
        }
    }
}
