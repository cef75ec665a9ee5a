/*
 * Deferred Function0 that stores up to five arguments in generic fields. The constructor used
 * fixes the kind. When invoked, the fields are cast back to their types and either
 * NotificationViewModel's child layout runs or an InstantGamesPagingSource is built.
 */
package ui.floating;

import android.graphics.Rect;

import com.samsung.android.game.gamehome.app_domain.usecase.more.InstantGamesPagingSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.morecontent.MoreContentUseCase;

import java.util.List;

public final class LazyInvocation implements Function0 {
    public final int kind;
    public final Object first, second, third, fourth, fifth;

    /**
     * Kind 0 keeps the view model, binding, list and two rectangles for a later layoutChildren
     * call, in that order.
     */
    public LazyInvocation(NotificationViewModel notificationViewModel, BottomBarBinding bottomBarBinding, List list, boolean z, Rect rect, Rect rect2) {
        this.kind = 0;
        this.first = notificationViewModel;
        this.second = bottomBarBinding;
        this.third = list;
        this.fourth = rect;
        this.fifth = rect2;
    }

    /**
     * Kind 1 keeps the use case, string and three state flows. They later become the paging
     * source's constructor arguments in the same order.
     */
    public LazyInvocation(MoreContentUseCase moreContentUseCase, String str, MutableStateFlow mutableStateFlow, MutableStateFlow mutableStateFlow2, MutableStateFlow mutableStateFlow3) {
        this.kind = 1;
        this.first = moreContentUseCase;
        this.second = str;
        this.third = mutableStateFlow;
        this.fourth = mutableStateFlow2;
        this.fifth = mutableStateFlow3;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns Unit after laying out. Any other kind builds a new paging source on every
        // invocation rather than reusing one.
        switch (this.kind) {
            case 0:
                NotificationViewModel.layoutChildren((NotificationViewModel) this.first, (BottomBarBinding) this.second, (List) this.third, (Rect) this.fourth, (Rect) this.fifth);
                return Unit.INSTANCE;
            default:
                MoreContentUseCase moreContentUseCase = (MoreContentUseCase) this.first;
                String str = (String) this.second;
                MutableStateFlow mutableStateFlow = (MutableStateFlow) this.third;
                MutableStateFlow mutableStateFlow2 = (MutableStateFlow) this.fourth;
                MutableStateFlow mutableStateFlow3 = (MutableStateFlow) this.fifth;
                return new InstantGamesPagingSource(moreContentUseCase, str, mutableStateFlow, mutableStateFlow2, mutableStateFlow3);
        }
    }
}
