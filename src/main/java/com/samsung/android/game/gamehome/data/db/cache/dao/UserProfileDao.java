/*
 * Handles one UserProfileResponse: a suspend insert and delete, both with raw Continuations, and a
 * Flow of the stored profile that takes no key.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface UserProfileDao {

    Object deleteProfile(Continuation continuation);

    Flow<UserProfileResponse> get();

    Object insertProfile(UserProfileResponse userProfileResponse, Continuation continuation);
}
