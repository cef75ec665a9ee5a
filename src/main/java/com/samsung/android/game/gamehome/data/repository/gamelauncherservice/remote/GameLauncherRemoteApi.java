package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote;

import com.samsung.android.game.cloudgame.network.model.UrecaLogRequest;
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenRequestBody;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Every method taking a Continuation is a Kotlin suspend function. The Object it returns is either
 * the result or the coroutine suspension marker, so call these only from coroutine code.
 */
public interface GameLauncherRemoteApi
{
  Object registerUser(String installId, String country, String newYn, String fcmToken, Continuation continuation);

  Object fetchAppVersion(Continuation continuation);

  Object checkUpdate(String packageName, Continuation continuation);

  Object fetchFeaturedGames(Continuation continuation);

  Object fetchDeviceInfo(Continuation continuation);

  /**
   * targetOs and the other raw List parameters are untyped, so element types are not checked at
   * compile time.
   */
  Object fetchGameList(int promotionId, int categoryKey, String action, List targetOs, Continuation continuation);

  Object fetchGameTags(String packageName, Continuation continuation);

  Object fetchGameDetail(String packageName, Continuation continuation);

  Object fetchGamesByIds(List list, int count, Continuation continuation);

  Object fetchGamesByCategory(String categoryKey, String display, Continuation continuation);

  Object fetchCategories(Continuation continuation);

  Object fetchGameRanking(String key, int offset, int limit, int period, Continuation continuation);

  Object searchGames(String installId, Continuation continuation);

  Object fetchUserProfile(Continuation continuation);

  Object fetchUserAccount(Continuation continuation);

  Object loginWithToken(String installId, String account, Continuation continuation);

  Object logout(Continuation continuation);

  Object withdrawAccount(Continuation continuation);

  Object addLibraryGames(List list, Continuation continuation);

  Object removeLibraryGames(List list, Continuation continuation);

  Object syncLibraryGames(List list, boolean overwrite, Continuation continuation);

  Object updateGameFavorite(String packageName, boolean favorite, Continuation continuation);

  Object updatePlayTime(long playSeconds, List list, Continuation continuation);

  Object fetchRecentPlays(Continuation continuation);

  Object fetchGameReviews(String packageName, Continuation continuation);

  Object submitReview(int rate, String packageName, String description, Continuation continuation);

  Object fetchMyReviews(Continuation continuation);

  Object fetchPrivacyPolicy(Continuation continuation);

  Object fetchTermsOfService(Continuation continuation);

  Object updateToken(UpdateTokenRequestBody body, Continuation continuation);

  Object setPushNotification(boolean enabled, Continuation continuation);

  Object setAutoUpdate(boolean enabled, Continuation continuation);

  Object fetchNoticeList(Continuation continuation);

  Object fetchMarketingTerms(Continuation continuation);

  /**
   * Unlike its neighbours, this takes no Continuation and returns a plain boolean, so it blocks
   * the calling thread until it finishes.
   */
  boolean updateMarketingAgreement(MarketingAgreementRequestBody body);

  Object sendAcceptance(AcceptanceRequestBody body, Continuation continuation);

  /**
   * Like updateMarketingAgreement, this has no Continuation and blocks the caller. sendAcceptance
   * above takes the same body as a suspend call.
   */
  boolean saveAcceptance(AcceptanceRequestBody body);

  Object fetchPackageInfo(String packageName, Continuation continuation);

  /**
   * Twelve positional arguments, most of them Strings, in a fixed order. Swapping two of them
   * still compiles, so check every caller against this order when changing it.
   */
  Object registerGameSession(String packageName, String appVersion, String channgeUserId, String action, long startTime, long endTime, String gameSessionId, String flag, String privateGame, String shortCutId, String sessionStartDate, String sessionEndDate, Continuation continuation);

  Object sendUrecaLog(UrecaLogRequest body, Continuation continuation);

  Object requestLogin(String account, String token, Continuation continuation);

  Object fetchPromotions(Continuation continuation);

  Object fetchUserSettings(Continuation continuation);

  Object updateUserSettings(UserSettingsRequestBody body, Continuation continuation);

  Object fetchCloudGameInfo(String packageName, Continuation continuation);
}
