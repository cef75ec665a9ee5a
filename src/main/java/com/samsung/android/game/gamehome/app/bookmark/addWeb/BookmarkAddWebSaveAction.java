/*
 * Saves an edited web bookmark when a flow emits the stored item. The captured name and URL
 * overwrite the item's fields, and the captured bitmap replaces the icon only when the URL no
 * longer matches the view model's originalUrl. The save coroutine is then launched on the view
 * model's scope and the save event is logged.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

import android.graphics.Bitmap;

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

import app.bookmark3.AddWebPageViewModel;

public final /* synthetic */ class BookmarkAddWebSaveAction implements FlowCollector {
    public final /* synthetic */ AddWebPageViewModel viewModel;
    public final /* synthetic */ Bitmap bitmap;
    public final /* synthetic */ String name;
    public final /* synthetic */ String url;

    public /* synthetic */ BookmarkAddWebSaveAction(AddWebPageViewModel addWebPageViewModel, String str, String str2, Bitmap bitmap) {
        this.viewModel = addWebPageViewModel;
        this.name = str;
        this.url = str2;
        this.bitmap = bitmap;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        BookmarkItem bookmarkItem = (BookmarkItem) obj;
        AddWebPageViewModel addWebPageViewModel = this.viewModel;
        bookmarkItem.name = this.name;
        // The URL is assigned before the comparison, which reads bookmarkItem.url and so compares
        // the new address, not the old one.
        bookmarkItem.url = this.url;
        // Only refresh the icon when the address changed
        if (!bookmarkItem.url.equals(addWebPageViewModel.originalUrl)) {
            // Plain string equality decides this. For example, with originalUrl "a.com", a new url
            // of "a.com" keeps the stored icon, while "b.com" or even "A.com" stores the new
            // bitmap.
            bookmarkItem.setIconData(this.bitmap);
        }
        // The item passed here already has the name, URL and possibly the new icon applied.
        BuildersKt.launch(ViewModelKt.getViewModelScope(addWebPageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BookmarkAddWebViewModel$executeSaveBookmarkTask$1(addWebPageViewModel, bookmarkItem, null));
        // The event is logged right after launching, without waiting for the save to finish.
        AppUtils.logBookmarkSaved(bookmarkItem, addWebPageViewModel.bigDataLogger, AddBookmarkEvents.saveEvent);
        return Unit.INSTANCE;
    }
}
