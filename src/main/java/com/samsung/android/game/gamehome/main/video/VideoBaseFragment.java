/*
 * Provides a base for video fragments that splits view setup into fixed steps. onCreateView stores
 * the host activity and the root view returned by the subclass's createView. onViewCreated then
 * runs initViews, initData and initListeners in that order.
 */
package com.samsung.android.game.gamehome.main.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;

public abstract class VideoBaseFragment extends GameLauncherBaseFragment {

    protected Activity activity;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity and rootView are assigned here, so subclasses can use them from initViews
        // onward but not before onCreateView has run.
        activity = getActivity();
        rootView = createView(inflater, container);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // initData runs after initViews, so data can be written into views that were already
        // looked up.
        initData();
        initListeners();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(View view);

    protected abstract void initData();

    protected abstract void initListeners();

}
