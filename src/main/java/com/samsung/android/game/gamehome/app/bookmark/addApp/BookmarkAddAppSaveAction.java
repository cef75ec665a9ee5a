/*
 * Finishes saving an app bookmark. When a flow emits the stored BookmarkItem, this collector
 * overwrites its name and url with the values captured at construction. It then launches the save
 * coroutine in the view model's scope and logs the save event without waiting for the save to
 * complete.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp;

import sg.AppUtils;

import app.game.model.BookmarkItem;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.analytics.events.AddBookmarkEvents;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

public final /* synthetic */ class BookmarkAddAppSaveAction implements FlowCollector {
    public final /* synthetic */ BookmarkAddAppViewModel viewModel;
    public final /* synthetic */ String name;
    public final /* synthetic */ String url;

    public /* synthetic */ BookmarkAddAppSaveAction(BookmarkAddAppViewModel bookmarkAddAppViewModel, String str, String str2) {
        this.viewModel = bookmarkAddAppViewModel;
        this.name = str;
        this.url = str2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        BookmarkItem bookmarkItem = (BookmarkItem) obj;
        BookmarkAddAppViewModel bookmarkAddAppViewModel = this.viewModel;
        // The emitted item is changed in place, so every reference to this same object sees the
        // new name and url.
        bookmarkItem.name = this.name;
        bookmarkItem.url = this.url;
        BuildersKt.launch(ViewModelKt.getViewModelScope(bookmarkAddAppViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BookmarkAddAppViewModel$executeSaveBookmarkTask$1(bookmarkAddAppViewModel, bookmarkItem, null));
        // Logging gets the item after the edits, so the logged name and url match what is handed
        // to the save.
        AppUtils.logBookmarkSaved(bookmarkItem, bookmarkAddAppViewModel.bigDataLogger, AddBookmarkEvents.saveEvent);
        return Unit.INSTANCE;
    }
}
