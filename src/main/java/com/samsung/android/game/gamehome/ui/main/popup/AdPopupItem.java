/*
 * Builds one entry of the ad popup menu. The constructor stores the option in the base item, then
 * resolves an icon drawable and a localized title from that option, so the item can be bound as
 * soon as it exists.
 */
package com.samsung.android.game.gamehome.ui.main.popup;

import android.content.Context;
import android.content.res.Resources;

import com.samsung.android.game.gamehome.R;

class AdPopupItem extends PopupItem {

    AdPopupItem(Context context, Option option) {
        super(option);

        setIconAndTitle(context);
    }

    private void setIconAndTitle(Context context) {
        Resources resources = context.getResources();
        // Only the three ad options are mapped here; any other option leaves the icon at 0 and the
        // title null.
        switch (getOption()) {
            case ABOUT_ADS:
                setIconRes(R.drawable.gamehome_launcher_icon_info_background);
                setTitle(resources.getString(R.string.main_adarea_ad_icon_about_policy));
                break;
            case HIDE_THIS_ADS:
                setIconRes(R.drawable.gamehome_launcher_quick_option_app_hide);
                setTitle(resources.getString(R.string.main_adarea_ad_icon_app_hide));
                break;
            case DO_NOT_SELL_MY_INFO:
                setIconRes(R.drawable.gamehome_launcher_quick_option_app_hide);
                setTitle(resources.getString(R.string.main_adarea_ad_icon_do_not_sell_my_info));
                break;
        }
    }
}
