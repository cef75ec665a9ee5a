/*
 * Stores every argument of one ScaffoldKt.ScaffoldContent call and repeats that call each time it
 * is invoked with a Composer and an Integer, returning Unit.INSTANCE. The constructor and invoke
 * share one positional order, and many neighbours share a type: four booleans in a row, two float
 * paddings and two Function0 callbacks. Reordering in only one place still compiles but sends
 * values to the wrong parameter. Unlike the sheet and titled wrappers, here all three int masks go
 * through updateChangedFlags before the call.
 */
package app.scaffold;

import androidx.compose.ui.Modifier;

import app.appbar.TopAppBarParams;

import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper;

import fadingedge.TopFadingEdgeProvider;

import app.lazylist.q0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeScreenWrapperWithFlags implements Function2 {
    public ComposeScreenWrapperWithFlags(TopAppBarParams appBarParams, q0_2 scrollable, ScrollStateWrapper scrollState, TopFadingEdgeProvider fadingEdgeProvider, float fadeLength, String title, Function0 navigationIcon, Modifier modifier, boolean navigateUpEnabled, boolean showTopBar, boolean scrollbarVisible, boolean scrollbarInteractive, long edgeColor, float contentTopPadding, float contentBottomPadding, Boolean selected, Function0 onClick, boolean scrollbarAutoHide, Function2 actions, kotlin.jvm.functions.Function6 onAction, kotlin.jvm.functions.Function4 colors, androidx.compose.runtime.internal.a_2 content, int changedFlags, int defaultFlags, int extraFlags) {
        this.appBarParams = appBarParams;
        this.scrollable = scrollable;
        this.scrollState = scrollState;
        this.fadingEdgeProvider = fadingEdgeProvider;
        this.fadeLength = fadeLength;
        this.title = title;
        this.navigationIcon = navigationIcon;
        this.modifier = modifier;
        this.navigateUpEnabled = navigateUpEnabled;
        this.showTopBar = showTopBar;
        this.scrollbarVisible = scrollbarVisible;
        this.scrollbarInteractive = scrollbarInteractive;
        this.edgeColor = edgeColor;
        this.contentTopPadding = contentTopPadding;
        this.contentBottomPadding = contentBottomPadding;
        this.selected = selected;
        this.onClick = onClick;
        this.scrollbarAutoHide = scrollbarAutoHide;
        this.actions = actions;
        this.onAction = onAction;
        this.colors = colors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }
    public final TopAppBarParams appBarParams;
    public final q0_2 scrollable;
    public final ScrollStateWrapper scrollState;
    public final TopFadingEdgeProvider fadingEdgeProvider;
    public final float fadeLength;
    public final String title;
    public final Function0 navigationIcon;
    public final Modifier modifier;
    /**
     * Four booleans of the same type sit side by side. Swapping two of them in the constructor or
     * the call is not caught by the compiler.
     */
    public final boolean navigateUpEnabled, showTopBar, scrollbarVisible, scrollbarInteractive;
    public final long edgeColor;
    public final float contentTopPadding, contentBottomPadding;
    /**
     * Nullable Boolean, while scrollbarAutoHide below is a primitive boolean. Both reach
     * ScaffoldContent exactly as given.
     */
    public final Boolean selected;
    public final Function0 onClick;
    public final boolean scrollbarAutoHide;
    public final Function2 actions;
    public final kotlin.jvm.functions.Function6 onAction;
    public final kotlin.jvm.functions.Function4 colors;
    public final androidx.compose.runtime.internal.a_2 content;
    /**
     * Masks saved from the first call. At invoke time only changedFlags gets bit 1 set.
     */
    public final int changedFlags, defaultFlags, extraFlags;
    @Override
    public final Object invoke(Object composer, Object realIndex) {
        Composer c = (Composer) composer;
        int v = (Integer) realIndex;
        // Fails with NullPointerException on a null composer before any mask is computed.
        c.getClass();
        // ORing 1 sets the low bit whatever it held. For example, 0 becomes 1, 8 becomes 9, and 9
        // stays 9.
        int changed = w0.o_2.updateChangedFlags(this.changedFlags | 1);
        // The other two masks are converted without forcing that bit. For example, a defaultFlags
        // of 8 goes in as 8.
        int changed1 = w0.o_2.updateChangedFlags(this.defaultFlags);
        int changed2 = w0.o_2.updateChangedFlags(this.extraFlags);
        // The composer sits between content and the three masks, following ScaffoldContent's
        // parameter order.
        ScaffoldKt.ScaffoldContent(this.appBarParams, this.scrollable, this.scrollState, this.fadingEdgeProvider, this.fadeLength, this.title, this.navigationIcon, this.modifier, this.navigateUpEnabled, this.showTopBar, this.scrollbarVisible, this.scrollbarInteractive, this.edgeColor, this.contentTopPadding, this.contentBottomPadding, this.selected, this.onClick, this.scrollbarAutoHide, this.actions, this.onAction, this.colors, this.content, c, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
