/*
 * Prepares the URL for one terms page. The title string is wrapped in a SourceFlow and mapped
 * through a step that gets the GameLauncherUrlUseCase and this view model. The mapped flows are
 * flattened using the concurrency level from ConcurrencyDefaults, transformed once more, and
 * exposed as termsUrl in the view-model scope. The app use case, the terms type and an empty
 * MutableLiveData are kept as fields.
 */
package com.samsung.android.game.gamehome.app.setting.terms;

import android.app.Application;

import flowconcat.ConcatFlow;
import app.games.list.SourceFlow;
import app.support.MappedFlow;

import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType;
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUrlUseCase;

import text.StringFormatter;

import flow.ConcurrencyDefaults;
import kotlinx.coroutines.flow.Flow;
import flow.TransformFlow;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

public final class TermsViewModel extends AndroidViewModel {
    public final AppUseCase useCase;
    public final MutableLiveData stateHolder;
    public final TermsType termsType;
    public final androidx.lifecycle.a_2 termsUrl;

    public TermsViewModel(Application application, GameLauncherUrlUseCase urlUseCase, AppUseCase appUseCase, TermsType termsType, String title) {
        super(application);

        this.useCase = appUseCase;
        this.termsType = termsType;

        SourceFlow stringFlow = new SourceFlow(title, 6);

        MappedFlow terms = new MappedFlow(stringFlow, new TermsViewModel$termsUrl$1(urlUseCase, this, null), 15);
        int concurrency = ConcurrencyDefaults.concurrency;
        // A concurrency of zero or below stops construction with an IllegalArgumentException whose
        // message includes the value, for example -1.
        if (concurrency <= 0) {
            throw new IllegalArgumentException(StringFormatter.format(concurrency, "Expected positive concurrency level, but had ").toString());
        }
        // With a concurrency of exactly 1 the mapped flows are joined one after another through
        // ConcatFlow. Otherwise c_2 gets the level, a capacity of -2 (Channel.BUFFERED in kotlinx)
        // and BufferOverflow.SUSPEND, so senders wait rather than drop values when the buffer is
        // full.
        Flow flatMap = concurrency == 1 ? new ConcatFlow(terms, 7) : new kotlinx.coroutines.flow.internal.c_2(terms, concurrency, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);

        TransformFlow termsList = new TransformFlow(flatMap, new TermsViewModel$termsUrl$2(3, null));
        this.termsUrl = androidx.lifecycle.b_2.b(termsList, ViewModelKt.getViewModelScope(this).scope, 2);

        // The MutableLiveData is created with no value set, so observers get nothing until
        // something posts to it.
        this.stateHolder = new MutableLiveData();
    }
}
