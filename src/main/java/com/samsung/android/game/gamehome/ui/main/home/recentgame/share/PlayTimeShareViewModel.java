/*
 * Owns the GetShareContentItemTask behind the share dialog. observeShareContentItemTask replaces
 * any earlier task with a new one and attaches the observer to its LiveData. sendEvent forwards a
 * package name to the current task, and onCleared releases it. sendEvent does nothing until a task
 * has been created.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.share;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem;
import com.samsung.android.game.gamehome.domain.interactor.GetShareContentItemTask;
import com.samsung.android.game.gamehome.utility.resource.Resource;

public class PlayTimeShareViewModel extends AndroidViewModel {

    private GetShareContentItemTask mGetShareContentItemTask;

    public PlayTimeShareViewModel(@NonNull Application application) {
        super(application);
    }

    void observeShareContentItemTask(Context context, LifecycleOwner owner, Observer<Resource<ShareContentItem>> observer) {
        // An earlier task is released before it is replaced, so calling this again does not leave
        // the old task unreleased.
        if (mGetShareContentItemTask != null) {
            mGetShareContentItemTask.release();
            mGetShareContentItemTask = null;
        }
        mGetShareContentItemTask = new GetShareContentItemTask(context, R.drawable.gamelauncher_gameicon_img);
        // Observing with the owner ties delivery of results to that owner's lifecycle.
        mGetShareContentItemTask.asLiveData().observe(owner, observer);
    }

    void sendEvent(String packageName) {
        if (mGetShareContentItemTask != null) {
            mGetShareContentItemTask.sendEvent(packageName);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mGetShareContentItemTask != null) {
            mGetShareContentItemTask.release();
        }
    }
}
