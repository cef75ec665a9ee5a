/*
 * Keeps the rows of a settings popup and the badges shown on them, and shows the popup through a
 * SettingPopupMenu. init must run first: it creates the menu, fills the four rows and stores the
 * badge TextView. setBadgeForItem updates one row, refreshes any open list and recounts the rows
 * that have a badge. Each showPopup creates a new adapter over the same row list, and the dismiss
 * listener drops that adapter once the popup closes.
 */
package com.raltarex.controller;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;

import java.util.ArrayList;
import java.util.List;

public class SettingPopupDelegate {

    private static final String TAG = SettingPopupDelegate.class.getSimpleName();

    private SettingPopupMenu popupMenu;
    /**
     * Non-null only while a popup opened by showPopup is open, because the dismiss listener clears
     * it.
     */
    private SettingAdapterPopupMenu adapter;
    private List<SettingPopupItemModel> popupItems;

    /**
     * Shows how many rows carry a non-empty badge, and is hidden when none do.
     */
    private TextView tvBadge;

    /**
     * Calling init again replaces the menu and builds new rows, which loses any badges set before.
     */
    public void init(@NonNull Context context,
                     TextView tvBadge) {
        Log.i(TAG, "init");
        popupMenu = new SettingPopupMenu();
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dropping the adapter stops setBadgeForItem from refreshing a list that is no
                // longer on screen.
                adapter = null;
            }
        });
        Resources resources = context.getResources();

        // create item data
        popupItems = new ArrayList<>();
        popupItems.add(new SettingPopupItemModel(R.id.item_setting_add_application,
                resources.getString(R.string.add_application)));

        popupItems.add(new SettingPopupItemModel(R.id.item_setting_announcements,
                resources.getString(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_ANNOUNCEMENTS)));
        popupItems.add(new SettingPopupItemModel(R.id.item_setting_contact_us,
                resources.getString(com.sec.game.gamecast.common.R.string.MIDS_GH_MBODY_CONTACT_US)));
        popupItems.add(new SettingPopupItemModel(R.id.item_setting_open_settings,
                resources.getString(R.string.MIDS_GH_TBOPT_SETTINGS)));

        this.tvBadge = tvBadge;
    }

    /**
     * An id that matches no row does nothing, so the summary badge is not recomputed.
     */
    public void setBadgeForItem(int id, String badge) {
        SettingPopupItemModel model = findItemModel(id);

        if (model != null) {
            model.setBadge(badge);

            if (adapter != null) adapter.notifyDataSetChanged();

            // Keeps the summary count in step even when the popup is closed.
            refreshBadgeView();
        }
    }

    /**
     * Example: badges "N" on two rows and null or "" on the other two give updateCount 2, so "2"
     * is shown; TextUtils.isEmpty treats null and "" alike, so either one clears a badge.
     */
    private void refreshBadgeView() {
        if (tvBadge == null || popupItems == null) {
            // Logs with an exception only to record the stack trace; the call returns without
            // changing the view.
            Log.e(TAG, "refreshBadgeView: ", new IllegalStateException());
            return;
        }

        int updateCount = 0;
        for (SettingPopupItemModel model : popupItems) {
            if (!TextUtils.isEmpty(model.getBadge())) {
                updateCount++;
            }
        }

        if (updateCount > 0) {
            tvBadge.setText(String.valueOf(updateCount));
            tvBadge.setVisibility(View.VISIBLE);
        } else {
            tvBadge.setVisibility(View.GONE);
        }
    }

    @Nullable
    private SettingPopupItemModel findItemModel(int id) {
        if (popupItems != null) {
            for (SettingPopupItemModel model : popupItems) {
                if (id == model.getId()) {
                    return model;
                }
            }
        } else {
            Log.e(TAG, "findItemModel: ", new IllegalStateException());
        }

        return null;
    }

    public void showPopup(View anchor, SettingAdapterPopupMenu.IEventListener listener) {
        // A new adapter over the shared rows, so badges set earlier show up when the popup opens.
        adapter = new SettingAdapterPopupMenu(popupItems);
        adapter.setListener(listener);

        if (popupMenu != null) popupMenu.show(anchor, adapter);
        else Log.e(TAG, "showPopup: ", new IllegalStateException());
    }

    /**
     * Dismissing goes through the menu, which fires the listener set in init and so clears
     * adapter.
     */
    public void dismiss() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }
}
