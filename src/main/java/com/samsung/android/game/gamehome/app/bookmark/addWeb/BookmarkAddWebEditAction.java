/*
 * Receives the page icon bitmap and either updates an existing web bookmark or creates a new one,
 * depending on the view model's isEditMode flag. In both paths the URL and title are read from the
 * view model at call time, and persistence runs in a coroutine on the view model's scope. Only the
 * create path logs an analytics event.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

import android.graphics.Bitmap;

import com.samsung.android.game.gamehome.data.type.BookmarkType;

import sg.AppUtils;

import app.game.model.BookmarkItem;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.analytics.events.AddBookmarkEvents;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import app.bookmark3.AddWebPageViewModel;

public final /* synthetic */ class BookmarkAddWebEditAction implements Function1 {
    public final /* synthetic */ AddWebPageViewModel viewModel;

    public /* synthetic */ BookmarkAddWebEditAction(AddWebPageViewModel addWebPageViewModel) {
        this.viewModel = addWebPageViewModel;
    }

    @Override // functions.OneArgCallback
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        AddWebPageViewModel addWebPageViewModel = this.viewModel;
        if (addWebPageViewModel.isEditMode) {
            // lastRequestTime is read before the launch and passed as a long value, so later
            // changes to the field do not reach this edit.
            long j = addWebPageViewModel.lastRequestTime;
            String url = addWebPageViewModel.getUrl();
            String title = addWebPageViewModel.getTitle();
            BuildersKt.launch(ViewModelKt.getViewModelScope(addWebPageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BookmarkAddWebViewModel$editBookmarkWeb$1(addWebPageViewModel, j, title, url, bitmap, null));
        } else {
            String url2 = addWebPageViewModel.getUrl();
            String title2 = addWebPageViewModel.getTitle();
            // A new item is typed WEB_URL and is built from the current title and URL, in that
            // argument order.
            BookmarkItem bookmarkItem = new BookmarkItem(BookmarkType.WEB_URL, title2, url2);
            // The icon is attached before the save is launched, so the saved item carries the
            // bitmap.
            bookmarkItem.setIconData(bitmap);
            BuildersKt.launch(ViewModelKt.getViewModelScope(addWebPageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BookmarkAddWebViewModel$executeSaveBookmarkTask$1(addWebPageViewModel, bookmarkItem, null));
            AppUtils.logBookmarkCreated(bookmarkItem, addWebPageViewModel.bigDataLogger, AddBookmarkEvents.saveEvent);
        }
        // Function1 needs a result, so Unit is returned and callers get no data from it.
        return Unit.INSTANCE;
    }
}
