/*
 * Emits a Unit on a LiveData every delay milliseconds while enabled. enable and disable push a
 * delay into a PublishSubject, and switchMap drops the previous interval each time. Ticks run on
 * the single scheduler and are delivered on the main thread, where the LiveData value is set.
 */
package com.samsung.android.game.gamehome.utility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.log.logger.GLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class IntervalEvent(private val delay: Long) {
    private var intervalEventLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val newInterval = PublishSubject.create<Long>()

    init {
        // A delay of 0 stops the running interval
        newInterval.switchMap {
            if (it == 0L)
                Observable.empty<Long>()
            else
                Observable
                    .interval(it, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
        }
            .doOnNext{ intervalEventLiveData.value = Unit }
            .subscribe()
    }

    // Each call replaces the live data, so only the latest observer gets events
    fun getIntervalEventLiveData(): LiveData<Unit> {
        intervalEventLiveData = MutableLiveData()
        return intervalEventLiveData
    }

    fun enable() {
        GLog.d("enable")
        // Calling enable again restarts the interval, so the next tick comes a full delay later.
        newInterval.onNext(delay)
    }

    fun disable() {
        GLog.d("disable")
        newInterval.onNext(0)
    }
}
