/*
 * Captures the arguments of one PromotionsListContent.DynamicCardShapeItem call so it can be run
 * again later with a fresh Composer. It is a Function2 that takes the composer and an int. Each
 * invoke replays the same item, uri, state holder, thumbnail string, two flags and two callbacks.
 */
package app.promotions;

import android.net.Uri;

import app.notification2.PromotionListItem;

import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;


import androidx.compose.runtime.Composer;
import w0.o_2;

public final class PromotionBannerBinder implements kotlin.jvm.functions.Function2 {
    public final Uri uri;
    // change flags of the calling composition
    public final int changed;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final PromotionListItem state2;
    public final PromotionStateHolder stroke;
    public final String thumbnailUrl;
    public final boolean video;
    public final boolean width;

    /**
     * The callbacks are stored in constructor order: firstAction becomes primaryAction and
     * secondAction becomes secondaryAction. invoke passes them on in that same order.
     */
    public PromotionBannerBinder(PromotionListItem promotionListItem, Uri uri, PromotionStateHolder promotionStateHolder, String str, boolean z, boolean z2, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int i) {
        this.state2 = promotionListItem;
        this.uri = uri;
        this.stroke = promotionStateHolder;
        this.thumbnailUrl = str;
        this.video = z;
        this.width = z2;
        this.primaryAction = firstAction;
        this.secondaryAction = secondAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument is read but ignored. The flags passed on are the captured changed value
        // with bit 1 forced on, then transformed by o_2.y. For example, changed 6 becomes 7 before
        // the call.
        int y = o_2.y(this.changed | 1);
        PromotionsListContent.DynamicCardShapeItem(this.state2, this.uri, this.stroke, this.thumbnailUrl, this.video, this.width, this.primaryAction, this.secondaryAction, composer, y);
        return kotlin.Unit.INSTANCE;
    }
}
