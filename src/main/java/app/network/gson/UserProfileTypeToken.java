/*
 * Captures UserProfileResponse.Profile as a Gson Type, read through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse;

import com.google.gson.reflect.TypeToken;

public final class UserProfileTypeToken extends TypeToken<UserProfileResponse.Profile> {
}
