package com.samsung.android.game.gamehome.data.repository.playtime.local;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

/**
 * Same signatures as PlaytimeRepository. The returned Object is the result or the suspension
 * marker.
 */
public interface PlaytimeLocalSource extends LocalRepository
{
               Object updatePlaytime(String packageName, String sessionType, Continuation continuation);

               Object fetchPlaytime(String packageName, Continuation continuation);
}
