/*
 * Builds one entry of the library quick-option menu for a given game. The constructor keeps the
 * option and the game item, then resolves the icon drawable and localized title for that option
 * from resources. The game item is kept so that a click can hand it back to the menu's listener
 * together with the option.
 */
package com.samsung.android.game.gamehome.ui.main.popup;

import android.content.Context;
import android.content.res.Resources;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.db.entity.GameItem;

class LibraryPopupItem extends PopupItem {

    /**
     * Every item in one library popup holds the same game item that was passed to the menu.
     */
    private GameItem mGameItem;

    LibraryPopupItem(Context context, GameItem gameItem, Option option) {
        super(option);
        mGameItem = gameItem;

        setIconAndTitle(context);
    }

    private void setIconAndTitle(Context context) {
        Resources resources = context.getResources();
        // Ad options are not mapped here, which leaves the icon at 0 and the title null.
        switch (getOption()) {
            case GAME_DETAIL:
                setIconRes(R.drawable.library_popup_item_detail);
                setTitle(resources.getString(R.string.library_quick_option_game_detail));
                break;

            case MOVE_TO_FIRST:
                setIconRes(R.drawable.library_popup_item_move_to_beginning);
                setTitle(resources.getString(R.string.library_quick_option_move_to_first));
                break;

            case PIN:
                setIconRes(R.drawable.library_popup_item_pin_to_top);
                setTitle(resources.getString(R.string.library_quick_option_pin));
                break;

            // PIN and UNPIN share an icon and differ only in title.
            case UNPIN:
                setIconRes(R.drawable.library_popup_item_pin_to_top);
                setTitle(resources.getString(R.string.library_quick_option_unpin));
                break;

            case SELECT_ITEMS:
                setIconRes(R.drawable.library_popup_item_select);
                setTitle(resources.getString(R.string.library_quick_option_select_items));
                break;

            case REMOVE:
                setIconRes(R.drawable.library_popup_item_remove);
                setTitle(resources.getString(R.string.library_quick_option_item_remove));
                break;

            case UNINSTALL:
                setIconRes(R.drawable.library_popup_item_uninstall);
                setTitle(resources.getString(R.string.library_quick_option_uninstall));
                break;

            case APP_INFO:
                setIconRes(R.drawable.library_popup_item_app_info);
                setTitle(resources.getString(R.string.library_quick_option_icon_info));
                break;
        }
    }

    GameItem getGameItem() {
        return mGameItem;
    }
}
