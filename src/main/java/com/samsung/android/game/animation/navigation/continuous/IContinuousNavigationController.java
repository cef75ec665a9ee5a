/*
 * Scene controller that can start a drag-driven navigation. canNavigate maps the drag's start
 * point and gesture code to a target scene, or null to refuse.
 */
package com.samsung.android.game.animation.navigation.continuous;

import androidx.annotation.Nullable;
import android.view.View;

import com.samsung.android.game.animation.navigation.ISceneController;
import com.samsung.android.game.animation.navigation.stack.INavigationData;

public interface IContinuousNavigationController<V extends View> extends ISceneController<V> {
    INavigationData canNavigate(float x, float y, int gesture);

    /**
     * Null means the scene does not react to drags.
     */
    @Nullable
    IDispatchPolicy getDispatchPolicy();
}
