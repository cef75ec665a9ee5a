package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.ui.switchview.CustomSwitch;

/** A game's gamepad switch: the game's gamepad state (1 mapping, 0 original) is stored with its home item. */
class GamepadSwitchListener implements CustomSwitch.OnCheckedChangeListener {
    private final HomeItem homeItem;

    GamepadSwitchListener(GameFolderRecyclerViewAdapter.GamepadViewHolder holder, HomeItem homeItem) {
        this.homeItem = homeItem;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        homeItem.setGamePadState(isChecked ? 1 : 0);
        DatabaseManager.getInstance().saveHomeItemData(homeItem);
    }
}
