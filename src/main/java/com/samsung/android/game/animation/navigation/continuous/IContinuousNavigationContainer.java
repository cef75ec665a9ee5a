/*
 * Navigation container that can forward its touch stream to one dispatch listener.
 */
package com.samsung.android.game.animation.navigation.continuous;

import com.samsung.android.game.animation.navigation.INavigationContainer;

public interface IContinuousNavigationContainer extends INavigationContainer {

    void setDispatchListener(IDispatchListener dispatchListener);
}
