/*
 * Base class for detail-page panels: the constructor builds the root view through initView and
 * tags it with the panel, and setData stores the value, then hands it to the matching refreshView
 * overload.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import android.view.View;

public abstract class GameDetailBase<T> {
    private View mRootView;
    private T data;

    public GameDetailBase() {
        // initView runs inside this constructor, before subclass constructors and field
        // initializers, so it may only rely on what it assigns itself.
        mRootView = initView();
        mRootView.setTag(this);
    }

    public View getRootView() {
        return mRootView;
    }

    public abstract View initView();

    public void setData(T data) {
        this.data = data;
        refreshView(data);
    }

    public void setData(T data,boolean downloadResume) {
        this.data = data;
        refreshView(data,downloadResume);
    }
    public T getData() {
        return data;
    }

    public void refreshView(T data,boolean downloadResume) {
    }

    public void refreshView(T data) {
    }


}
