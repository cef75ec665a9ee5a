/*
 * Holds one MutableLiveData list of XunyouInfo for observers. getXunyouInfos creates it lazily on
 * the first call and returns that same instance afterwards, so all callers share it. It starts
 * with no value set.
 */
package com.samsung.android.game.gamehome.accelerator.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.game.gamehome.glserver.XunyouInfo;

import java.util.ArrayList;

public class AcceleratorViewModel extends AndroidViewModel {
    private MutableLiveData<ArrayList<XunyouInfo>> xunyouInfos;

    public AcceleratorViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ArrayList<XunyouInfo>> getXunyouInfos() {
        if (xunyouInfos == null) {
            xunyouInfos = new MutableLiveData<>();
        }
        return xunyouInfos;
    }
}
