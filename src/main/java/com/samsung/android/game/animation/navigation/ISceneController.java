/*
 * Contract for a scene. It supplies its view, gets show, hide, cancel and attach notifications
 * around navigation, and reports an integer type that the annotation keeps at zero or above. That
 * type is what the controller callbacks compare against the from and to values.
 */
package com.samsung.android.game.animation.navigation;

import android.content.Context;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.samsung.android.game.animation.navigation.stack.INavigationData;

public interface ISceneController<V extends View> extends IReleasable {

    @NonNull
    V getView(Context context, INavigationData data);

    @Nullable
    V getView();

    void onSceneShowed(int oldT);

    void onSceneHidden(int showed);

    void onNavigationCancelled(int from, int to);

    @IntRange(from = 0)
    int getType();

    void beforeNavigation(int oldT, INavigationData oldData);

    void updateData(Object data);

    void afterAttach();

    void afterDetach();

    boolean onBackPressed();

}
