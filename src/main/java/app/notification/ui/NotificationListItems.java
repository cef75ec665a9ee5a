/*
 * Composes one entry of the notification lazy list, chosen by index from items. A NotiHeaderInfo
 * becomes a date header, while a NotiItemInfo becomes a column node holding a NotificationItem
 * and, unless the next entry is a header or the item is last, a divider. Corner shape and divider
 * placement come from the item's neighbours in selectedItems, colors from the enabled flag and the
 * selected state, and the click and select actions are remembered InvokeCallback wrappers around
 * onItemClick and onItemSelect. Any other NotiItem type throws.
 */
package app.notification.ui;

import androidx.compose.ui.res.ColorResources_androidKt;
import com.samsung.android.game.gamehome.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.ui.ComponentsKt;
import composition.Composer2;
import composition.ComposerHelpers;
import composition.ContinuationHolder;
import composition.EmptyValue;
import composition.UiComposer;
import composition.ValueHolder;
import kotlin.Unit;
import app.shape.CornerShapes;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.data.query.ColorHelper;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import graphics.BasicShapes;
import graphics.ProgressBinding;
import layout.ColumnLayoutFactory;
import layout.ColumnPolicy;
import layout.LayoutArrangements;
import layout.PaddingModifiers;
import androidx.compose.ui.Modifier;
import modifier.DashboardWorkManager;
import modifier.DetailFragmentArgs;
import com.samsung.android.game.gamehome.app.notification.model.NotiHeaderInfo;
import notification.NotiItem;
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo;
import notificationlist.CommonUtils;
import app.theme3.SeslColorScheme;

import kotlin.NoWhenBranchMatchedException;

public final class NotificationListItems implements Function4 {
    public final List items;
    public final boolean enabled;
    /**
     * Searched with indexOf to find each item's neighbours, so every NotiItemInfo shown must
     * appear in it; headers in it split items into groups.
     */
    public final List selectedItems;
    public final int count;
    public final Function1<Object, Object> onItemClick;
    public final Function1<Object, Object> onItemSelect;
    /**
     * Its backgroundColor fills the divider background when the item is not highlighted.
     */
    public final SeslColorScheme style;

    public NotificationListItems(List list, boolean enabled, List list2, int count, Function1<Object, Object> onItemClick, Function1<Object, Object> onItemSelect, SeslColorScheme seslColorScheme) {
        this.items = list;
        this.enabled = enabled;
        this.selectedItems = list2;
        this.count = count;
        this.onItemClick = onItemClick;
        this.onItemSelect = onItemSelect;
        this.style = seslColorScheme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        lazylist.DeleteRecentInstantGameTask scope = (lazylist.DeleteRecentInstantGameTask) obj;
        int index = ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int flags;
        // When the caller left the scope bits (mask 6) unset, they are filled in here: 4 if the
        // scope changed, 2 if not; the index bits (mask 48) are filled the same way with 32 or 16.
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(scope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changedInt(index) ? 32 : 16;
        }
        // Skips only when the flags masked by 147 equal 146 and the composer allows it; for
        // example, changedFlags 128 with unchanged scope and index gives 128|2|16 = 146 and may
        // skip, while changedFlags 0 gives at most 4|32 and always composes.
        if (((flags & 147) != 146 || !composer.getSkipping())) {
            // Throws IndexOutOfBoundsException if index is outside items.
            NotiItem notiItem = (NotiItem) this.items.get(index);
            composer.startReplaceGroup(-1757228333);
            if (notiItem instanceof NotiHeaderInfo) {
                composer.startReplaceGroup(1051693193);
                CommonUtils.NotificationDateHeader((NotiHeaderInfo) notiItem, composer, 0);
                composer.end(false);
            } else {
                // Any other NotiItem subtype closes its empty group, then throws
                // NoWhenBranchMatchedException.
                if (!(notiItem instanceof NotiItemInfo)) {
                    composer.startReplaceGroup(1051693872);
                    composer.end(false);
                    throw new NoWhenBranchMatchedException();
                }
                composer.startReplaceGroup(-1757110689);
                NotiItemInfo notiItemInfo = (NotiItemInfo) notiItem;
                ValueHolder selectedState = androidx.compose.runtime.h_2.a(notiItemInfo.isSelectedObservable, composer);
                // Highlighted only when the list is enabled and the item is currently selected;
                // this picks the divider colors below.
                boolean highlighted = this.enabled && (Boolean) selectedState.getValue();
                ColumnPolicy columnPolicy = ColumnLayoutFactory.measurePolicy(LayoutArrangements.VERTICAL, DashboardWorkManager.START, composer, 0);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                Composer2 locals = composer.currentCompositionLocalMap();
                DetailFragmentArgs emptyModifier = DetailFragmentArgs.EMPTY;
                Modifier materialized = androidx.compose.ui.b_2.c(emptyModifier, composer);
                uinode.DeleteRecentInstantGameTask.Companion.getClass();
                Function0<Object> nodeFactory = androidx.compose.ui.node.d_2.b;
                // Creates a new node while inserting, otherwise reuses the existing one; the
                // update calls then apply the column policy, local map, hash and modifier, and
                // end(true) further down closes the node.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerHelpers.updateNode(columnPolicy, androidx.compose.ui.node.d_2.e, composer);
                ComposerHelpers.updateNode(locals, androidx.compose.ui.node.d_2.d, composer);
                ComposerHelpers.updateNode(hashCode, androidx.compose.ui.node.d_2.f, composer);
                ComposerHelpers.runSetter(androidx.compose.ui.node.d_2.g, composer);
                ComposerHelpers.updateNode(materialized, androidx.compose.ui.node.d_2.c, composer);
                boolean selected = (Boolean) selectedState.getValue();
                List list = this.selectedItems;
                int position = list.indexOf(notiItemInfo);
                // Example with selectedItems [H1, A, B, H2, C]: A follows a header so is first, B
                // precedes a header so is last, and C is both first and last; an item missing from
                // the list gives indexOf -1, and list.get(-2) throws IndexOutOfBoundsException.
                boolean isFirst = position == 0 || list.get(position - 1) instanceof NotiHeaderInfo;
                int position1 = list.indexOf(notiItemInfo);
                // The first and last flags together choose the corner shape.
                ProgressBinding corners = CornerShapes.createCorners(isFirst, position1 == CollectionsKt.getLastIndex(list) || list.get(position1 + 1) instanceof NotiHeaderInfo);
                // The item surface color comes from a resource and is passed in the slot after the
                // corners.
                long colorLong = ColorResources_androidKt.colorResource(R.color.basic_token_sys_surface, composer, 0);
                Function1<Object, Object> clickCallback = this.onItemClick;
                boolean clickInvalid = composer.changed(clickCallback) | composer.changed(notiItem);
                Object remembered = composer.rememberedValue();
                EmptyValue empty = ContinuationHolder.EMPTY;
                // The click wrapper is rebuilt when onItemClick or the item changes, or when the
                // slot is empty; otherwise the stored InvokeCallback is reused so NotificationItem
                // receives the same action object.
                if (clickInvalid || remembered == empty) {
                    remembered = new InvokeCallback(clickCallback, notiItemInfo, 0);
                    composer.updateRememberedValue(remembered);
                }
                Function0<Object> onClick = (Function0<Object>) remembered;
                Function1<Object, Object> selectCallback = this.onItemSelect;
                boolean selectChanged = composer.changed(selectCallback);
                boolean selectInvalid = composer.changed(notiItem) | selectChanged;
                Object remembered2 = composer.rememberedValue();
                // The select wrapper, kind 1 and built from onItemSelect, follows the same rule
                // and reads the remembered slot after the click wrapper's.
                if (selectInvalid || remembered2 == empty) {
                    remembered2 = new InvokeCallback(selectCallback, notiItemInfo, 1);
                    composer.updateRememberedValue(remembered2);
                }
                Function0<Object> onSelect = (Function0<Object>) remembered2;
                CommonUtils.NotificationItem(notiItemInfo, selected, corners, colorLong, this.enabled, this.count, onClick, onSelect, composer, 0);
                // A divider follows only when the item is not last in selectedItems and the next
                // entry is not a header; in the example above only A gets one.
                int nextIndex = list.indexOf(notiItemInfo);
                if (nextIndex != CollectionsKt.getLastIndex(list)) {
                    nextIndex++;
                    if (!(list.get(nextIndex) instanceof NotiHeaderInfo)) {
                        composer.startReplaceGroup(811193482);
                        // Highlighted items use the stronger outline color and the surface color
                        // behind the divider, and the others use the weaker outline and the
                        // scheme's backgroundColor.
                        long dividerColor = ColorResources_androidKt.colorResource(highlighted ? R.color.basic_token_sys_outline : R.color.basic_token_sys_outline_low, composer, 0);
                        long dividerBackground;
                        if (highlighted) {
                            composer.startReplaceGroup(811635728);
                            dividerBackground = ColorResources_androidKt.colorResource(R.color.basic_token_sys_surface, composer, 0);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(811781800);
                            composer.end(false);
                            dividerBackground = this.style.backgroundColor;
                        }
                        // The divider is inset by the start and end margin dimensions of the item
                        // content frame.
                        ComponentsKt.SeslDivider(PaddingModifiers.padding(ColorHelper.background(emptyModifier, dividerBackground, BasicShapes.DEFAULT_SHAPE), PrimitiveResources_androidKt.dimensionResource(R.dimen.notificationlist_item_content_frame_margin_start, composer, 0), 0.0F, PrimitiveResources_androidKt.dimensionResource(R.dimen.notificationlist_item_content_frame_margin_end, composer, 0), 0.0F, 10), 0.0F, dividerColor, composer, 0, 2);
                    } else {
                        // Both no-divider paths open an empty group under the same key, so the
                        // end(false) below always has a group to close.
                        composer.startReplaceGroup(806438206);
                    }
                } else {
                    composer.startReplaceGroup(806438206);
                }
                // Closes, in order, the divider group, the column node opened by startReusableNode
                // and the item group; the outer group is closed after the branch.
                composer.end(false);
                composer.end(true);
                composer.end(false);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
