/*
 * Replays a PromotionsListContent.PromotionItem call for one item, as a Function2 of a composer
 * and an int. It passes the item, the secondary flag, the state holder and four view model
 * handlers, in the order they were given to the constructor.
 */
package app.promotions;

import app.notification2.DetailViewModel;
import app.notification2.PromotionListItem;

import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;


import androidx.compose.runtime.Composer;
import w0.o_2;

public final class PromotionContentBinder implements kotlin.jvm.functions.Function2 {
    public final DetailViewModel onClickFirst;
    public final DetailViewModel onClickFourth;
    public final DetailViewModel onClickSecond;
    public final DetailViewModel onClickThird;
    public final boolean secondary;
    public final PromotionListItem state;
    public final PromotionStateHolder state2;

    /**
     * The handlers are kept in argument order, first to fourth, and invoke forwards them in that
     * same order.
     */
    public PromotionContentBinder(PromotionListItem promotionListItem, boolean z, PromotionStateHolder promotionStateHolder, DetailViewModel detailViewModel, DetailViewModel detailViewModel2, DetailViewModel detailViewModel3, DetailViewModel detailViewModel4, int i) {
        this.state = promotionListItem;
        this.secondary = z;
        this.state2 = promotionStateHolder;
        this.onClickFirst = detailViewModel;
        this.onClickSecond = detailViewModel2;
        this.onClickThird = detailViewModel3;
        this.onClickFourth = detailViewModel4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument is ignored, and the flags always come from o_2.y(1), so they do not
        // depend on the caller's change flags.
        int y = o_2.y(1);
        PromotionsListContent.PromotionItem(this.state, this.secondary, this.state2, this.onClickFirst, this.onClickSecond, this.onClickThird, this.onClickFourth, composer, y);
        return kotlin.Unit.INSTANCE;
    }
}
