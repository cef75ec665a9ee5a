/*
 * Holds one GetCustomAppPerformanceInfoListTask for the lifetime of this view model. The screen
 * observes the task's results as LiveData and asks for a package's info through
 * requestPerformanceMode. The task is released when the view model is cleared.
 */
package com.samsung.android.game.gamehome.ui.performance;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.samsung.android.game.gamehome.domain.interactor.GetCustomAppPerformanceInfoListTask;
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.resource.Resource2;

import java.util.List;

public class PerformanceDetailViewModel extends AndroidViewModel {

    private final GetCustomAppPerformanceInfoListTask mGetCustomAppPerformanceInfoListTask
            = new GetCustomAppPerformanceInfoListTask();

    public PerformanceDetailViewModel(Application application) {
        super(application);
    }

    LiveData<Resource2<List<AppPerformanceInfo>>> getCustomAppPerformanceInfoAsLiveData() {
        return mGetCustomAppPerformanceInfoListTask.asLiveData();
    }

    void requestPerformanceMode(String packageName) {
        // A null package name is logged and not forwarded, so the task receives no event.
        if (packageName != null) {
            mGetCustomAppPerformanceInfoListTask.sendEvent(packageName);
        } else {
            GLog.e("package name is null");
        }
    }

    @Override
    protected void onCleared() {
        // The task is created together with this view model, so it is released here, when the view
        // model is cleared.
        mGetCustomAppPerformanceInfoListTask.release();
        super.onCleared();
    }
}
