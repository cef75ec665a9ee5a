/*
 * Holds the recent-game screen's common-area state. requestCommonContent publishes loading, then a
 * success with the discovery groups or an error, through mCommonContentLiveData; launchGame posts
 * each launch result to mLaunchGameTaskLiveData. The icon and video ad tasks are built once in the
 * constructor, started by the request methods for a given lifecycle owner, read through their
 * getters, and released in onCleared.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.game.gamehome.domain.interactor.GetAppIconAdTask;
import com.samsung.android.game.gamehome.domain.interactor.GetVideoAdTask;
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask;
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask;
import com.samsung.android.game.gamehome.network.ApiErrorResponse;
import com.samsung.android.game.gamehome.network.ApiSuccessResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService;
import com.samsung.android.game.gamehome.usecase.UseCaseRunner;
import com.samsung.android.game.gamehome.utility.resource.NoItemsException;
import com.samsung.android.game.gamehome.utility.resource.Resource;
import com.samsung.android.game.gamehome.utility.resource.Resource2;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.ads.NativeVideoAd;

import org.koin.java.KoinJavaComponent;

import java.util.List;

import kotlin.Unit;

/**
 * The common area of the recent-game screen: the discovery reply's groups (GET /home/discovery), the icon ad and the
 * video ad placed into it, and the games launched from it.
 */
public class CommonViewModel extends AndroidViewModel {

    /**
     * Holds the groups as a Resource2: a success passes the group list as both factory arguments,
     * and an error passes the same throwable as all three.
     */
    private final MutableLiveData<Resource2<List<DiscoveryContentsResponse.Group>>> mCommonContentLiveData = new MutableLiveData<>();
    /**
     * Holds only the latest launch result and has no value until launchGame first completes.
     */
    private final MutableLiveData<Resource<?>> mLaunchGameTaskLiveData = new MutableLiveData<>();
    private final GetAppIconAdTask mAppIconAdTask;
    private final GetVideoAdTask mVideoAdTask;

    public CommonViewModel(@NonNull Application application) {
        super(application);
        // Each ad task lives as long as this view model, so every request call reuses the same
        // task and its LiveData.
        mAppIconAdTask = new GetAppIconAdTask(application, "YOUR_AD_SLOT_ID", 4);
        mVideoAdTask = new GetVideoAdTask(application, "YOUR_AD_SLOT_ID");
    }

    public void requestCommonContent() {
        // Set synchronously before the request so observers show loading at once; the callback
        // then replaces it with success or error.
        mCommonContentLiveData.setValue(Resource2.ResourceFactory.loading(null));
        GameLauncherApiService apiService = KoinJavaComponent.get(GameLauncherApiService.class);
        // No favorite genre or recent game is sent: the reply's groups for everyone.
        UseCaseRunner.INSTANCE.observe(apiService.getDiscoveryContents("", ""), response -> {
            // The response type picks the state: anything that is neither a success nor an error
            // becomes a NoItemsException error.
            if (response instanceof ApiSuccessResponse) {
                List<DiscoveryContentsResponse.Group> groupList =
                        ((ApiSuccessResponse<DiscoveryContentsResponse>) response).getBody().getGroupList();
                mCommonContentLiveData.setValue(Resource2.ResourceFactory.success(groupList, groupList));
            } else if (response instanceof ApiErrorResponse) {
                Throwable error = ((ApiErrorResponse) response).getError();
                mCommonContentLiveData.setValue(Resource2.ResourceFactory.error(error, error, error));
            } else {
                Throwable error = new NoItemsException();
                mCommonContentLiveData.setValue(Resource2.ResourceFactory.error(error, error, error));
            }
            // The runner takes a Kotlin function, so this Java lambda must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * A reload repeats the whole request, including the loading state.
     */
    public void reloadCommonAreaData() {
        requestCommonContent();
    }

    public LiveData<Resource2<List<DiscoveryContentsResponse.Group>>> getCommonContentLiveData() {
        return mCommonContentLiveData;
    }

    public void launchGame(View clickedView, String packageName) {
        // Success and failure both end up in mLaunchGameTaskLiveData; the third event parameter is
        // left null.
        UseCaseRunner.INSTANCE.run(new LaunchGameTask(new LaunchAppTask.EventParams(packageName, clickedView, null)), result -> {
            mLaunchGameTaskLiveData.setValue(result);
            return Unit.INSTANCE;
        });
    }

    public LiveData<Resource<?>> getLaunchGameTaskLiveData() {
        return mLaunchGameTaskLiveData;
    }

    public LiveData<Resource<NativeAppIconAd>> getAdIconLiveData() {
        return mAppIconAdTask.asLiveData();
    }

    public LiveData<Resource<NativeVideoAd>> getAdVideoLiveData() {
        return mVideoAdTask.asLiveData();
    }

    /** Loads an icon ad for the owner's lifetime; the result comes through getAdIconLiveData. */
    public void requestAndSetAdIconItem(LifecycleOwner owner) {
        mAppIconAdTask.addLifeCycleObserver(owner);
        // The task is tied to the owner first, then the Unit event starts the load.
        mAppIconAdTask.sendEvent(Unit.INSTANCE);
    }

    /** Loads a video ad for the owner's lifetime; the result comes through getAdVideoLiveData. */
    public void requestAndSetAdVideoItem(LifecycleOwner owner) {
        mVideoAdTask.addLifeCycleObserver(owner);
        mVideoAdTask.sendEvent(Unit.INSTANCE);
    }

    @Override
    protected void onCleared() {
        // This view model created the ad tasks, so it releases both before the superclass cleanup.
        mAppIconAdTask.release();
        mVideoAdTask.release();
        super.onCleared();
    }
}
