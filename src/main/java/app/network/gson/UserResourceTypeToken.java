/*
 * Captures UserResource as a Gson Type, read through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource;

import com.google.gson.reflect.TypeToken;

public final class UserResourceTypeToken extends TypeToken<UserResource> {
}
