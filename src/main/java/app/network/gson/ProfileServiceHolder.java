/*
 * Pairs the Gson Type of UserProfileResponse.Profile, computed at construction, with a service
 * that is created only on the first getValue().
 */
package app.network.gson;

import app.profile.avatar.ProviderFactory;
import kotlin.Lazy;

import java.lang.reflect.Type;

public final class ProfileServiceHolder {

    public final Lazy service = kotlin.LazyKt.lazy(new ProviderFactory(22));
    public final Type type = new UserProfileTypeToken().getType();
}
