/*
 * Builds one shared flow from the content that moreContentUseCase returns for the given title,
 * then derives three fields from it. Each field applies its own transform object to that same
 * flow. Every step runs in the scope that ViewModelScopes.getViewModelScope returns for this
 * ViewModel.
 */
package app.player;

import android.app.Application;

import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListViewModel$special$$inlined$flatMapLatest$1;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListViewModel$special$$inlined$flatMapLatest$2;
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListViewModel$special$$inlined$flatMapLatest$3;
import com.samsung.android.game.gamehome.utility.extension.FlowExtensionsKt;

import app.morecontent.MoreContentUseCase;

import app.coroutines.AdType;
import app.coroutines.SharingStrategy;

import androidx.lifecycle.AndroidViewModel;
import app.lifecycle.ViewModelScopes;

public final class YoutubeListViewModel extends AndroidViewModel {
    public final androidx.lifecycle.a_2 pagingData;
    public final androidx.lifecycle.a_2 firstVideoData;
    public final androidx.lifecycle.a_2 playlistData;

    public YoutubeListViewModel(Application application, String title, MoreContentUseCase moreContentUseCase) {
        super(application);
        // getContent is called once here. Its successFlow is combined with the ViewModel scope and
        // SharingStrategy.INSTANCE into contentFlow, which all three fields read instead of each
        // requesting the content again.
        final AdType contentFlow = kotlinx.coroutines.flow.d_2.t(
                FlowExtensionsKt.successFlow(moreContentUseCase.getContent(title)),
                ViewModelScopes.getViewModelScope(this),
                SharingStrategy.INSTANCE
        );
        // pagingData passes contentFlow through the first transform, then wraps the result with
        // the ViewModel scope before the final conversion. The other two fields skip that scope
        // step.
        this.pagingData = androidx.lifecycle.b_2.b(
                androidx.paging.g_2.a(kotlinx.coroutines.flow.d_2.w(contentFlow,
                        new YoutubeListViewModel$special$$inlined$flatMapLatest$1(3, null)), ViewModelScopes.getViewModelScope(this)),
                ViewModelScopes.getViewModelScope(this).coroutineContext,
                2
        );
        // firstVideoData and playlistData are built the same way and differ only in the transform
        // object they apply to contentFlow.
        this.firstVideoData = androidx.lifecycle.b_2.b(
                kotlinx.coroutines.flow.d_2.w(contentFlow, new YoutubeListViewModel$special$$inlined$flatMapLatest$2(3, null)),
                ViewModelScopes.getViewModelScope(this).coroutineContext,
                2
        );
        this.playlistData = androidx.lifecycle.b_2.b(
                kotlinx.coroutines.flow.d_2.w(contentFlow, new YoutubeListViewModel$special$$inlined$flatMapLatest$3(3, null)),
                ViewModelScopes.getViewModelScope(this).coroutineContext,
                2
        );
    }
}
