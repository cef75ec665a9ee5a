/*
 * Replays one of two captured composable calls. Kind 0 rebuilds a SeslFlatButton from a modifier,
 * variant, size, shape and style. Kind 1 rebuilds PromotionsListContent.EventShapeItem for a
 * promotion item. Each constructor fixes the kind and fills the shared generic slots, and invoke
 * casts them back in the same order, so a constructor and its case must change together. onClick
 * and enabled have typed fields because both kinds use them.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import android.net.Uri;
import app.notification2.PromotionListItem;
import app.promotions.PromotionStateHolder;
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;
import com.samsung.sesl.compose.component.SeslFlatButtonSize;
import com.samsung.sesl.compose.component.SeslFlatButtonVariant;
import androidx.compose.runtime.Composer;
import compose.graphics.ShapeSpec;
import compose.ui.ComposeModifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.events.EventChannel;

public final class FlatButtonVariantLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Comparable second;
    public final Object third;
    public final Object fourth;
    public final boolean enabled;
    public final Function0<Object> onClick;
    public final Object fifth;
    public final int changedFlags;
    /**
     * Set only by the constructors: 0 for the button and 1 for the promotion item. invoke treats
     * any nonzero value as the promotion item.
     */
    public final int kind;

    /**
     * Parameter names do not match their types. content is the variant, colors is the size, and
     * size is the shape, and the casts in case 0 follow the types.
     */
    public FlatButtonVariantLambda(Function0<Object> onClick, ComposeModifier modifier, SeslFlatButtonVariant content, boolean enabled, SeslFlatButtonSize colors, ShapeSpec size, EventChannel variant, int flags) {
        this.kind = 0;
        this.onClick = onClick;
        this.first = modifier;
        this.second = content;
        this.enabled = enabled;
        this.third = colors;
        this.fourth = size;
        this.fifth = variant;
        this.changedFlags = flags;
    }

    public FlatButtonVariantLambda(PromotionListItem promotionListItem, Uri uri, PromotionStateHolder stateHolder, String description, boolean enabled, Function0<Object> onClick, Function0<Object> onSecondaryClick, int flags) {
        this.kind = 1;
        this.first = promotionListItem;
        this.second = uri;
        this.third = stateHolder;
        this.fourth = description;
        this.enabled = enabled;
        this.onClick = onClick;
        // The secondary click callback goes into fifth, while the primary one stays in onClick.
        this.fifth = onSecondaryClick;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        switch (this.kind) {
            case 0:
                ComposeModifier modifier = (ComposeModifier) this.first;
                SeslFlatButtonVariant content = (SeslFlatButtonVariant) this.second;
                SeslFlatButtonSize colors = (SeslFlatButtonSize) this.third;
                ShapeSpec size = (ShapeSpec) this.fourth;
                EventChannel style = (EventChannel) this.fifth;
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Sets bit 0 on the stored flags before updateChangedFlags, as the promotion
                // branch does too.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComponentsKt.SeslFlatButton(this.onClick, modifier, content, this.enabled, colors, size, style, composer, updatedFlags);
                break;
            default:
                PromotionListItem item = (PromotionListItem) this.first;
                Uri localImageUri = (Uri) this.second;
                PromotionStateHolder stateHolder = (PromotionStateHolder) this.third;
                String promoIconContentDesc = (String) this.fourth;
                // This local, named onClick, holds the secondary callback from fifth.
                // EventShapeItem receives this.onClick first and this value second, matching the
                // constructor order.
                Function0<Object> onClick = (Function0<Object>) this.fifth;
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PromotionsListContent.EventShapeItem(item, localImageUri, stateHolder, promoIconContentDesc, this.enabled, this.onClick, onClick, composer, updatedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
