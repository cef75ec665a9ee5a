/*
 * Local store contract for cached game launcher data. It saves server replies such as notices,
 * released TNCs and PPs, age verification, banners, curated main results, game details, group info
 * and the user profile, and it exposes Flows that stream them back whole or by id. Some saves are
 * suspend functions and others are plain void calls.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local;

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.GameLauncherLegacyLocalRepository;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Because it extends the legacy local contract, an implementation must also serve the legacy cache
 * members such as clearCache, loadCachedGame and saveCuratedGames.
 */
public interface GameLauncherServiceLocalRepository extends GameLauncherLegacyLocalRepository {
    Flow<CuratedResult> observeMainGames();
    /**
     * Synchronous lookup of one notice by id, whereas observeNotices streams the whole list as a
     * Flow.
     */
    Notice getNotice(String noticeId);
    Flow<ReleasedTncsResponse> observeTncs();
    Flow<List<Notice>> observeNotices();
    Object loadTncs(Continuation<? super Unit> continuation);
    Flow<CuratedResult> observeGameGroup(String groupId);
    Flow<GroupInfo> observeGroupGamesByType(String groupId, String user);
    void saveGameGroups(List<Notice> gameGroups);
    Flow<GameDetail> observeGameDetailById(String gamePkgIds);
    /**
     * saveNotices and the other void save members below take no Continuation, so they are not
     * suspend functions and cannot be awaited as coroutine steps.
     */
    void saveNotices(List<Notice> notices);
    void saveReleasedTncs(ReleasedTncsResponse tncsResponse);
    void saveAgeVerification(UserAgeInvalidationResponse ageVerificationResponse);
    void saveBanners(PromotionBannerV2Response bannersResponse);
    Flow<PromotionBannerV2Response> observeCuratedBanners();
    Object saveCuratedResult(CuratedResult curatedResult, Continuation<? super Unit> continuation);
    void saveReleasedPps(ReleasedPpsResponse data);
    Flow<UserAgeInvalidationResponse> observeGameGroupInfo(String groupId);
    Object updateCuratedResult(CuratedResult curatedResult, Continuation<? super Unit> continuation);

    Flow<UserProfileResponse> observeUserProfile();
    Flow<ReleasedPpsResponse> observeReleasedPps();

    Object saveGameDetail(GameDetail gameDetail, Continuation<? super Unit> continuation);
    void saveGroupInfo(GroupInfo groupInfo);
    /**
     * A suspend save, unlike saveGroupInfo just above; the caller awaits it through the
     * Continuation.
     */
    Object saveUserProfile(UserProfileResponse userProfileResponse, Continuation<? super Unit> continuation);
    /** Empties every table of the cache database: the server replies kept for the signed-in user (sign-out). */
    Object clearGlobalData(Continuation<? super Unit> continuation);
}
