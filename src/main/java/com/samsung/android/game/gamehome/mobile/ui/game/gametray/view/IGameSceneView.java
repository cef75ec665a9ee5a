/*
 * Views and hooks a game scene exposes to the tray logic: the start and end toggle buttons, the
 * tray pager, the edit guide and the indicator, plus touch and size-change listeners.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.view;

import android.view.View;

import com.samsung.android.game.gamehome.mobile.ui.game.GameView;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

public interface IGameSceneView {

    View getToggleButtonStart();

    View getToggleButtonEnd();

    GameTrayPager getGameTrayPager();

    EditGuideLayout getEditGuideLayout();

    CircleIndicator getCircleIndicator();

    void setTouchEventListener(View.OnTouchListener onTouchListener);

    void setSizeChangeListener(GameView.ISizeChangeListener listener);
}
