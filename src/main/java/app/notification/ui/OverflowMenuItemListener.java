/*
 * Sends a menu item click to one of two callbacks according to the item id, with $clickedId
 * choosing which pair of ids is checked.
 */
package app.notification.ui;

import android.view.MenuItem;

import com.samsung.android.game.gamehome.R;

import app.support2.MenuItemClickListener;
import kotlin.jvm.functions.Function0;

public final class OverflowMenuItemListener implements MenuItemClickListener {
    /**
     * 0 checks action_delete and action_settings, and any other value checks menu_add_game and
     * menu_setting.
     */
    public final int $clickedId;
    public final Function0<Object> $onDeleteClick;
    public final Function0<Object> $onSettingsClick;

    public OverflowMenuItemListener(Function0<Object> onDeleteClick, Function0<Object> onSettingsClick, int i) {
        this.$clickedId = i;
        this.$onDeleteClick = onDeleteClick;
        this.$onSettingsClick = onSettingsClick;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.$clickedId) {
            case 0:
                int id = item.getItemId();
                if (id == R.id.action_delete) {
                    this.$onDeleteClick.invoke();
                } else if (id == R.id.action_settings) {
                    this.$onSettingsClick.invoke();
                }
                // Returns true whether or not the id matched either item.
                return true;
            default:
                int itemId = item.getItemId();
                // In this branch the callback stored as $onDeleteClick runs for menu_add_game.
                if (itemId == R.id.menu_add_game) {
                    this.$onDeleteClick.invoke();
                } else if (itemId == R.id.menu_setting) {
                    this.$onSettingsClick.invoke();
                }
                return true;
        }
    }
}
