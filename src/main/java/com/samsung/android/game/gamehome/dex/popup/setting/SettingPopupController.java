/*
 * Builds the settings popup's fixed item list and shows it through SettingPopupMenu with one
 * adapter, tracking whether the popup is open. Badge state flows from BadgeController into
 * reloadBadges. That marks the announcements and settings items, pushes a count to the app icon
 * badge and toggles an external badge TextView. The TextView is attached by init; until then only
 * the item models and the app icon badge change.
 */
package com.samsung.android.game.gamehome.dex.popup.setting;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.MuseUtil;
import com.samsung.android.game.common.utility.TestUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.network.model.main.response.MainResult;
import com.samsung.android.game.gamehome.dex.popup.base.BasePopupAdapter;
import com.samsung.android.game.gamehome.event.badge.BadgeController;

import java.util.ArrayList;
import java.util.List;

public class SettingPopupController {

    /**
     * Shown in the external badge view whenever any item has a badge, and used as the
     * announcements item's badge text.
     */
    private static final String BADGE_NOTIFICATION_SYMBOL = "N";

    private final Context mAppContext;
    private final List<SettingPopupItemModel> mPopupItems;
    private final SettingPopupMenu mPopupMenu;
    private final SettingPopupAdapter mAdapter;

    private TextView tvBadge;

    /**
     * Set on show and cleared either by dismiss or by the one-shot dismiss listener, so it also
     * drops when the popup closes by itself.
     */
    private boolean isPopupShow;

    public SettingPopupController(Context context) {
        mAppContext = context.getApplicationContext();
        mPopupItems = new ArrayList<>();
        mPopupItems.add(new SettingPopupItemModel(R.id.item_setting_add_application, R.string.add_application));
        mPopupItems.add(new SettingPopupItemModel(R.id.item_setting_open_icon_sorting, R.string.dex_launcher_menu_open_icon_sorting));
        mPopupItems.add(new SettingPopupItemModel(R.id.item_setting_announcements, R.string.DREAM_GH_HEADER_ANNOUNCEMENTS));
        // Only the contact item's label depends on this check; its item id is the same either way.
        int helpTextResId;
        if (MuseUtil.isMembersInstalled(mAppContext)) {
            helpTextResId = R.string.MIDS_GH_MBODY_CONTACT_US;
        } else {
            helpTextResId = R.string.MIDS_GH_MBODY_HELP;
        }
        mPopupItems.add(new SettingPopupItemModel(R.id.item_setting_open_settings, R.string.MIDS_GH_TBOPT_SETTINGS));
        mPopupItems.add(new SettingPopupItemModel(R.id.item_setting_contact_us, helpTextResId));

        if (TestUtil.isTestSettingEnabled()) {
            mPopupItems.add(new SettingPopupItemModel(R.id.item_setting_test, R.string.setting_popup_test));
        }

        mAdapter = new SettingPopupAdapter(mPopupItems);
        mPopupMenu = new SettingPopupMenu();
    }

    public PopupWindow showPopup(View anchor) {
        isPopupShow = true;
        // The listener unregisters itself on the first dismiss, and each showPopup registers a
        // fresh one.
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupMenu.setOnDismissListener(null);
                isPopupShow = false;
            }
        });
        return mPopupMenu.show(anchor, mAdapter);
    }

    public void dismiss() {
        isPopupShow = false;
        mPopupMenu.dismiss();
    }

    public boolean isPopupShow() {
        return isPopupShow;
    }

    public void init(TextView badge) {
        tvBadge = badge;

        // Badges are reloaded only from onSuccess, after the main screen data has loaded.
        CommonDataInterface.getMainScreenData(mAppContext, new CommonDataCallback<MainResult>() {
            @Override
            public void onSuccess(MainResult result) {
                reloadBadges();
            }
        });
    }

    public void setListener(BasePopupAdapter.IEventListener<SettingPopupItemModel> listener) {
        mAdapter.setListener(listener);
    }

    private void setBadgeForItemInPopupMenu(int id, String badge) {
        LogUtil.i("setBadgeForItemInPopupMenu: badge = " + badge);
        SettingPopupItemModel item = findItemModel(id);
        if (item == null) {
            LogUtil.e("setBadgeForItemInPopupMenu: ", new IllegalStateException());
            return;
        }

        item.setBadge(badge);
        mAdapter.notifyDataSetChanged();

        // An empty or null badge sets the app icon badge to 0. A numeric badge such as "1" shows
        // 1. A non-numeric one such as "N" fails parsing, so count stays 0 and 0 is shown. A
        // negative number such as "-1" skips the call.
        if (!TextUtils.isEmpty(badge)) {
            int count = 0;
            try {
                count = Integer.valueOf(badge);
            } catch (NumberFormatException e) {
                LogUtil.e("setBadgeForItemInPopupMenu: ", e);
            }

            if (count >= 0) {
                LogUtil.i("setBadgeForItemInPopupMenu: BadgeController.showAppIconBadge " + count);
                BadgeController.showAppIconBadge(mAppContext, count);
            }
        } else {
            LogUtil.i("setBadgeForItemInPopupMenu: BadgeController.showAppIconBadge 0");
            BadgeController.showAppIconBadge(mAppContext, 0);
        }

        // Before init, tvBadge is null, so only the item models and the app icon badge are
        // updated.
        if (tvBadge == null) {
            return;
        }
        // The external view reflects all items, not only the one just changed, so clearing one
        // item keeps the mark while another still has a badge.
        for (SettingPopupItemModel model : mPopupItems) {
            String b = model.getBadge();
            if (!TextUtils.isEmpty(b)) {
                tvBadge.setText(BADGE_NOTIFICATION_SYMBOL);
                tvBadge.setVisibility(View.VISIBLE);
                return;
            }
        }
        tvBadge.setVisibility(View.GONE);
    }

    @Nullable
    private SettingPopupItemModel findItemModel(int itemId) {
        for (SettingPopupItemModel model : mPopupItems) {
            if (itemId == model.getId()) {
                return model;
            }
        }
        return null;
    }

    /**
     * Announcements is set first and settings second. Each call updates the app icon badge, so the
     * settings value decides the final count: 1 when the self-update condition holds, otherwise 0.
     */
    public void reloadBadges() {
        String notify =
            BadgeController.getNewAnnouncementCount(mAppContext) > 0 ? BADGE_NOTIFICATION_SYMBOL : null;
        setBadgeForItemInPopupMenu(R.id.item_setting_announcements, notify);
        notify =
            BadgeController.getSelfUpdateEnableCondition(mAppContext) ? "1" : null;
        setBadgeForItemInPopupMenu(R.id.item_setting_open_settings, notify);
    }
}
