/*
 * Builds the notification list screen inside a composer. It picks a title from the delete-mode
 * state and the selection count, sizes a footer from two delete-button dimension resources, and
 * passes these values with three remembered composable lambdas to ScaffoldKt.ScreenScaffold. The
 * lambdas wrap CollectionUtils, ResultCallback and NotificationListScreen, and each gets the slice
 * of captured state and callbacks it needs. NotificationListScreen also gets the back stack entry
 * and the footer height computed here. invoke does this work only when composer.O returns true for
 * the incoming flags, and otherwise calls composer.R.
 */
package app.notification.ui;

import androidx.compose.runtime.internal.ComposableLambda;

import com.samsung.android.game.gamehome.R;

import app.data.query.BackStackEntry;
import app.data.query.ColorHelper;
import app.notification.list.NotificationListUiState;
import app.scaffold.ExpandableScreenHolder;
import app.scaffold.ScaffoldKt;
import app.theme3.SeslColorScheme;
import app.theme3.SeslColorSchemes;
import app.ui.GoToTopDefaults;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import compose.runtime.ComposableLambdas;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import styles.AlphaModifiers;

public final class NotificationListContent2 implements Function2<Object, Object, Object> {
    public final Function1<Object, Object> $onCheck;
    public final Function1<Object, Object> $onItemSelected;
    public final Function1<Object, Object> $onDeleteItems;
    public final Function0<Object> $onBack;
    public final Function0<Object> $onDeleteClick;
    public final Function0<Object> $onCancel;
    public final Function1<Object, Object> $onNotificationClick;
    public final Function0<Object> $onSettings;
    public final Function0<Object> $onSelectAll;
    public final NotificationListUiState $state;
    public final Function1<Object, Object> $onSelectionChanged;
    public final ExpandableScreenHolder $listStyle;

    public NotificationListContent2(NotificationListUiState state,
                             ExpandableScreenHolder screenHolder,
                             Function0<Object> onDeleteClick,
                             Function1<Object, Object> onSelectionChanged,
                             Function0<Object> onSelectAll,
                             Function0<Object> onCancel,
                             Function1<Object, Object> onItemSelected,
                             Function0<Object> onBack,
                             Function1<Object, Object> onNotificationClick,
                             Function0<Object> onSettings,
                             Function1<Object, Object> onDeleteItems,
                             Function1<Object, Object> onCheck) {
        this.$state = state;
        this.$listStyle = screenHolder;
        this.$onDeleteClick = onDeleteClick;
        this.$onSelectionChanged = onSelectionChanged;
        this.$onSelectAll = onSelectAll;
        this.$onCancel = onCancel;
        this.$onItemSelected = onItemSelected;
        this.$onBack = onBack;
        this.$onNotificationClick = onNotificationClick;
        this.$onSettings = onSettings;
        this.$onDeleteItems = onDeleteItems;
        this.$onCheck = onCheck;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // For example, flags 2 give O the arguments 0 and false, and flags 3 give 1 and true.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            // Obtained before any branch, so NotificationListScreen receives it whether or not
            // delete mode is on.
            final BackStackEntry backStackEntry = ColorHelper.rememberBackStackEntry(0, composer, 1);
            String title;
            // There are three titles: the plain list title outside delete mode, a select prompt in
            // delete mode with nothing selected, and a plural count string otherwise.
            if (this.$state.isDeleteMode) {
                // Every composer.X call in this title logic is matched by a composer.p(false) in
                // the same branch, and the outer delete-mode branch makes its own p call after the
                // inner pair.
                composer.X(779059148);
                int selectedCount = this.$state.selectedCount;
                if (selectedCount == 0) {
                    composer.X(779095914);
                    title = StringResources_androidKt.stringResource(R.string.notificationlist_title_select_notifications, composer, 0);
                    composer.p(false);
                } else {
                    composer.X(779204910);
                    // The count both picks the plural form and fills the format argument. For
                    // example, 3 selected items pick the form for 3 and insert 3 into it.
                    title = StringResources_androidKt.pluralStringResource(R.plurals.basic_multiple_selection_n_selected, selectedCount, new Object[]{Integer.valueOf(selectedCount)}, composer, 0);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.X(779438247);
                title = StringResources_androidKt.stringResource(R.string.notificationlist_title, composer, 0);
                composer.p(false);
            }
            // True only in delete mode with at least one item selected. Delete mode with
            // selectedCount 0 gives false.
            boolean showDeleteButton = this.$state.isDeleteMode && this.$state.selectedCount > 0;
            // Space kept free below the list for the delete button
            float footerHeight;
            if (showDeleteButton) {
                composer.X(779661075);
                // The height resource plus 16 is added to the bottom padding resource. With
                // resource values of 48 and 24, footerHeight is 48 + 16 + 24 = 88.
                float buttonHeight = PrimitiveResources_androidKt.dimensionResource(R.dimen.notificationlist_delete_button_height, composer, 0) + 16;
                float paddingBottom = PrimitiveResources_androidKt.dimensionResource(R.dimen.notificationlist_delete_button_padding_bottom, composer, 0);
                footerHeight = paddingBottom + buttonHeight;
                composer.p(false);
            } else {
                composer.X(779847602);
                composer.p(false);
                // Without the button no space is reserved, so the scaffold and
                // NotificationListScreen both receive 0.
                footerHeight = 0;
            }
            boolean hasData = !this.$state.isNoData;
            long backgroundColor = ((SeslColorScheme) composer.j(SeslColorSchemes.defaultShapes)).roundedCorner;
            NotificationListContent2 notificationListContent2 = this;
            // Receives the state plus the selection, delete, select-all, cancel and item
            // callbacks. It goes to ScreenScaffold ahead of the two lambdas built inline.
            ComposableLambda invoke = ComposableLambdas.rememberComposableLambda(1481541692, new CollectionUtils(
                    notificationListContent2.$state,
                    notificationListContent2.$onSelectionChanged,
                    notificationListContent2.$onDeleteClick,
                    notificationListContent2.$onSelectAll,
                    notificationListContent2.$onCancel,
                    notificationListContent2.$onItemSelected
            ), composer);

            // The eighth argument is false only in delete mode with nothing selected. The eleventh
            // argument is 2 when the button shows and GoToTopDefaults.cornerRadius otherwise. The
            // same footerHeight reaches both the scaffold and NotificationListScreen.
            ScaffoldKt.ScreenScaffold(
                    notificationListContent2.$listStyle,
                    title,
                    notificationListContent2.$onDeleteClick,
                    AlphaModifiers.listColorScheme,
                    false,
                    hasData,
                    false,
                    !notificationListContent2.$state.isDeleteMode || showDeleteButton,
                    backgroundColor,
                    footerHeight,
                    showDeleteButton ? 2 : GoToTopDefaults.cornerRadius,
                    null,
                    false,
                    invoke,
                    ComposableLambdas.rememberComposableLambda(-1347956068, new ResultCallback(showDeleteButton, notificationListContent2.$state, notificationListContent2.$onBack), composer),
                    ComposableLambdas.rememberComposableLambda(-727048321, new NotificationListScreen(notificationListContent2.$state,
                            notificationListContent2.$onNotificationClick,
                            notificationListContent2.$onSettings,
                            backStackEntry,
                            notificationListContent2.$listStyle,
                            notificationListContent2.$onDeleteItems,
                            notificationListContent2.$onCheck,
                            footerHeight
                    ), composer),
                    composer,
                    0,
                    14352384,
                    30800);
        } else {
            // When O returns false, no resources, lambdas or scaffold are created here, and only
            // composer.R runs.
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
