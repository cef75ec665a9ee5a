/*
 * Produces the notice view model's UI state flow when invoked. It builds a
 * kotlinx.coroutines.flow.i object from the notices and refreshState flows plus a reference to the
 * view model's toUiState method. It then passes that object to d_2.u with the view model's scope,
 * a0_2.a(2), and a starting NoticeUiState that holds an empty list, true and three false values.
 */
package com.samsung.android.game.gamehome.app.notice;

import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel;
import jz.a0_2;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.i;

import ui.state.NoticeUiState;

import androidx.lifecycle.ViewModelKt;

public final class NoticeUiStateProvider implements vy.a_2 {

    public final NoticeViewModel viewModel;

    public NoticeUiStateProvider(NoticeViewModel holder) {
        this.viewModel = holder;
    }

    @Override
    public final Object invoke() {
        NoticeViewModel _this = viewModel;
        return kotlinx.coroutines.flow.d_2.u(new i(_this.notices, _this.refreshState, new NoticeViewModel$uiState$2$1(3, _this, NoticeViewModel.class, "toUiState", "toUiState(Ljava/util/List;Lcom/samsung/android/game/gamehome/app/notice/NoticeViewModel$RefreshState;)Lcom/samsung/android/game/gamehome/app/notice/NoticeUiState;", 4)), ViewModelKt.getViewModelScope(_this), a0_2.a(2), new NoticeUiState(EmptyList.a, true, false, false, false));
    }
}
