/*
 * Caches one scene view per controller, building it lazily through the subclass's createView on
 * the first getView(Context, data) call and returning the same instance after that. The navigation
 * callbacks switch that cached view's visibility: beforeNavigation makes it visible, and
 * onSceneHidden and onNavigationCancelled set it to GONE under the type checks below. release
 * drops the reference, so the next getView(Context, data) builds a fresh view.
 */
package com.samsung.android.game.animation.navigation;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.samsung.android.game.animation.navigation.stack.INavigationData;

public abstract class BaseController<V extends View> implements ISceneController<V> {

    private static final String TAG = BaseController.class.getSimpleName();
    private V mView;

    @NonNull
    @Override
    public V getView(Context context, INavigationData data) {
        printLog("getView(Context): " + getType());
        // The data argument reaches createView only on the first call. Later calls return the
        // cached view unchanged, even when they pass different data.
        if (mView == null) {
            mView = createView(context, data);
        }
        return mView;
    }

    @Nullable
    @Override
    public V getView() {
        return mView;
    }

    protected void setView(V view) {
        mView = view;
    }

    @Override
    public void onSceneShowed(int hide) {
        printLog("onSceneShowed. hide:" + hide);
    }

    @Override
    public void onSceneHidden(int showed) {
        printLog("onSceneHidden. showed:" + showed);
        // The view stays visible when the scene being shown has this controller's own type.
        if (mView != null && showed != getType()) {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNavigationCancelled(int from, int to) {
        printLog("onNavigationCancelled: from = " + from + ", to = " + to);
        // Only the controller that was the target of the cancelled navigation hides its view. It
        // does not hide it when from and to are both its own type.
        if (to == getType() && from != getType()) {
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "_" + getType();
    }

    @Override
    public void beforeNavigation(int oldT, INavigationData oldData) {
        printLog(" beforeNavigation: from " + oldT + ", to " + oldData.getType());
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateData(Object data) {
    }

    @Override
    public void afterAttach() {
        printLog("afterAttach: ");
    }

    @Override
    public void afterDetach() {
        printLog("afterDetach: ");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void release() {
        printLog("release");
        setView(null);
    }

    public abstract V createView(Context context, INavigationData data);

    private void printLog(String log) {
        Log.d(TAG, getClass().getSimpleName() + ": " + log);
    }
}
