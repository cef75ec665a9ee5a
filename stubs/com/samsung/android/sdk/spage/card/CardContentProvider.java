/*
 * Every provider call answers null or 0 and each card hook is empty, so nothing here ever calls a
 * subclass's onUpdate or onReceiveEvent.
 */
package com.samsung.android.sdk.spage.card;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.sdk.spage.card.event.Event;

/**
 * Stand-in (see CardProvider): the content-provider form of a card provider. The card host that
 * would query it is not on this machine, so it holds no rows.
 */
public abstract class CardContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    protected void onUpdate(Context context, CardContentManager manager, int[] cardIds) {
    }

    protected void onReceiveEvent(Context context, CardContentManager manager, int cardId, Event event) {
    }

    protected void onEnabled(Context context, int[] cardIds) {
    }

    protected void onDisabled(Context context, int[] cardIds) {
    }

    protected void onInstantUpdate(Context context, CardContentManager manager, int cardId, int category) {
    }
}
