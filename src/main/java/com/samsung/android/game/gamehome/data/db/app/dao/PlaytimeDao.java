/*
 * PlayTimeItem access keyed by a String: the shared writes, a delete by key, an update that takes
 * a key and a value, and a Flow of all items.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PlaytimeDao extends BaseAppDao<PlayTimeItem> {

    Object deleteByKey(String key, Continuation<? super List<PlayTimeItem>> continuation);

    Flow<List<PlayTimeItem>> observeAll();

    /**
     * Resumes with a list of PlayTimeItem, not with Unit like the shared updateItem.
     */
    Object updateEntry(String key, String value, Continuation<? super List<PlayTimeItem>> continuation);
}
