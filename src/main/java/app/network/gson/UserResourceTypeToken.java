package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource;

import typeref.TypeReference;

/**
 * Wraps UserResource as a type token so it is handled like the other tokens.
 */
public final class UserResourceTypeToken extends TypeReference<UserResource> {
}
