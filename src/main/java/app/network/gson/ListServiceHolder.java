/*
 * Pairs a lazily created service with a Gson Type, both chosen by kind in the constructor. Kind 1
 * gives a video list Type, and every other kind gives a slot list Type.
 */
package app.network.gson;

import app.profile.avatar.ProviderFactory;
import kotlin.Lazy;

import java.lang.reflect.Type;

public final class ListServiceHolder {

    public final Lazy service;
    public final Type type;

    public ListServiceHolder(int kind) {
        switch (kind) {
            case 1:
                this.service = kotlin.LazyKt.lazy(new ProviderFactory(24));
                this.type = new VideoListToken().getType();
                return;
            // Any kind other than 1, including 0 and negative values, lands here.
            default:
                this.service = kotlin.LazyKt.lazy(new ProviderFactory(19));
                this.type = new SlotListToken().getType();
                return;
        }
    }
}
