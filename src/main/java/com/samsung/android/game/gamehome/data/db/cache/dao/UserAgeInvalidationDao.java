/*
 * Stores UserAgeInvalidationResponse through a blocking insert. Reads go through a Flow keyed by a
 * user key string.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse;

import kotlinx.coroutines.flow.Flow;

public interface UserAgeInvalidationDao {

    void insertInvalidation(UserAgeInvalidationResponse userAgeInvalidationResponse);

    Flow<UserAgeInvalidationResponse> get(String userKey);
}
