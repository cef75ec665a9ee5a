/*
 * Captures the arguments of one of five composable calls and replays the chosen call when invoked
 * with a Composer and a changed value. Each constructor fixes kind and stores its arguments in
 * four generic Object slots plus the typed enabled and changedFlags fields. invoke casts the slots
 * back to the types its case expects. The slot order does not follow the constructor parameter
 * order, so a constructor and its case must be edited together. Kinds 1 and 4 handle changedFlags
 * differently from the rest: they pass it as a separate argument and send a fixed value through
 * updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.notification2.PromotionListItem;
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;
import com.samsung.android.game.gamehome.secret.compose.ChipRowKt;
import com.samsung.android.game.gamehome.sesl.compose.depth.DepthTransitionHostKt;
import androidx.compose.runtime.Composer;
import compose.material.SlotLayout;
import compose.ui.ComposeModifier;
import compose.unit.SizeSpec;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import java.util.List;
import kotlin.Unit;
import ui.events.EventChannel;

public final class ScrollableContentLambda implements Function2<Object, Object, Object> {
    public final Object third;
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final int changedFlags;
    public final boolean enabled;
    /**
     * 0 calls f_2.d, 1 DepthTransitionHost, 2 SlotLayout.render and 3 TextOnlyShapeItem; any other
     * value calls ChipRow.
     */
    public final int kind;

    /**
     * Kind 0 stores the scroll object in first, thumb in second, modifier in third and style in
     * fourth.
     */
    public ScrollableContentLambda(com.samsung.sesl.compose.foundation.scroll.a_2 scrollState, ComposableLambda thumb, ComposeModifier modifier, EventChannel style, boolean enabled, int changedFlags) {
        this.kind = 0;
        this.first = scrollState;
        this.second = thumb;
        this.third = modifier;
        this.fourth = style;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 2 stores navIcon in second and block in third, the reverse of their parameter order.
     * Case 2 reads them back the same way.
     */
    public ScrollableContentLambda(SizeSpec size, Function3 block, androidx.compose.material3.d_2 colorScheme, boolean enabled, ComposableLambda navIcon, int changedFlags) {
        this.kind = 2;
        this.first = size;
        this.second = navIcon;
        this.third = block;
        this.fourth = colorScheme;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    public ScrollableContentLambda(PromotionListItem item, String description, boolean enabled, Function0<Object> onClick, Function0<Object> onSecondaryClick, int changedFlags) {
        this.kind = 3;
        this.first = item;
        this.second = description;
        this.third = onClick;
        this.fourth = onSecondaryClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 4 keeps onItemClick in second, modifier in third and onShowMoreClick in fourth.
     * changedFlags later becomes ChipRow's last argument.
     */
    public ScrollableContentLambda(List items, boolean enabled, Function1<Object, Object> onItemClick, Function0<Object> onShowMoreClick, ComposeModifier modifier, int extraFlags, int changedFlags) {
        this.kind = 4;
        this.first = items;
        this.second = onItemClick;
        this.third = modifier;
        this.fourth = onShowMoreClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Here the changedFlags int is an ordinary argument of DepthTransitionHost, not a flag word
     * for updateChangedFlags. Case 1 passes it second.
     */
    public ScrollableContentLambda(boolean enabled, int changedFlags, Function0<Object> onClick, ComposableLambda content, ComposableLambda secondContent, ComposeModifier modifier, int extraFlags) {
        this.kind = 1;
        this.first = onClick;
        this.second = content;
        this.third = modifier;
        this.fourth = secondContent;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                com.samsung.sesl.compose.foundation.scroll.a_2 scrollState = (com.samsung.sesl.compose.foundation.scroll.a_2) this.first;
                ComposableLambda thumb = (ComposableLambda) this.second;
                ComposeModifier modifier = (ComposeModifier) this.third;
                EventChannel style = (EventChannel) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Cases 0, 2 and 3 set bit 0 on the stored flags before updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.samsung.sesl.compose.component.f_2.d(scrollState, thumb, modifier, style, this.enabled, composer, updatedFlags);
                break;
            case 1:
                Function0<Object> stateHolder = (Function0<Object>) this.first;
                ComposableLambda promoLabel = (ComposableLambda) this.second;
                ComposableLambda seeAllIcon = (ComposableLambda) this.fourth;
                // Local names in this case do not match their contents. onPromoClick is the
                // enabled flag, stateHolder is the click callback, and onAllEventsClick is the
                // modifier.
                boolean onPromoClick = this.enabled;
                ComposeModifier onAllEventsClick = (ComposeModifier) this.third;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // A fixed value goes to updateChangedFlags instead of the stored int, which
                // travels as DepthTransitionHost's second argument.
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(27649);
                DepthTransitionHostKt.DepthTransitionHost(onPromoClick, this.changedFlags, stateHolder, promoLabel, seeAllIcon, onAllEventsClick, composer2, updatedFlags2);
                break;
            case 2:
                // Names here also differ from contents. modifier2 is the size, hasMore is the
                // Function3 block, and onShowMoreClick is the d_2 value from fourth.
                SizeSpec modifier2 = (SizeSpec) this.first;
                Function3 hasMore = (Function3) this.third;
                androidx.compose.material3.d_2 onShowMoreClick = (androidx.compose.material3.d_2) this.fourth;
                ComposableLambda onEventClick = (ComposableLambda) this.second;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SlotLayout.render(modifier2, hasMore, onShowMoreClick, this.enabled, onEventClick, composer3, updatedFlags3);
                break;
            case 3:
                // events2 is the promotion item and onClearHighlight is the description.
                // onTodayClick and modifier3 are the two click callbacks from third and fourth.
                PromotionListItem events2 = (PromotionListItem) this.first;
                String onClearHighlight = (String) this.second;
                Function0<Object> onTodayClick = (Function0<Object>) this.third;
                Function0<Object> modifier3 = (Function0<Object>) this.fourth;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PromotionsListContent.TextOnlyShapeItem(events2, onClearHighlight, this.enabled, onTodayClick, modifier3, composer4, updatedFlags4);
                break;
            default:
                List list = (List) this.first;
                boolean onEventClick2 = this.enabled;
                // onShowMoreClick2 holds the item click callback from second, and modifier4 holds
                // the show-more callback from fourth. ChipRow receives them in that order,
                // followed by the modifier from third.
                Function1<Object, Object> onShowMoreClick2 = (Function1<Object, Object>) this.second;
                Function0<Object> modifier4 = (Function0<Object>) this.fourth;
                ComposeModifier onClearHighlightDay = (ComposeModifier) this.third;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // As in case 1, updateChangedFlags gets a fixed 1, and the stored changedFlags go
                // to ChipRow as a separate final argument.
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(1);
                ChipRowKt.ChipRow(list, onEventClick2, onShowMoreClick2, modifier4, onClearHighlightDay, composer5, updatedFlags5, this.changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
