/*
 * Host for scene views. It adds and removes views, registers pre-draw listeners, and can lock out
 * touch events until unlocked.
 */
package com.samsung.android.game.animation.navigation;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;

public interface INavigationContainer {

    Context getContext();


    void addView(View child);

    void removeView(View view);

    void addOnPreDrawListener(@NonNull ViewTreeObserver.OnPreDrawListener listener);

    void removeOnPreDrawListener(@NonNull ViewTreeObserver.OnPreDrawListener listener);

    void lockEvent();

    void unlockEvent();
}
