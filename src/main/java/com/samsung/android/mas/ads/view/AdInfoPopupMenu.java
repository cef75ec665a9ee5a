/*
 * Builds and owns the ad-information popup menu for one anchor view. createPopupMenu stores the
 * ad, picks a dark or light popup style from the caller's theme, inflates the menu, and registers
 * this object for item clicks and dismissal. An item click opens the ad's policy page and then
 * reports the item to the menu listener. Dismissal is forwarded to the dismiss listener. Both
 * listeners are read when the event fires, so set them before the menu is shown.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.AdInfo;
import com.samsung.android.mas.utils.MasLogger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import androidx.appcompat.widget.PopupMenu;

public class AdInfoPopupMenu implements PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener {

    public static final String TAG = "AdInfoPopupMenu";

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
    public @interface MenuId {
    }

    /**
     * Id reported to the menu listener for the about-ad item; the only value this class sends.
     */
    public static final int ABOUT_AD = 0;

    private PopupMenu popupMenu;
    private AdInfo adInfo;
    private AdInfoMenuListener menuListener;
    private AdInfoMenuDismissListener dismissListener;

    public void setAdInfoMenuListener(AdInfoMenuListener listener) {
        this.menuListener = listener;
    }

    public void setAdInfoMenuDismissListener(AdInfoMenuDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Dark means the theme's light flag resolved to data 0 (false); any other value counts as
     * light.
     */
    private boolean isDarkTheme(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.isLightTheme, typedValue, true);
        return typedValue.data == 0;
    }

    private void dispatchAboutAdItemClicked(int aboutAdMenuId) {
        if (this.menuListener != null) {
            this.menuListener.onAboutAdItemClicked(aboutAdMenuId);
        }
    }

    /**
     * Returns null when any argument is null; otherwise returns a menu that the caller must show.
     */
    public PopupMenu createPopupMenu(Context context, AdInfo adInfo, View anchorView) {

        // Stored before the null check, so a failed call still replaces the ad that later item
        // clicks would use.
        this.adInfo = adInfo;

        if (adInfo == null || context == null || anchorView == null) {
            MasLogger.logDebug(TAG, "mAd is null");
            return null;
        }

        int themeId = isDarkTheme(context) ? R.style.popup_menu_dark_style : R.style.popup_menu_light_style;
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeId);
        // Gravity.NO_GRAVITY leaves the popup placement to the PopupMenu default relative to the
        // anchor.
        popupMenu = new PopupMenu(wrapper, anchorView, Gravity.NO_GRAVITY);
        popupMenu.getMenuInflater().inflate(R.menu.mas_ad_information_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.setOnDismissListener(this);
        return popupMenu;
    }

    /**
     * Does nothing when no menu has been created yet.
     */
    public void dismiss() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        int itemId = item.getItemId();
        // The policy page is opened before the listener is told, so a listener sees the click
        // after the page request is made.
        if (itemId == R.id.menu_aboutAd) {
            adInfo.openPolicyPage();
            dispatchAboutAdItemClicked(ABOUT_AD);
        }

        // Returns true even for unmatched items, so every item click counts as handled.
        return true;
    }
}
