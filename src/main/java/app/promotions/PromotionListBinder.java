/*
 * Replays a PromotionsListContent.PromotionsList call with a fresh composer. It passes the item
 * list, four view model handlers, the lazy list state and a modifier that were captured at
 * construction.
 */
package app.promotions;

import androidx.compose.foundation.lazy.b_2;

import app.notification2.DetailViewModel;

import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;


import java.util.List;

import androidx.compose.runtime.Composer;
import w0.o_2;

public final class PromotionListBinder implements kotlin.jvm.functions.Function2 {
    public final b_2 lazyListState;
    public final List items;
    public final DetailViewModel onClickFirst;
    public final DetailViewModel onClickSecond;
    public final DetailViewModel onClickThird;
    public final m1.i state;
    public final DetailViewModel state2;

    /**
     * The field names do not follow argument order: the second view model goes to state2, the
     * third to onClickSecond and the fourth to onClickThird. invoke passes them back in that same
     * argument order, so the list receives them exactly as given.
     */
    public PromotionListBinder(List list, DetailViewModel detailViewModel, DetailViewModel detailViewModel2, DetailViewModel detailViewModel3, DetailViewModel detailViewModel4, b_2 listState, m1.i modifier, int i) {
        this.items = list;
        this.onClickFirst = detailViewModel;
        this.state2 = detailViewModel2;
        this.onClickSecond = detailViewModel3;
        this.onClickThird = detailViewModel4;
        this.lazyListState = listState;
        this.state = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags always come from o_2.y(1), and the int argument of invoke is ignored.
        int y = o_2.y(1);
        PromotionsListContent.PromotionsList(this.items, this.onClickFirst, this.state2, this.onClickSecond, this.onClickThird, this.lazyListState, this.state, composer, y);
        return kotlin.Unit.INSTANCE;
    }
}
