/*
 * On a click, builds a popup menu anchored to the clicked view from R.menu.menu_notification, and
 * shows or hides the delete item according to $isDeleteEnabled. Item clicks go to an
 * OverflowMenuItemListener of kind 0 built from the two callbacks. After popup.a() runs, and only
 * when $useSeslBlur is set, the code walks to the popup window's content view and gives it a
 * blurred background. The corner radius, tint and strength of that background come from resources,
 * the night mode and the API level.
 */
package app.notification.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import com.samsung.android.game.gamehome.R;

import app.support2.PopupMenu;
import app.support2.PopupWindowHolder;
import blur.BlurHelper;
import kotlin.jvm.functions.Function0;
import inflater.MenuInflater2;
import menu.LayoutListenerHolder;
import androidx.appcompat.view.menu.MenuPopupHelper;
public final class OverflowMenuClickListener implements View.OnClickListener {
    public final boolean $useSeslBlur;
    public final boolean $isDeleteEnabled;
    public final Function0<Object> $onSettingsClick;
    public final Function0<Object> $onDeleteClick;

    public OverflowMenuClickListener(boolean useSeslBlur, boolean isDeleteEnabled, Function0<Object> onSettingsClick, Function0<Object> onDeleteClick) {
        this.$useSeslBlur = useSeslBlur;
        this.$isDeleteEnabled = isDeleteEnabled;
        this.$onSettingsClick = onSettingsClick;
        this.$onDeleteClick = onDeleteClick;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        PopupMenu popup = new PopupMenu(context, view, 0);
        new MenuInflater2(context).inflate(R.menu.menu_notification, popup.a);
        MenuItem deleteItem = popup.a.findItem(R.id.action_delete);
        // If no action_delete item is found, the lookup gives null and the item's visibility is
        // left as inflated.
        if (deleteItem != null) {
            deleteItem.setVisible(this.$isDeleteEnabled);
        }

        popup.d = new OverflowMenuItemListener(this.$onSettingsClick, this.$onDeleteClick, 0);

        popup.a();
        if (this.$useSeslBlur) {
            // Every link of this chain is checked for null, and if any link is missing the blur
            // step is skipped without error.
            MenuPopupHelper helper = popup.c;
            LayoutListenerHolder holder = (helper != null) ? helper.i : null;
            PopupWindowHolder popupWindowHolder = (holder != null) ? holder.popupWindowHolder : null;
            PopupWindow popupWindow = (popupWindowHolder != null) ? popupWindowHolder.popupWindow : null;
            View contentView = (popupWindow != null) ? popupWindow.getContentView() : null;
            if (contentView != null) {
                Context ctx = contentView.getContext();
                // Corner radius in pixels, read through the content view's own context.
                int radius = ctx.getResources().getDimensionPixelSize(R.dimen.sesl_menu_popup_corner_radius);
                // Blur strength is 300 on API level 35 and later, and 120 below it.
                int blurStrength = (Build.VERSION.SDK_INT >= 35) ? 300 : 120;
                // Masking with UI_MODE_NIGHT_MASK keeps only the night bits. Only
                // UI_MODE_NIGHT_YES selects the dark color, while NIGHT_NO and NIGHT_UNDEFINED
                // both get the light one.
                int currentMode = ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                int bgColor = ctx.getColor(
                        (currentMode == Configuration.UI_MODE_NIGHT_YES)
                                ? R.color.sesl_popup_menu_blur_background_dark
                                : R.color.sesl_popup_menu_blur_background
                );
                BlurHelper.setBlurBackground(contentView, bgColor, blurStrength, radius);
            }
        }
    }
}
