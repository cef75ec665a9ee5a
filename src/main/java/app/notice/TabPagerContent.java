/*
 * Pager page content that draws the notice for one page index. It takes the notice from pages,
 * asks CornerShapes for a shape based on whether the page is first or last in tabs, and emits a
 * layout node. That node holds the list item and, except on the last page, a divider. The click
 * action is remembered per content function and item, and the composer groups opened along the way
 * are closed in reverse order at the end.
 */
package app.notice;

import actions.ItemClickAction;


import i0.q0_2;
import i0.u_2;
import i0.v_2;

import java.util.List;

import app.ui.c0_2;

import notice.NoticeUiModel;

import app.shape.CornerShapes;

import t1.e0_2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;
import w0.d1_2;
import w0.o_2;

public final class TabPagerContent implements g_2 {
    public final List pages;
    public final List tabs;
    public final kotlin.jvm.functions.Function1 tabContent;
    public final vw.c_2 config;

    public TabPagerContent(List list, List list2, kotlin.jvm.functions.Function1 tabContent, vw.c_2 config) {
        this.pages = list;
        this.tabs = list2;
        this.tabContent = tabContent;
        this.config = config;
    }

    @Override
    public final Object f(Object scopeObject, Object pageObject, Object composerObject, Object changedObject) {
        int n;
        k0.c_2 pagerScope = (k0.c_2)scopeObject;
        int page = ((Number)pageObject).intValue();
        Composer composer = (Composer)composerObject;
        int changed = ((Number)changedObject).intValue();
        // When bits 1-2 of changed are clear, n gains 4 if composer.f(pagerScope) is true and 2
        // otherwise. Bits 4-5 likewise get 32 or 16 from composer.d(page); for example, changed 0
        // with f true and d false gives 4|16 = 20.
        if ((changed & 6) == 0) {
            n = (composer.f(pagerScope) ? 4 : 2) | changed;
        } else {
            n = changed;
        }
        if ((changed & 0x30) == 0) {
            n |= composer.d(page) ? 32 : 16;
        }
        // Continuing the example, n = 20 gives 20 & 0x93 = 16, which is not 146, so the second
        // argument is true. A false result from composer.O skips the page through composer.R.
        if (!composer.O(n & 1, (n & 0x93) != 146)) {
            composer.R();
            return kotlin.Unit.INSTANCE;
        }
        // pages must hold at least page + 1 entries, or this lookup throws.
        NoticeUiModel item = (NoticeUiModel)this.pages.get(page);
        composer.X(66819908);
        boolean bl = page == 0;
        List tabList = this.tabs;
        // The corner flags come from tabs rather than pages: page 0 sets the first flag and the
        // last index of tabs sets the second. With 3 tabs, page 2 sets the second flag; with a
        // single tab, page 0 sets both.
        e0_2 shape = CornerShapes.createCorners(bl, page == CollectionsKt.getLastIndex(tabList));
        v_2 measurePolicy = u_2.a(i0.i.c, m1.a_2.m, composer, 0);
        int hash = Long.hashCode(composer.T);
        d1_2 localMap = composer.l();
        m1.f_2 baseModifier = m1.f_2.a;
        m1.i element = androidx.compose.ui.b_2.c(baseModifier, composer);
        a_2 factory = androidx.compose.ui.node.d_2.b;
        composer.b0();
        if (composer.S) {
            composer.k(factory);
        } else {
            composer.l0();
        }
        o_2.w(measurePolicy, androidx.compose.ui.node.d_2.e, composer);
        o_2.w(localMap, androidx.compose.ui.node.d_2.d, composer);
        o_2.w(hash, androidx.compose.ui.node.d_2.f, composer);
        o_2.t(androidx.compose.ui.node.d_2.g, composer);
        o_2.w(element, androidx.compose.ui.node.d_2.c, composer);
        kotlin.jvm.functions.Function1 content = this.tabContent;
        boolean inputsChanged = composer.f(content) | composer.f(item);
        Object remembered = composer.L();
        // The click action (ItemClickAction kind 22 over content and item) is rebuilt only when
        // either input check reports a change or nothing has been stored yet.
        if (inputsChanged || remembered == w0.i.a) {
            remembered = new ItemClickAction(22, content, item);
            composer.i0(remembered);
        }
        a_2 onClick = (a_2)remembered;
        vw.c_2 colorScheme = this.config;
        // colorScheme.e serves as the long argument here and is also used for the divider
        // background below.
        NoticeListItemsKt.NoticeListItem(item, onClick, shape, colorScheme.e, composer, 0);
        // No divider below the last item
        if (page == CollectionsKt.getLastIndex(tabList)) {
            // Each branch opens a group with its own key, and the first composer.p(false) below
            // closes whichever one was opened.
            composer.X(-1137120877);
        } else {
            composer.X(-1133740327);
            c0_2.v(q0_2.p(e0.f_2.e(baseModifier, colorScheme.e, t1.l_2.a_4), NoticeListItemsKt.ItemPaddingLarge, 2), 0.0f, 0L, composer, 0, 6);
        }
        // These three closes run in order: the branch group, the node started at b0, and the
        // X(66819908) group.
        composer.p(false);
        composer.p(true);
        composer.p(false);
        return kotlin.Unit.INSTANCE;
    }
}
