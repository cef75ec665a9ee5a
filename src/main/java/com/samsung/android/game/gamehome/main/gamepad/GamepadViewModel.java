/*
 * Holds the gamepad connection state as a lazily created single-delivery LiveData, so each posted
 * state reaches an observer once.
 */
package com.samsung.android.game.gamehome.main.gamepad;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GamepadViewModel extends ViewModel {
    private SingleLiveData<Integer> stateLiveData;

    /**
     * Returned as MutableLiveData so callers can post states; created on the first call.
     */
    public MutableLiveData<Integer> getStateLiveData() {
        if (stateLiveData == null) {
            stateLiveData = new SingleLiveData<>();
        }
        return stateLiveData;
    }
}
