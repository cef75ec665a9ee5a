/*
 * Renders one cell of a flow row of promotions as a Function4 that takes the row scope, the item
 * index, the composer and the change flags. The item is looked up by index in items. It is placed
 * in a node whose four corner values depend on whether the index is 0 or equals zu.l_2.C(value),
 * and PromotionsListContent.PromotionItem fills it using the captured flag, state holder and four
 * handlers. After that, c0_2.v is drawn unless the index equals that same value.
 */
package app.promotions;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;

import app.notification2.DetailViewModel;
import app.notification2.PromotionListItem;


import i0.i1_2;

import java.util.List;

import app.ui.c0_2;

import sg.y0_2;

import androidx.compose.runtime.Composer;
import w0.d1_2;
import w0.o_2;

public final class PromotionGridBinder implements kotlin.jvm.functions.Function4 {
    /**
     * Source of the cell items; each item is read by index on every invoke.
     */
    public final List items;
    /**
     * Used only through zu.l_2.C when testing the index for the bottom corners and the trailing
     * c0_2.v, not for fetching items.
     */
    public final List value;
    public final DetailViewModel state2;
    public final DetailViewModel state3;
    public final DetailViewModel state4;
    public final PromotionStateHolder stroke;
    public final boolean thumbnailUrl;

    public PromotionGridBinder(List list, List list2, boolean z, PromotionStateHolder promotionStateHolder, DetailViewModel detailViewModel, DetailViewModel detailViewModel2, DetailViewModel detailViewModel3, DetailViewModel detailViewModel4) {
        this.items = list;
        this.value = list2;
        this.thumbnailUrl = z;
        this.stroke = promotionStateHolder;
        this.state2 = detailViewModel;
        this.state3 = detailViewModel2;
        this.state4 = detailViewModel3;
        this.state5 = detailViewModel4;
    }

    public final DetailViewModel state5;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        k0.c_2 FlowRow = (k0.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // The composer is asked about an argument only when neither of its two bits is set yet.
        // Bits 6 cover FlowRow and get 4 or 2 from composer.f; bits 48 cover the index and get 32
        // or 16 from composer.d. For example, changed 0 with f true and d false becomes 4 | 16 =
        // 20.
        if ((changed & 6) == 0) {
            changed |= composer.f(FlowRow) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.d(intValue) ? 32 : 16;
        }
        // composer.O gets changed & 1 and whether (changed & 147) != 146. For changed 20 the
        // masked value is 16, so the test is true, while changed 146 gives false. When O returns
        // false, the whole cell is skipped and composer.R runs instead.
        if (composer.O(changed & 1, (changed & 147) != 146)) {
            PromotionListItem promotionListItem = (PromotionListItem) this.items.get(intValue);
            composer.X(2007438141);
            m1.i c = i1_2.c(1.0f, m1.f_2.a);
            // f stays 0 until f2, f3 and f4 have read it, and only then is it set for the fourth
            // corner. Reordering these lines would change the earlier corners.
            float f = 0;
            // the first item rounds its top corners, the last one its bottom corners
            float f2 = intValue == 0 ? PromotionsListContent.largeSpacing : f;
            float f3 = intValue == 0 ? PromotionsListContent.largeSpacing : f;
            float f4 = intValue == zu.l_2.C(this.value) ? PromotionsListContent.largeSpacing : f;
            // An index that is both 0 and equal to zu.l_2.C(value) gets largeSpacing on all four
            // corners; a middle index gets 0 on all four.
            if (intValue == zu.l_2.C(this.value)) {
                f = PromotionsListContent.largeSpacing;
            }
            o0.d_2 defaultShape = o0.e_2.a;
            // Full width, the corner shape with values in the order f2, f3, f4, f, and the list
            // item background color resource are chained into the modifier passed to the node.
            m1.i g = e0.f_2.e(q1.e_2.b(c, new o0.d_2(new o0.b_2(f2), new o0.b_2(f3), new o0.b_2(f4), new o0.b_2(f))), y0_2.l(R.color.gmp_oneui_color_list_item_bg, composer), t1.l_2.a_4);
            j2.v_2 measurePolicy = i0.n.d(m1.a_2.a, false);
            int hashCode = Long.hashCode(composer.T);
            d1_2 l = composer.l();
            m1.i c2 = androidx.compose.ui.b_2.c(g, composer);
            l2.c_2.M.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.d_2.b;
            composer.b0();
            // composer.S chooses between passing the node factory to composer.k and calling
            // composer.l0. The o_2.w calls that follow then hand over the measure policy,
            // composer.l(), the hash of composer.T and the modifier.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            o_2.w(measurePolicy, androidx.compose.ui.node.d_2.e, composer);
            o_2.w(l, androidx.compose.ui.node.d_2.d, composer);
            o_2.w(hashCode, androidx.compose.ui.node.d_2.f, composer);
            o_2.t(androidx.compose.ui.node.d_2.g, composer);
            o_2.w(c2, androidx.compose.ui.node.d_2.c, composer);
            // The item is drawn with flags 0, using the cell's item and the same captured handlers
            // for every index.
            PromotionsListContent.PromotionItem(promotionListItem, this.thumbnailUrl, this.stroke, this.state2, this.state3, this.state4, this.state5, composer, 0);
            composer.p(true);
            // Each branch calls composer.X with its own key, so the divider and no-divider cases
            // differ in the keys they pass. The two composer.p(false) calls that follow come after
            // this branch.
            if (intValue != zu.l_2.C(this.value)) {
                composer.X(2008706660);
                c0_2.v(null, 0.0f, 0L, composer, 0, 7);
            } else {
                composer.X(2000587915);
            }
            composer.p(false);
            composer.p(false);
        } else {
            composer.R();
        }
        return kotlin.Unit.INSTANCE;
    }
}
