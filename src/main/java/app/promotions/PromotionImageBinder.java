/*
 * Replays one of two PromotionsListContent image calls with a fresh composer, passing the same
 * uri, state holder and modifier every time.
 */
package app.promotions;

import android.net.Uri;

import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;


import androidx.compose.runtime.Composer;
import w0.o_2;

public final class PromotionImageBinder implements kotlin.jvm.functions.Function2 {
    // 0 renders the promotion image, anything else the banner background
    public final int kind;
    public final Uri uri;
    public final PromotionStateHolder thumbnailUrl;
    public final m1.i stroke;
    // change flags of the calling composition
    public final int changed;

    /**
     * The fourth argument is the change flags and the fifth is the kind. For example, (uri,
     * holder, modifier, 6, 0) stores changed 6 and renders PromoImage.
     */
    public PromotionImageBinder(Uri uri, PromotionStateHolder promotionStateHolder, m1.i modifier, int i, int i2) {
        this.kind = i2;
        this.uri = uri;
        this.thumbnailUrl = promotionStateHolder;
        this.stroke = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches ignore invoke's int argument and pass the captured flags with bit
                // 1 set through o_2.y. For example, changed 6 becomes 7.
                int y = o_2.y(this.changed | 1);
                PromotionsListContent.PromoImage(this.uri, this.thumbnailUrl, this.stroke, composer, y);
                break;
            default:
                int y2 = o_2.y(this.changed | 1);
                PromotionsListContent.BannerBackground(this.uri, this.thumbnailUrl, this.stroke, composer, y2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
