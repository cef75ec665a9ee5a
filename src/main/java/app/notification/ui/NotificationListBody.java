package app.notification.ui;

import app.notification.list.NotificationListUiState;
import app.scaffold.ExpandableScreenHolder;
import functions.BiFunction;
import functions.OneArgCallback;
import functions.Supplier2;
import modifier.ComposeModifier;
import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
/**
 * Wrapper that calls ScreenContent again with the arguments it captured. Its constructor order and
 * the call order must stay aligned.
 */
public final class NotificationListBody implements BiFunction {
    public final OneArgCallback $onBack;
    public final Supplier2 $checkNotification;
    public final OneArgCallback $deleteSelectedItems;
    public final Supplier2 $onDeleteClick;
    public final Supplier2 $onSelectAll;
    public final Supplier2 $onCancel;
    public final OneArgCallback $onSelectionChanged;
    public final OneArgCallback $onItemSelected;
    public final ComposeModifier $navigationState;
    public final Supplier2 $onNotificationClick;
    public final OneArgCallback $onSettings;
    public final ExpandableScreenHolder $listStyle;
    public final NotificationListUiState $state;

    public NotificationListBody(NotificationListUiState state,
                                ExpandableScreenHolder screenHolder,
                                Supplier2 onDeleteClick,
                                Supplier2 onSelectAll,
                                Supplier2 onCancel,
                                OneArgCallback onSelectionChanged,
                                OneArgCallback onItemSelected,
                                OneArgCallback onBack,
                                Supplier2 onNotificationClick,
                                OneArgCallback onSettings,
                                OneArgCallback deleteSelectedItems,
                                Supplier2 checkNotification,
                                ComposeModifier $navigationState,
                                int changed) {
        this.$state = state;
        this.$listStyle = screenHolder;
        this.$onDeleteClick = onDeleteClick;
        this.$onSelectAll = onSelectAll;
        this.$onCancel = onCancel;
        this.$onSelectionChanged = onSelectionChanged;
        this.$onItemSelected = onItemSelected;
        this.$onBack = onBack;
        this.$onNotificationClick = onNotificationClick;
        this.$onSettings = onSettings;
        this.$deleteSelectedItems = deleteSelectedItems;
        this.$checkNotification = checkNotification;
        this.$navigationState = $navigationState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Arguments go in constructor order. Several share the type Supplier2 or OneArgCallback,
        // so a swapped slot still compiles but wires the wrong action. The composer's second
        // argument is ignored, and the flags always come from ChangedFlags.update(1).
        NotificationListContentKt.ScreenContent(
                NotificationListBody.this.$state,
                NotificationListBody.this.$listStyle,
                NotificationListBody.this.$onDeleteClick,
                NotificationListBody.this.$onSelectAll,
                NotificationListBody.this.$onCancel,
                NotificationListBody.this.$onSelectionChanged,
                NotificationListBody.this.$onItemSelected,
                NotificationListBody.this.$onBack,
                NotificationListBody.this.$onNotificationClick,
                NotificationListBody.this.$onSettings,
                NotificationListBody.this.$deleteSelectedItems,
                NotificationListBody.this.$checkNotification,
                NotificationListBody.this.$navigationState,
                composer,
                ChangedFlags.update(1)
        );
        return Unit.INSTANCE;
    }
}
