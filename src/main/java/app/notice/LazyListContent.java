/*
 * Composable content for a list of notices, built by one of two constructors that fix the kind.
 * Kind 0 lays out a container node itself and places a lazy list inside it, using a remembered
 * item-content lambda. Kind 1 passes every stored field to NoticeListItemsKt.NoticeList. Both
 * paths share the same items, list state, spacing, paddings, modifiers and item-content function.
 */
package app.notice;


import i0.i1_2;
import i0.q0_2;
import i0.y0_2;

import j2.v_2;

import java.util.List;

import lists.LazyItemsContent;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import w0.d1_2;
import w0.o_2;

public final class LazyListContent implements e_2 {
    public final List items;
    public final androidx.compose.foundation.lazy.b_2 listState;
    public final float spacing;
    public final float padding;
    public final m1.i modifier;
    public final kotlin.jvm.functions.Function1 itemContent;
    public final float contentPadding;
    public final m1.i scrollModifier;
    public final int kind;

    /**
     * Creates the kind 0 variant, which builds the container and lazy list inside invoke.
     */
    public LazyListContent(m1.i modifier, float spacing, float padding, float contentPadding, m1.i scrollModifier, androidx.compose.foundation.lazy.b_2 listState, List items, kotlin.jvm.functions.Function1 itemContent) {
        this.kind = 0;
        this.modifier = modifier;
        this.spacing = spacing;
        this.padding = padding;
        this.contentPadding = contentPadding;
        this.scrollModifier = scrollModifier;
        this.listState = listState;
        this.items = items;
        this.itemContent = itemContent;
    }

    /**
     * Creates the kind 1 variant, which delegates to NoticeList; the trailing int is not stored.
     */
    public LazyListContent(List items, androidx.compose.foundation.lazy.b_2 listState, float spacing, float padding, m1.i modifier, kotlin.jvm.functions.Function1 itemContent, float contentPadding, m1.i scrollModifier, int n) {
        this.kind = 1;
        this.items = items;
        this.listState = listState;
        this.spacing = spacing;
        this.padding = padding;
        this.modifier = modifier;
        this.itemContent = itemContent;
        this.contentPadding = contentPadding;
        this.scrollModifier = scrollModifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            default: {
                Object list = this.items;
                androidx.compose.foundation.lazy.b_2 state = this.listState;
                float f = this.spacing;
                float f2 = this.padding;
                m1.i outerModifier = this.modifier;
                kotlin.jvm.functions.Function1 content = this.itemContent;
                float f3 = this.contentPadding;
                m1.i listModifier = this.scrollModifier;
                Composer composer = (Composer)composerObject;
                // The last argument comes from o_2.y applied to a fixed constant, not from
                // changedObject.
                int n = o_2.y(12582913);
                NoticeListItemsKt.NoticeList((List)list, state, f, f2, outerModifier, content, f3, listModifier, composer, n);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer)composerObject;
                int changed = (Integer)changedObject;
                // When composer.O returns false, the layout is skipped and composer.R runs
                // instead. Its second argument is false only when the low two bits of changed
                // equal 2, so changed 2 gives false and changed 3 gives true.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // This color scheme feeds two places: colorScheme.f goes to the container
                    // modifier, and the scheme is also an input to the remembered list content
                    // below.
                    vw.c_2 colorScheme = (vw.c_2)composer.j(vw.b_2.c);
                    m1.i fillModifier = i1_2.c;
                    // The container chains the stored modifier with fillModifier, passes it with
                    // spacing through q0_2.p, and then hands it to e0.f_2.e with colorScheme.f.
                    m1.i containerModifier = e0.f_2.e(q0_2.p(this.modifier.c(fillModifier), this.spacing, 2), colorScheme.f, t1.l_2.a_4);
                    v_2 measurePolicy = i0.n.d(m1.a_2.a, false);
                    int hash = Long.hashCode(composer.T);
                    d1_2 localMap = composer.l();
                    m1.i element = androidx.compose.ui.b_2.c(containerModifier, composer);
                    kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.d_2.b;
                    // Starts the layout node. It is created through k(factory) when composer.S is
                    // true and through l0() otherwise; the composer.p(true) after the list pairs
                    // with this step.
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
                    float itemPadding = NoticeListItemsKt.ItemPaddingSmall;
                    // The first padding value adds ItemPaddingSmall to padding: if padding is 8
                    // and ItemPaddingSmall is 4, 12 is passed, followed by contentPadding.
                    y0_2 paddingValues = q0_2.e(5, this.padding + itemPadding, this.contentPadding);
                    m1.i listModifier = fillModifier.c(this.scrollModifier);
                    List list = this.items;
                    boolean listChanged = composer.h(list);
                    kotlin.jvm.functions.Function1 content = this.itemContent;
                    // The non-short-circuit | makes all three composer checks run on every pass,
                    // even when the list check already reports true.
                    boolean bl2 = listChanged | composer.f(content) | composer.f(colorScheme);
                    Object remembered = composer.L();
                    // The LazyItemsContent lambda is rebuilt only when an input check reports a
                    // change or nothing has been stored yet; otherwise the remembered instance is
                    // reused.
                    if (bl2 || remembered == w0.i.a) {
                        remembered = new LazyItemsContent(list, content, colorScheme, 5);
                        composer.i0(remembered);
                    }
                    kotlin.jvm.functions.Function1 listContent = (kotlin.jvm.functions.Function1)remembered;
                    yv.a_2.a(listModifier, this.listState, paddingValues, null, null, null, false, null, listContent, composer, 0);
                    composer.p(true);
                    return kotlin.Unit.INSTANCE;
                }
                composer.R();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
