/*
 * View model for the event list. The constructor builds events once, from the benefit items flow
 * passed through a transform step and tied to the view model scope's context. markEventsRead reads
 * the current value of events, keeps part of that list and launches a coroutine that receives what
 * was kept.
 */
package com.samsung.android.game.gamehome.app.event.list;

import android.app.Application;

import app.game.model.BenefitItem;

import com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateSmpNotificationsUseCase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import flow.TransformFlow;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

public final class EventViewModel extends AndroidViewModel {
    public final UpdateSmpNotificationsUseCase eventUseCase;
    public final androidx.lifecycle.a_2 events;

    public EventViewModel(Application application, MultiSdkUseCase multiSdkUseCase, UpdateSmpNotificationsUseCase eventUseCase) {
        super(application);
        this.eventUseCase = eventUseCase;

        // The transform block and the scope context are set only here, so events keeps the same
        // source for the whole life of the view model.
        this.events = androidx.lifecycle.b_2.b(new TransformFlow(multiSdkUseCase.observeBenefitItems(), new EventViewModel$events$1(3, null)), ViewModelKt.getViewModelScope(this).coroutineContext, 2);
    }

    public final void markEventsRead() {
        List eventList = (List) this.events.d();
        // Before any list is held, events gives null and nothing is launched. Example: with A
        // active and B inactive, only [A] is passed to the coroutine.
        if (eventList != null) {
            // Only the active items are marked as read.
            List extractedEventList = new ArrayList<>();
            for (Object event : eventList) {
                if (((BenefitItem) event).isActive()) {
                    extractedEventList.add(event);
                }
            }

            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventViewModel$setEventsRead$1(this, extractedEventList, null));
        }
    }
}
