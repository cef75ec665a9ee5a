/*
 * Builds the two list values for the terms list screen, one from a DatabaseSource and one from a
 * OneTrustDataSource. Each source is built from the scope, app context and dispatcher of a
 * GameLauncherServiceRepositoryImpl taken from an injected holder. Both pipelines follow the same
 * order of steps. The fetch result passes through successFlow, is wrapped in DelegatingFlow and
 * then SourceFlow, and is joined with DefaultDispatcher.instance through d_2.q. A TransformFlow
 * then applies an action that refers back to this view model. Finally b_2.b turns the result into
 * the field in the view-model scope. Both pipelines are built once, in the constructor.
 */
package com.samsung.android.game.gamehome.app.setting.terms;

import android.app.Application;

import app.analytics.DelegatingHandler;
import app.consent.OneTrustDataAdapter;
import app.games.list.SourceFlow;
import flowops.DelegatingFlow;
import policysource.DatabaseSource;
import termssource.OneTrustDataSource;

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl;
import com.samsung.android.game.gamehome.utility.extension.FlowExtensionsKt;

import repository.GameLauncherServiceRepository;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;
import flow.TransformFlow;

import kotlinx.coroutines.flow.internal.e_2;

import dispatch.DefaultDispatcher;
import dispatch.DispatcherHolder;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

public final class TermsListViewModel extends AndroidViewModel {
    public final androidx.lifecycle.a_2 ppList;
    public final androidx.lifecycle.a_2 tncList;

    public TermsListViewModel(Application application, DelegatingHandler componentHolder, OneTrustDataAdapter dataComponentHolder) {
        super(application);

        // PP List
        GameLauncherServiceRepositoryImpl gls_repository = (GameLauncherServiceRepositoryImpl) (GameLauncherServiceRepository) componentHolder.delegate;
        DatabaseSource releaseManager = new DatabaseSource(gls_repository.scope, gls_repository.appContext, gls_repository.dispatcher);
        e_2 successFlow = FlowExtensionsKt.successFlow(releaseManager.fetch());
        DelegatingFlow unsafeLauncherList = new DelegatingFlow(successFlow, 2);
        SourceFlow appLevel = new SourceFlow(unsafeLauncherList, 2);
        DispatcherHolder ioDispatcher = Dispatchers.instance;
        DefaultDispatcher capability = DefaultDispatcher.instance;

        // The same DefaultDispatcher instance, capability, is passed to d_2.q in both pipelines.
        Flow flowValue = kotlinx.coroutines.flow.d_2.q(appLevel, capability);
        TermsListViewModel$ppList$1 action = new TermsListViewModel$ppList$1(this, null);
        TransformFlow resultList = new TransformFlow(flowValue, action);
        this.ppList = androidx.lifecycle.b_2.b(resultList, ViewModelKt.getViewModelScope(this).scope, 2);

        // TnC List
        GameLauncherServiceRepositoryImpl consentController = (GameLauncherServiceRepositoryImpl) (GameLauncherServiceRepository) dataComponentHolder.target;

        OneTrustDataSource databaseSource = new OneTrustDataSource(consentController.scope, consentController.appContext, consentController.dispatcher);
        e_2 successFlow2 = FlowExtensionsKt.successFlow(databaseSource.fetch());
        // This pipeline passes 4 to both DelegatingFlow and SourceFlow, where the pp pipeline
        // passes 2 to both; these values are handed through as they are.
        DelegatingFlow unsafeLauncherList2 = new DelegatingFlow(successFlow2, 4);
        Flow flowValue2 = kotlinx.coroutines.flow.d_2.q(new SourceFlow(unsafeLauncherList2, 4), capability);
        TermsListViewModel$tncList$1 action2 = new TermsListViewModel$tncList$1(this, null);
        TransformFlow resultList2 = new TransformFlow(flowValue2, action2);
        this.tncList = androidx.lifecycle.b_2.b(resultList2, ViewModelKt.getViewModelScope(this).scope, 2);
    }
}
