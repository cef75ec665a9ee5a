/*
 * Local counterpart of PlaytimeRepository on the LocalRepository base, declaring the same two
 * package-keyed calls with identical signatures, so a repository can pass the arguments through
 * unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.playtime.local;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

public interface PlaytimeLocalSource extends LocalRepository<PlayTimeItem>
{
               Object updatePlaytime(String packageName, String sessionType, Continuation<? super List<PlayTimeItem>> continuation);

               Object fetchPlaytime(String packageName, Continuation<? super List<PlayTimeItem>> continuation);
}
