/*
 * Tracks Stella profile data as two state flows, a profile list and a loading flag, and owns the
 * one coroutine that loads it through a web controller. loadProfileData hands any earlier job a
 * null argument through its d method, gives the flows an empty list and false, then launches a new
 * load and keeps its job in loadJob. resetProfileData does the same clean-up, drops the job
 * reference and launches nothing. Keeping the job lets each call reach the load started by the
 * previous one.
 */
package com.samsung.android.game.gamehome.app.main.stella;

import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore;
import com.samsung.android.game.gamehome.secret.usecase.GameCharacterInfoUseCase;

import app.consent.OneTrustDataAdapter;

import com.samsung.android.game.gamehome.app.main.stella.StellaPlayOnFeatureDelegate$lazyState$1;

import gz.e1_2;
import gz.m1_2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Lazy;

import jz.y_2;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;

import support.StellaProfileWebController;

import app.task.TaggedHandler;

public final class StellaPlayOnFeatureDelegate {

    public final GameCharacterInfoUseCase profileUseCase;
    public final StellaSettingsCacheStore profileSettings;
    public final OneTrustDataAdapter analytics;
    public final TaggedHandler tracker;

    public final MutableStateFlow profilesState;

    public final MutableStateFlow loadingState;

    public m1_2 loadJob;

    public final Lazy lazyState;

    public StellaPlayOnFeatureDelegate(
            GameCharacterInfoUseCase profileUseCase,
            StellaSettingsCacheStore profileSettings,
            OneTrustDataAdapter analytics,
            TaggedHandler tracker
    ) {
        this.profileUseCase = profileUseCase;
        this.profileSettings = profileSettings;
        this.analytics = analytics;
        this.tracker = tracker;

        // These initial values match what both load and reset put back: no profiles, and the
        // loading flag false.
        profilesState = y_2.c(EmptyList.a);
        loadingState = y_2.c(Boolean.FALSE);

        // Built on first access only, from a helper given this delegate.
        lazyState = kotlin.LazyKt.lazy(new StellaPlayOnFeatureDelegate$lazyState$1(this, 11));
    }

    public final void loadProfileData(c5.a_2 coop$viewModelScope, StellaProfileWebController webController) {
        e1_2 job = loadJob;
        if (job != null) job.d(null);

        profilesState.l(EmptyList.a);

        Boolean bool = Boolean.FALSE;
        MutableStateFlow _this = loadingState;
        _this.getClass();
        _this.m(null, bool);

        // Stored so that the next load or reset call can reach this job.
        loadJob = BuildersKt.launch(coop$viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StellaPlayOnFeatureDelegate$loadProfileData$1(this, webController, null));
    }

    public final void resetProfileData() {
        e1_2 job = loadJob;
        if (job != null) job.d(null);
        loadJob = null;

        profilesState.l(EmptyList.a);

        Boolean bool = Boolean.FALSE;
        MutableStateFlow _this = loadingState;
        _this.getClass();
        _this.m(null, bool);
    }
}
