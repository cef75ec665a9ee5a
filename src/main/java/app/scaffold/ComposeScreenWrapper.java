/*
 * Draws the scaffold's app bar layer inside Compose and hands the rest of the screen to a nested
 * NavigateUpScaffold body. invoke first checks the Integer mask through the composer and skips the
 * whole group when that check fails. Otherwise it reads a rounded-corner shape from the current
 * SeslColorScheme and merges two values from c_2.e(c) into one m1_2. It chains both onto the
 * caller's modifier and calls AppBarLayout. The app bar fields go to AppBarLayout directly. The
 * fading-edge, padding, scrollbar and bottom bar fields are captured into NavigateUpScaffold,
 * which is wrapped with a fixed key to form the layout's content.
 */
package app.scaffold;

import androidx.compose.ui.Modifier;

import app.appbar.AppBarComposables;
import app.appbar.TopAppBarParams;

import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper;

import fadingedge.TopFadingEdgeProvider;

import app.lazylist.q0_2;

import i0.b_2;
import i0.c_2;
import i0.i1_2;
import i0.m1_2;
import i0.o0_2;
import i0.r1_2;
import i0.z_2;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme3.SeslColorScheme;
import app.theme3.SeslColorSchemes;

import androidx.compose.runtime.Composer;

public final class ComposeScreenWrapper implements Function2 {
    public ComposeScreenWrapper(Modifier modifier, TopAppBarParams appBarParams, q0_2 scrollable, String title, Function0 navigationIcon, boolean navigateUpEnabled, boolean showTopBar, Function2 actions, kotlin.jvm.functions.Function6 onAction, boolean fadingEdgeEnabled, TopFadingEdgeProvider edgeColorProvider, float fadeLength, long edgeColor, androidx.compose.runtime.internal.a_2 topBarContent, float contentTopPadding, float contentBottomPadding, float headerHeight, ScrollStateWrapper scrollbarState, boolean scrollbarVisible, boolean scrollbarInteractive, Boolean scrollbarAutoHide, Function0 scrollbarContent, kotlin.jvm.functions.Function4 bottomBarContent) {
        this.modifier = modifier;
        this.appBarParams = appBarParams;
        this.scrollable = scrollable;
        this.title = title;
        this.navigationIcon = navigationIcon;
        this.navigateUpEnabled = navigateUpEnabled;
        this.showTopBar = showTopBar;
        this.actions = actions;
        this.onAction = onAction;
        this.fadingEdgeEnabled = fadingEdgeEnabled;
        this.edgeColorProvider = edgeColorProvider;
        this.fadeLength = fadeLength;
        this.edgeColor = edgeColor;
        this.topBarContent = topBarContent;
        this.contentTopPadding = contentTopPadding;
        this.contentBottomPadding = contentBottomPadding;
        this.headerHeight = headerHeight;
        this.scrollbarState = scrollbarState;
        this.scrollbarVisible = scrollbarVisible;
        this.scrollbarInteractive = scrollbarInteractive;
        this.scrollbarAutoHide = scrollbarAutoHide;
        this.scrollbarContent = scrollbarContent;
        this.bottomBarContent = bottomBarContent;
    }
    /**
     * Base modifier that invoke extends with the list scheme, a shape and the merged values before
     * AppBarLayout receives it.
     */
    public final Modifier modifier;
    public final TopAppBarParams appBarParams;
    public final q0_2 scrollable;
    public final String title;
    public final Function0 navigationIcon;
    public final boolean navigateUpEnabled, showTopBar;
    public final Function2 actions;
    public final kotlin.jvm.functions.Function6 onAction;
    /**
     * AppBarLayout never reads the fields from here down to bottomBarContent itself. They only
     * travel into the NavigateUpScaffold body built in invoke.
     */
    public final boolean fadingEdgeEnabled;
    public final TopFadingEdgeProvider edgeColorProvider;
    public final float fadeLength;
    public final long edgeColor;
    public final androidx.compose.runtime.internal.a_2 topBarContent;
    public final float contentTopPadding, contentBottomPadding, headerHeight;
    public final ScrollStateWrapper scrollbarState;
    public final boolean scrollbarVisible, scrollbarInteractive;
    public final Boolean scrollbarAutoHide;
    public final Function0 scrollbarContent;
    public final kotlin.jvm.functions.Function4 bottomBarContent;
    @Override
    public final Object invoke(Object composer, Object realIndex) {
        Composer c = (Composer) composer;
        int v = (Integer) realIndex;
        // Only the two low bits of v matter here. v = 2 gives O(0, false), and v = 3 gives O(1,
        // true). When O returns false, skipToGroupEnd skips the group body, so no layout call is
        // made.
        if (!c.O(v & 1, (v & 3) != 2)) {
            c.skipToGroupEnd();
        } else {
            WeakHashMap weakHashMap = r1_2.v;
            z_2 listColorScheme = i1_2.c;
            // Two fields, e and b, of the same c_2.e(c) result are merged into one m1_2. That m1_2
            // is then paired with the constant i0.q0_2.g in an o0_2.
            b_2 insets = c_2.e(c).e;
            b_2 otherInsets = c_2.e(c).b;
            m1_2 unionInsets = new m1_2(insets, otherInsets);
            int i = i0.q0_2.g;
            // The modifier chain grows outward from the caller's modifier in three steps. First
            // comes then(listColorScheme). Next is e0.f_2.e, with roundedCorner read from the
            // SeslColorSchemes.defaultShapes local via consume. Last is i0.q0_2.u, with the o0_2.
            // The content lambda comes from g1.i.d with the constant key -783286828 and the
            // composer. One argument is passed as null and the final mask as 0.
            AppBarComposables.AppBarLayout(this.appBarParams, this.scrollable, this.title, this.navigationIcon, i0.q0_2.u(e0.f_2.e(this.modifier.then(listColorScheme), ((SeslColorScheme) c.consume(SeslColorSchemes.defaultShapes)).roundedCorner, t1.l_2.a_4), new o0_2(unionInsets, i)), this.navigateUpEnabled, null, this.showTopBar, this.actions, this.onAction, g1.i.d(-783286828, new NavigateUpScaffold(this.fadingEdgeEnabled, this.edgeColorProvider, this.fadeLength, this.edgeColor, this.topBarContent, this.contentTopPadding, this.contentBottomPadding, this.headerHeight, this.scrollbarState, this.scrollbarVisible, this.scrollbarInteractive, this.scrollbarAutoHide, this.scrollbarContent, this.bottomBarContent), c), c, 0);
        }
        return Unit.INSTANCE;
    }
}
