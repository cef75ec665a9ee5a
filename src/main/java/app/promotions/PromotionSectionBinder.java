/*
 * Replays a PromotionsListContent.StatusLabel call for one item and modifier with a fresh
 * composer.
 */
package app.promotions;

import app.notification2.PromotionListItem;

import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;


import androidx.compose.runtime.Composer;
import w0.o_2;

public final class PromotionSectionBinder implements kotlin.jvm.functions.Function2 {
    public final PromotionListItem state4;
    public final m1.i state2;
    public final int state3;
    public final int state5;

    /**
     * The first int is kept as state3 and is used as change flags with bit 1 set before o_2.y. The
     * second int, state5, is passed unchanged as the last argument of StatusLabel.
     */
    public PromotionSectionBinder(PromotionListItem promotionListItem, m1.i modifier, int i, int i2) {
        this.state4 = promotionListItem;
        this.state2 = modifier;
        this.state3 = i;
        this.state5 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int y = o_2.y(this.state3 | 1);
        PromotionsListContent.StatusLabel(this.state4, this.state2, composer, y, this.state5);
        return kotlin.Unit.INSTANCE;
    }
}
