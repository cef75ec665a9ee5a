package com.samsung.android.game.gamehome.app.setting.about;

import android.view.MotionEvent;
import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

//터치 시각을 최대 30개까지 기록하고, 최근 10번의 터치가 5초 이내에 일어나면
//기록을 비운 뒤 스텔라 테스트 접근 토글을 시도함.

public final class StellaTestAccessTouchListener implements View.OnTouchListener {

    public final SettingsAboutFragment fragment;

    public StellaTestAccessTouchListener(SettingsAboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ArrayList timeList = fragment.timeList;
        // Only ACTION_DOWN is counted, so one tap adds one time no matter how many move or up
        // events follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Once 30 times are stored, the oldest is dropped before a new touch is recorded; the
            // list only empties when the 5-second check passes.
            if (timeList.size() >= 30) {
                timeList.remove(0);
            }
            timeList.add(System.currentTimeMillis());
            if (timeList.size() >= 10) {
                List recentTimes = CollectionsKt.takeLast(timeList, 10);
                // A window of 5000 ms: for example a span of 4800 ms triggers the toggle, a span
                // of 5001 ms does not.
                boolean isWithinTimeLimit = ((Number) CollectionsKt.last(recentTimes)).longValue() - ((Number) CollectionsKt.first(recentTimes)).longValue() <= 5000L;
                if (isWithinTimeLimit) {
                    // Cleared before the toggle starts so the next attempt needs 10 fresh taps.
                    timeList.clear();
                    fragment.tryToggleStellaTestAccess();
                }
            }
        }
        // Returns false so the touch is not consumed and the view still handles it normally.
        return false;
    }
}
