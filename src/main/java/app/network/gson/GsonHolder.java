/*
 * Holds a Gson that is created lazily on the first getGson() call and reused afterwards, plus Type
 * values for lists of promotion banners and live-ops promotions that are computed when the holder
 * is constructed.
 */
package app.network.gson;

import app.profile.avatar.ProviderFactory;
import com.google.gson.Gson;
import kotlin.Lazy;

import java.lang.reflect.Type;

public final class GsonHolder {

    public final Lazy gson = kotlin.LazyKt.lazy(new ProviderFactory(17));
    public final Type promotionBannerListType =
            new PromotionBannerListToken().getType();
    public final Type liveOpsListType =
            new LiveOpsPromotionListToken().getType();

    public final Gson getGson() {
        return (Gson) this.gson.getValue();
    }
}
