/*
 * Composes the header shown while choosing notifications: a full-width row holding a clickable
 * column with a checkbox and an "all" label, followed by a title when weighted is set. The title
 * reads as a prompt when selectedCount is zero and as a plural count otherwise. Clicking the
 * column runs a remembered DeferredProfileAction built from onAction and checked, rebuilt only
 * when either changes. Nodes and groups open and close in strict nesting, so the column node ends
 * before the title is added to the row.
 */
package app.notification.ui;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import com.samsung.android.game.gamehome.R;

import appliers.SamsungAccountEventReceiverHelper;
import app.ui.ComponentsKt;
import composition.Composer2;
import composition.ComposerHelpers;
import composition.ContinuationHolder;
import composition.UiComposer;
import kotlin.Unit;
import draw.BackupStore;
import fonts.StellaProfileWebController;
import app.data.query.ColorHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.AlphaModifiers;
import layout.ColumnLayoutFactory;
import layout.ColumnPolicy;
import layout.LayoutArrangements;
import layout.PaddingModifiers;
import layout.RowPolicy;
import layout.Rows;
import layout.WeightModifier;
import modifier.ClearPrivateDataUseCase;
import androidx.compose.ui.Modifier;
import modifier.DashboardWorkManager;
import modifier.DetailFragmentArgs;
import modifier.RowAlignment;
import app.profile.avatar.DeferredProfileAction;
import texts.GameInfo;

public final class NotificationSelectionHeader implements Function2<Object, Object, Object> {
    public final int selectedCount;
    public final boolean weighted;
    public final float weight;
    public final Function1<Object, Object> onAction;
    public final boolean checked;

    public NotificationSelectionHeader(Function1<Object, Object> onAction, boolean checked, int selectedCount, boolean weighted, float weight) {
        this.onAction = onAction;
        this.checked = checked;
        this.selectedCount = selectedCount;
        this.weighted = weighted;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // Cast to Integer rather than Number, so another boxed number type throws
        // ClassCastException.
        int flags = (Integer) obj2;
        // The low two bits equal to 2 mean no argument changed. Only in that case may the composer
        // skip the body.
        boolean changed = (flags & 3) != 2;
        SamsungAccountEventReceiverHelper applier = composer.applier;
        if (changed || !composer.getSkipping()) {
            RowAlignment rowAlignment = DashboardWorkManager.CENTER_VERTICALLY;
            // Built inside out: fill the width, pad with 8 in the second padding slot, fix the
            // height at 64, then pad with 24 and 16 in the first and third slots.
            Modifier rowModifier = PaddingModifiers.padding(AlphaModifiers.height(64, PaddingModifiers.padding(AlphaModifiers.fillMaxWidth(1.0F, DetailFragmentArgs.EMPTY), 0.0F, 8, 0.0F, 0.0F, 13)), 24, 0.0F, 16, 0.0F, 10);
            RowPolicy rowPolicy = Rows.measurePolicy(LayoutArrangements.HORIZONTAL, rowAlignment, composer, 48);
            int rowHashCode = Long.hashCode(composer.compoundKeyHash);
            Composer2 rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = androidx.compose.ui.b_2.c(rowModifier, composer);
            uinode.DeleteRecentInstantGameTask.Companion.getClass();
            Function0<Object> nodeFactory = androidx.compose.ui.node.d_2.b;
            // Opens the row node, created while inserting and reused afterwards; nodeFactory and
            // the setters held below are reused for the column node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2<Object, Object, Object> setPolicy = androidx.compose.ui.node.d_2.e;
            ComposerHelpers.updateNode(rowPolicy, setPolicy, composer);
            Function2<Object, Object, Object> setLocals = androidx.compose.ui.node.d_2.d;
            ComposerHelpers.updateNode(rowLocals, setLocals, composer);
            Integer rowHashCodeValue = rowHashCode;
            Function2<Object, Object, Object> setHashCode = androidx.compose.ui.node.d_2.f;
            ComposerHelpers.updateNode(rowHashCodeValue, setHashCode, composer);
            Function1<Object, Object> applyNode = androidx.compose.ui.node.d_2.g;
            ComposerHelpers.runSetter(applyNode, composer);
            Function2<Object, Object, Object> setModifier = androidx.compose.ui.node.d_2.c;
            ComposerHelpers.updateNode(rowMaterialized, setModifier, composer);
            ClearPrivateDataUseCase columnAlignment = DashboardWorkManager.CENTER_HORIZONTALLY;
            Function1<Object, Object> onAction = this.onAction;
            // The click action is rebuilt when onAction or checked changes, or when nothing is
            // remembered yet; otherwise the stored DeferredProfileAction is reused.
            boolean actionChanged = composer.changed(onAction);
            boolean checked = this.checked;
            boolean invalid = actionChanged | composer.changedBoolean(checked);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ContinuationHolder.EMPTY) {
                remembered = new DeferredProfileAction(2, onAction, checked);
                composer.updateRememberedValue(remembered);
            }
            // The column that holds the checkbox and label is made clickable with the remembered
            // action and padded with 2 and 14 in the first and third slots.
            Modifier columnModifier = PaddingModifiers.padding(ColorHelper.clickable((Function0<Object>) remembered), 2, 0.0F, 14, 0.0F, 10);
            ColumnPolicy columnPolicy = ColumnLayoutFactory.measurePolicy(LayoutArrangements.VERTICAL, columnAlignment, composer, 48);
            int columnHashCode = Long.hashCode(composer.compoundKeyHash);
            Composer2 columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = androidx.compose.ui.b_2.c(columnModifier, composer);
            // Opens the column node inside the row with the same factory and setters, but with its
            // own policy, locals, hash and modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerHelpers.updateNode(columnPolicy, setPolicy, composer);
            ComposerHelpers.updateNode(columnLocals, setLocals, composer);
            ComposerHelpers.updateNode(columnHashCode, setHashCode, composer);
            ComposerHelpers.runSetter(applyNode, composer);
            ComposerHelpers.updateNode(columnMaterialized, setModifier, composer);
            // The checkbox shows the stored checked state.
            ComponentsKt.SeslCheckbox(checked, null, null, null, false, null, composer, 48);
            String stringResource = StringResources_androidKt.stringResource(R.string.all, composer, 0);
            long packedSize = TextUnitKt.getSp(12);
            // The "all" label is drawn at 12 sp in the on-surface-container-high color.
            GameInfo.text(stringResource, null, ColorResources_androidKt.colorResource(R.color.basic_token_sys_on_surface_container_high, composer, 0), packedSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // Closes the column node, so everything after it is added to the row beside the
            // column.
            composer.end(true);
            int count = this.selectedCount;
            String title;
            // Each branch opens its own keyed group; for example, count 0 gives the
            // select-notifications prompt, while count 3 picks the plural form for 3 and passes 3
            // as its format argument.
            if (count == 0) {
                composer.startReplaceGroup(-1574262833);
                title = StringResources_androidKt.stringResource(R.string.notificationlist_title_select_notifications, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1574156782);
                title = StringResources_androidKt.pluralStringResource(R.plurals.basic_multiple_selection_n_selected, count, new Object[]{count}, composer, 0);
                composer.end(false);
            }
            // Without weighted, no title is drawn, and an empty group with its own key is opened
            // so the end(false) below closes a group either way.
            if (this.weighted) {
                composer.startReplaceGroup(-1573971030);
                long titleSize = TextUnitKt.getSp(20);
                StellaProfileWebController titleWeight = StellaProfileWebController.TITLE_WEIGHT;
                long colorLong = ColorResources_androidKt.colorResource(R.color.basic_token_sys_on_surface_container_highest, composer, 0);
                if (!(1.0F > 0.0)) {
                    checks.DashboardWorkManager.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // The title's modifier is a WeightModifier of 1.0 with its flag set, wrapped by
                // BackupStore.alpha with this.weight and padded by 4 in the first slot; the text
                // is 20 sp in TITLE_WEIGHT.
                WeightModifier weightModifier = new WeightModifier(1.0F, true);
                GameInfo.text(title, PaddingModifiers.padding(BackupStore.alpha(this.weight, weightModifier), 4, 0.0F, 0.0F, 0.0F, 14), colorLong, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056);
            } else {
                composer.startReplaceGroup(-1576938381);
            }
            composer.end(false);
            // Closes the row node.
            composer.end(true);
        } else {
            // Nothing is emitted, and the composer jumps past this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
