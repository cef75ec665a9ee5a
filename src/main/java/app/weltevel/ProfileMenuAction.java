/*
 * Opens the profile viewer's overflow menu from an anchor view read from state, and does nothing
 * while that view is null. When a menu is already kept in menuHolder and its helper's b() is true,
 * that menu is dismissed first. A new d2_2 menu is then inflated from menu_profile_viewer, given
 * listeners built from the two callbacks and from menuHolder, stored in menuHolder and started
 * with a(). When blurEnabled is set, the popup's content view is passed to d4.y_2.b together with
 * a theme-dependent color, a blur radius and a corner radius.
 */
package app.weltevel;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.samsung.android.game.gamehome.R;

import app.notification.ui.OverflowMenuItemListener;
import app.popup.ClearHolderListener;

import app.support2.d2_2;
import app.support2.w1_2;

import w0.s0_2;

public final class ProfileMenuAction implements kotlin.jvm.functions.Function0 {
    public final s0_2 anchor;
    public final boolean blurEnabled;
    public final s0_2 menuHolder;
    public final boolean addGameVisible;
    public final kotlin.jvm.functions.Function0 onMenuItemClick;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public ProfileMenuAction(s0_2 anchor, boolean blurEnabled, s0_2 menuHolder, boolean addGameVisible, kotlin.jvm.functions.Function0 onMenuItemClick, kotlin.jvm.functions.Function0 onDismiss) {
        this.anchor = anchor;
        this.blurEnabled = blurEnabled;
        this.menuHolder = menuHolder;
        this.addGameVisible = addGameVisible;
        this.onMenuItemClick = onMenuItemClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        final View view = (View) this.anchor.getValue();
        if (view != null) {
            final d2_2 value = (d2_2) this.menuHolder.getValue();
            if (value != null) {
                s.r_2 previousHelper = value.c;
                if (previousHelper.b()) {
                    // Dismissed before the holder is overwritten below, because after that the old
                    // menu can no longer be reached through menuHolder.
                    previousHelper.i.dismiss();
                }
            }
            Context context3 = view.getContext();
            d2_2 popupMenu2 = new d2_2(context3, view, 0);
            new r.i(context3).inflate(R.menu.menu_profile_viewer, popupMenu2.a);
            // The add-game entry is shown or hidden on each call, according to addGameVisible.
            popupMenu2.a.findItem(R.id.menu_add_game).setVisible(this.addGameVisible);
            popupMenu2.d = new OverflowMenuItemListener(this.onMenuItemClick, this.onDismiss, 1);
            popupMenu2.e = new ClearHolderListener(this.menuHolder);
            // Stored before a() is called, so menuHolder already holds this menu during that call.
            this.menuHolder.setValue(popupMenu2);
            popupMenu2.a();
            if (this.blurEnabled) {
                s.r_2 helper = popupMenu2.c;
                s.y_2 popup;
                w1_2 listPopup;
                PopupWindow popupWindow;
                // Any link in this chain may be null, and a missing link skips the blur step
                // entirely.
                if (helper != null && (popup = helper.i) != null && (listPopup = popup.h) != null) {
                    popupWindow = listPopup.z;
                } else {
                    popupWindow = null;
                }
                if (popupWindow == null) {
                } else {
                    View view2 = popupWindow.getContentView();
                    if (view2 == null) {
                    } else {
                        Context context2 = view2.getContext();
                        int cornerRadius = context2.getResources().getDimensionPixelSize(R.dimen.sesl_menu_popup_corner_radius);
                        int blurRadius;
                        // Example: API level 35 or later uses radius 300, and earlier levels use
                        // 120.
                        if (Build.VERSION.SDK_INT >= 35) {
                            blurRadius = 300;
                        } else {
                            blurRadius = 120;
                        }
                        // Dark background color in night mode
                        int colorRes = (context2.getResources().getConfiguration().uiMode & 48) != 32
                                ? R.color.sesl_popup_menu_blur_background
                                : R.color.sesl_popup_menu_blur_background_dark;
                        // Resolved through the popup's own context, so the theme applies. uiMode &
                        // 48 isolates the night bits, and only 32 selects the dark resource, so 16
                        // and 0 both use the light color.
                        int color = context2.getColor(colorRes);
                        d4.y_2.b(view2, color, blurRadius, cornerRadius);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
