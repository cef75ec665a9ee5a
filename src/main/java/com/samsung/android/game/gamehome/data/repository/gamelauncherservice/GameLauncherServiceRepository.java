package com.samsung.android.game.gamehome.data.repository.gamelauncherservice;

import com.samsung.android.game.gamehome.data.model.log.UrecaLifecycleLogData;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameLauncherServiceRepository extends GameLauncherLegacyRepository {
    // Applies the default argument forceRefresh = false
    static Flow getUserGeoLocationInfo$default(GameLauncherServiceRepository repository, boolean forceRefresh, int mask, Object marker) {
        // A non-null marker means a super call. Kotlin rejects default arguments there, so this
        // always throws instead of delegating.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserGeoLocationInfo");
        }
        // Bit 0 of mask marks forceRefresh as omitted. For example, mask 1 calls
        // getUserGeoLocationInfo(false) whatever forceRefresh holds.
        return repository.getUserGeoLocationInfo((mask & 1) != 0 ? false : forceRefresh);
    }

    // Applies the default arguments isEnabled = false and irrelevant = null
    static boolean setUserMarketingAgreement$default(GameLauncherServiceRepository repository, boolean optedIn, Boolean isEnabled, String irrelevant, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setUserMarketingAgreement");
        }
        // Bits follow parameter position: 2 is isEnabled and 4 is irrelevant, while optedIn has no
        // default. Mask 6 passes (optedIn, FALSE, null).
        return repository.setUserMarketingAgreement(optedIn, (mask & 2) != 0 ? Boolean.FALSE : isEnabled, (mask & 4) != 0 ? null : irrelevant);
    }

    // Applies the default arguments sortOrder = null and packageNames = empty list
    static Flow getRecentGames$default(GameLauncherServiceRepository repository, int page, int pageSize, String sortOrder, List packageNames, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecentGames");
        }
        // Mask values 1 and 2 (page, pageSize) are ignored since those have no default. Mask 12
        // calls getRecentGames(page, pageSize, null, emptyList()).
        return repository.getRecentGames(page, pageSize, (mask & 4) != 0 ? null : sortOrder, (mask & 8) != 0 ? CollectionsKt.emptyList() : packageNames);
    }

    // Applies the default argument locale = null
    static Flow getTncAndPpUrl$default(GameLauncherServiceRepository repository, String locale, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTncAndPpUrl");
        }
        // Mask 1 passes null as locale, replacing whatever the caller supplied.
        return repository.getTncAndPpUrl((mask & 1) != 0 ? null : locale);
    }

    Object sendLog(UrecaLifecycleLogData data, Continuation continuation);

    Object fetchGames(String str, String str2, Continuation continuation);
    Flow observeMainGames();

    Flow getTncAndPpUrl(String locale);

    Flow observeTncs();
    Object loadTncs(Continuation continuation);

    Flow observeNotices();

    Flow observeGroupGames(String groupId, String countryCode);

    Flow observeCategoryList();
    Flow observeGamesByCategory(String categoryId);

    Flow observeTagGames(String videoTitle);

    Flow observeGameRanking();
    Flow observeFeaturedGames();

    Flow observeGroupInfo(String groupId);

    Flow observeReleasedPps();

    void saveNotices(List notices);

    Flow submitGameReport(String status, String reason);
    Flow submitRating(String gamePkg, String ppsDescId, int value);
    Flow submitComment(String gamePkg, String pkg, String content);
    Flow submitFeedback(String s, String s2, String s3, String s4);

    Flow deleteComment(String commentId);

    Flow fetchGameDetailPage(String path, int pageSize, int pageNumber, int perPage);
    Flow observeGameListByType(String groupType, boolean useGroupInfo);
    Flow observeAppVersion();
    Flow observeMainBanner();
    Flow getRecentGames(int page, int pageSize, String sortOrder, List packageNames);
    Flow observeGameStatus(List games);
    /**
     * Twelve positional values come before the Continuation, mostly Strings. Their order is the
     * only thing telling them apart at the call site.
     */
    Object submitSessionLog(String sessionId, String submittedDate, String type, String appId, long startTime, long endTime, String status, String bandwidth, String battery, String memory, String date, String thermalStatus, Continuation continuation);

    Flow observeUserProfile();
    Flow fetchUserProfile(boolean forceRefresh);
    Flow setNotificationEnabled(boolean enabled);

    Flow getUserGeoLocationInfo(boolean forceRefresh);
    Flow setMarketingConsent(boolean agreed);
    Flow setLocationConsent(boolean agreed);
    Object fetchCountryDetail(String countryCode, Continuation continuation);
    Flow fetchGameGroups(List groupIds, int count, boolean forceRefresh);
    Flow observeCuratedBanners();
    /**
     * Takes the same eight parameters in the same order as updateUserProfile, including three
     * separate gender flags. Keep both call sites matched.
     */
    boolean validateUserProfile(String age, boolean genderMale, String email, String token, boolean genderFemale, String country, String lastLoginMethod, boolean unknownGender);
    Flow updateUserProfile(String age, boolean genderMale, String email, String token, boolean genderFemale, String country, String lastLoginMethod, boolean unknownGender);
    /**
     * Returns a plain boolean with no Flow or Continuation, so the result is available
     * synchronously.
     */
    boolean setUserMarketingAgreement(boolean optedIn, Boolean isEnabled, String irrelevant);
    Flow observeLocalSettings();

    Object fetchBanners(String locale, Continuation continuation);
    Object saveGameGroups(List gameGroups, Continuation continuation);
    Object refreshGames(List packageNames, boolean forceRefresh, Continuation continuation);
    Flow observeGameStatusSince(long time, List packageNames);
}
