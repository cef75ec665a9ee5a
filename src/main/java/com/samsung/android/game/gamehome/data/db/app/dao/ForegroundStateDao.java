package com.samsung.android.game.gamehome.data.db.app.dao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Offers three deletion paths: everything, by package name, or by numeric id.
 */
public interface ForegroundStateDao extends BaseAppDao {

    Object deleteAll(Continuation continuation);

    Object deleteByPackage(String packageName, Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Flow observeActive();

    Flow observeAll();
}
