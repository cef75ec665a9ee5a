/*
 * Gives the drag dispatcher the pager's current page as the drop target, and a way to scroll it by
 * direction.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop;

import com.samsung.android.game.animation.navigation.continuous.drag.IDragContainer;

public interface IPagerAccessor<Page extends IDragContainer> {
    Page getCurrent();

    boolean scrollTo(ScrollDirection direction);
}
