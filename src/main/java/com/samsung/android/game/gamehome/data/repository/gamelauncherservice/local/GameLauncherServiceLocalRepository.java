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

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Extends the legacy local store, so one implementation serves both the legacy and the current
 * cache contracts.
 */
public interface GameLauncherServiceLocalRepository extends GameLauncherLegacyLocalRepository {
    Flow observeMainGames();
    /**
     * Returns the Notice directly rather than through a Flow or Continuation, so the lookup is
     * synchronous for the caller.
     */
    Notice getNotice(String noticeId);
    Flow observeTncs();
    Flow observeNotices();
    Object loadTncs(Continuation continuation);
    Flow observeGameGroup(String groupId);
    Flow observeGroupGamesByType(String groupId, String user);
    /**
     * Not a suspend function, unlike saveGameGroups on GameLauncherServiceRepository, which takes
     * a Continuation. The two signatures differ despite sharing a name.
     */
    void saveGameGroups(List gameGroups);
    Flow observeGameDetailById(String gamePkgIds);
    void saveNotices(List notices);
    void saveReleasedTncs(ReleasedTncsResponse tncsResponse);
    void saveAgeVerification(UserAgeInvalidationResponse ageVerificationResponse);
    void saveBanners(PromotionBannerV2Response bannersResponse);
    Flow observeCuratedBanners();
    /**
     * Paired with updateCuratedResult below, which takes the same CuratedResult type and also
     * suspends.
     */
    Object saveCuratedResult(CuratedResult curatedResult, Continuation continuation);
    void saveReleasedPps(ReleasedPpsResponse data);
    Flow observeGameGroupInfo(String groupId);
    Object updateCuratedResult(CuratedResult curatedResult, Continuation continuation);

    Flow observeUserProfile();
    Flow observeReleasedPps();

    Object saveGameDetail(GameDetail gameDetail, Continuation continuation);
    void saveGroupInfo(GroupInfo groupInfo);
    Object saveUserProfile(UserProfileResponse userProfileResponse, Continuation continuation);
}
