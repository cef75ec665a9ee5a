/*
 * Bundles a NotificationListUiState, an ExpandableScreenHolder, ten callbacks and a Modifier, so
 * that NotificationListContentKt.ScreenContent can be composed later through the two-argument
 * Function2 interface. The constructor only stores references. All the work happens in invoke,
 * which casts its first argument to Composer and hands every stored value to ScreenContent.
 */
package app.notification.ui;

import app.notification.list.NotificationListUiState;
import app.scaffold.ExpandableScreenHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
public final class NotificationListBody implements Function2<Object, Object, Object> {
    /**
     * Typed Function1, so it is invoked with one argument, while $onNotificationClick, typed
     * Function0, takes none.
     */
    public final Function1<Object, Object> $onBack;
    public final Function0<Object> $checkNotification;
    public final Function1<Object, Object> $deleteSelectedItems;
    public final Function0<Object> $onDeleteClick;
    public final Function0<Object> $onSelectAll;
    public final Function0<Object> $onCancel;
    public final Function1<Object, Object> $onSelectionChanged;
    public final Function1<Object, Object> $onItemSelected;
    /**
     * A Modifier despite its name. It is the last value ScreenContent receives, just before the
     * composer.
     */
    public final Modifier $navigationState;
    public final Function0<Object> $onNotificationClick;
    public final Function1<Object, Object> $onSettings;
    /**
     * Holds the ExpandableScreenHolder given as screenHolder. ScreenContent receives it second,
     * right after $state.
     */
    public final ExpandableScreenHolder $listStyle;
    public final NotificationListUiState $state;

    public NotificationListBody(NotificationListUiState state,
                                ExpandableScreenHolder screenHolder,
                                Function0<Object> onDeleteClick,
                                Function0<Object> onSelectAll,
                                Function0<Object> onCancel,
                                Function1<Object, Object> onSelectionChanged,
                                Function1<Object, Object> onItemSelected,
                                Function1<Object, Object> onBack,
                                Function0<Object> onNotificationClick,
                                Function1<Object, Object> onSettings,
                                Function1<Object, Object> deleteSelectedItems,
                                Function0<Object> checkNotification,
                                Modifier $navigationState,
                                int changed) {
        // Every field is final and assigned once here, so invoke always passes the same state and
        // callbacks. New values need a new instance.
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
        // Arguments go in constructor order. Several share the type Function0<Object> or Function1<Object, Object>,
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
        // Any value ScreenContent returns is dropped, and the function always yields
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
