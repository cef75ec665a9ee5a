/*
 * Acts as one of three callbacks chosen by kind: 0 sets the destination state to LIST, 1 sets it
 * to SETTINGS, and any other value builds the notification list UI state flow from a
 * NotificationViewModel. The owner's type must match the kind, or the cast throws
 * ClassCastException.
 */
package com.samsung.android.game.gamehome.app.notification;

import app.notification.list.NotificationListUiState;

import kotlin.Unit;

import jz.a0_2;
import jz.p_2;
import jz.s_2;
import jz.u_2;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;

import w0.s0_2;

import androidx.lifecycle.ViewModelKt;

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl;

public final class NotificationStateProvider implements vy.a_2 {
    public final int kind;
    public final Object owner;

    public NotificationStateProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object owner = this.owner;

        switch (kind) {
            case 0:
                ((s0_2) owner).setValue(NotificationDestination.LIST);
                return unit;

            case 1:
                ((s0_2) owner).setValue(NotificationDestination.SETTINGS);
                return unit;

            default:
                NotificationViewModel viewModel = (NotificationViewModel) owner;

                // Four sources are merged first: the notifications, the current selection-mode
                // flow, the tab index preference read with 0 and its key, and the selection count.
                u_2 data = viewModel.notificationsFlow;
                s_2 selectionMode = (s_2) viewModel.selectionModeFlow.getValue();
                jz.e_2 selectedIndex = ((GameLauncherSettingRepositoryImpl) viewModel.settingsRepository)
                        .preferenceSource.getIntFlow(0, "pref_key_notification_page_tab_index");
                s_2 selectionCount = viewModel.getSelectionCount();
                
                NotificationViewModel$uiState$2$1 dataFlow = new NotificationViewModel$uiState$2$1(5, null);
                p_2 combinedFlow = new p_2(new jz.e_2[]{data, selectionMode, selectedIndex, selectionCount}, dataFlow);
                
                // The merged flow is then joined with editingFlow and, after that, with
                // selectAllFlow, each step through its own NotificationViewModel transform.
                MutableStateFlow isEditing = viewModel.editingFlow;
                NotificationViewModel$uiState$2$2 editingFlow = new NotificationViewModel$uiState$2$2(3, null);
                kotlinx.coroutines.flow.i state = new kotlinx.coroutines.flow.i(combinedFlow, isEditing, editingFlow);
                
                isEditing = viewModel.selectAllFlow;
                NotificationViewModel$uiState$2$3 selectAllFlow = new NotificationViewModel$uiState$2$3(3, null);
                state = new kotlinx.coroutines.flow.i(state, isEditing, selectAllFlow);
                
                // Converted through d_2.u in the view model's scope with a0_2.a(2). The initial
                // value is an empty list with false flags and zero counts, and each call here
                // builds a new chain.
                return kotlinx.coroutines.flow.d_2.u(state, ViewModelKt.getViewModelScope(viewModel), a0_2.a(2),
                        new NotificationListUiState(EmptyList.a, false, 0, 0, false, false, false));

        }
    }
}
