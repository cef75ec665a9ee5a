/*
 * Serves as the local cache for the game launcher service by implementing
 * GameLauncherServiceLocalRepository over CacheDatabase DAOs. Every
 * GameLauncherLegacyLocalRepository member not overridden here is forwarded to the injected legacy
 * source. Most methods make a single DAO call, and observe methods return the DAO's Flow directly,
 * so callers see whatever the DAO emits. The methods with more logic are saveNotices, which
 * replaces the stored notice set, and saveGroupInfo. saveGroupInfo merges paged group game lists
 * and uses CacheTimeManager to prune expired groups when a new group arrives.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local

import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity
import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.GameLauncherLegacyLocalRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * legacyServiceLocalDataSource is not kept as a property; it is used only as the target of the
 * `by` delegation.
 */
class GameLauncherServiceCacheDataSourceImpl(
    private val db: CacheDatabase,
    private val cacheTimeManager: CacheTimeManager,
    legacyServiceLocalDataSource: GameLauncherLegacyLocalRepository,
) : GameLauncherServiceLocalRepository, GameLauncherLegacyLocalRepository by legacyServiceLocalDataSource {

    /**
     * These DAOs are looked up once when the instance is created and reused by the methods below.
     * getBookmarkDao and getAchievementDao are instead fetched from db on each call.
     */
    private val dynamicCardDao = db.getDetailCacheDao()
    private val releasedTncsDao = db.getMainCacheDao()
    private val noticeDao = db.getFrvrDao()
    private val groupInfoDao = db.getShareContentDao()
    private val releasedPpsDao = db.getVideoDao()
    private val cacheMetaDao = db.getYoutubeVideoDao()
    private val categoryDao = db.getRankDao()
    private val packageDetailDao = db.getStatsDao()
    private val userProfileDao = db.getSlotDao()
    private val userAgeInvalidationDao = db.getServiceAgreementDao()
    private val gameDetailDao = db.getNotiDao()
    private val curatedResultDao = db.getGameItemDao()
    private val promotionBannerDao = db.getBannerDao()

    /**
     * Empties the table behind getAchievementDao, the same DAO that saveCacheRecord writes to.
     */
    override suspend fun clearCache() = db.getAchievementDao().deleteAll()

    override suspend fun loadCachedGame(packageName: String): CategoryGamesEntity? {
        return db.getBookmarkDao().deleteByKey(packageName)
    }

    override suspend fun loadCachedGames() = db.getBookmarkDao().getAllEntries()

    override suspend fun saveCacheRecord(data: CategoriesEntity) {
        db.getAchievementDao().insertEntry(data)
    }

    override suspend fun saveGameCache(data: CategoryGamesEntity) {
        val bookmarkDao = db.getBookmarkDao()
        // loadCachedGame and loadCachedGames read from this same DAO; the entries are read right
        // after the insert, on the same instance.
        bookmarkDao.insertEntry(data)
        bookmarkDao.getAllEntries()
    }

    override suspend fun saveUserProfile(data: UserProfileResponse) {
        userProfileDao.insertProfile(data)
    }

    /**
     * The table wipe runs on the IO dispatcher, so it does not block the caller's dispatcher. It
     * clears every table in the database, not only one cache.
     */
    override suspend fun clearGlobalData() = withContext(Dispatchers.IO) { db.clearAllTables() }

    override fun observeUserProfile(): Flow<UserProfileResponse> {
        return userProfileDao.get()
    }

    override suspend fun loadTncs() {
        userProfileDao.deleteProfile()
    }

    override fun saveNotices(noticeList: List<Notice>) {
        // Clearing first makes the stored notices exactly noticeList; an empty list leaves no
        // notices at all.
        noticeDao.clear()
        noticeDao.insertAll(noticeList)
    }

    /**
     * A one-off synchronous lookup, unlike observeNotices; it returns null when no notice has that
     * id.
     */
    override fun getNotice(id: String): Notice? {
        return noticeDao.get(id)
    }

    override fun observeNotices(): Flow<List<Notice>> {
        return noticeDao.getAll()
    }

    override fun observeMainGames(): Flow<CuratedResult> {
        return curatedResultDao.get()
    }

    override fun observeCuratedBanners(): Flow<PromotionBannerV2Response> {
        return promotionBannerDao.getAll()
    }

    override suspend fun saveCuratedResult(curatedResult: CuratedResult) {
        curatedResultDao.insertCuratedResult(curatedResult)
    }

    override fun saveGameGroups(noticeList: List<Notice>) {
        noticeDao.insertAll(noticeList)
    }

    override fun observeGameGroup(rcuId: String): Flow<CuratedResult?> {
        return curatedResultDao.observeByKey(rcuId)
    }

    override fun saveAgeVerification(userAgeInvalidationResponse: UserAgeInvalidationResponse) {
        userAgeInvalidationDao.insertInvalidation(userAgeInvalidationResponse)
    }

    override fun observeGameGroupInfo(birthday: String): Flow<UserAgeInvalidationResponse?> {
        return userAgeInvalidationDao.get(birthday)
    }

    override suspend fun updateCuratedResult(curatedResult: CuratedResult) {
        // Performs the same DAO insert as saveCuratedResult.
        curatedResultDao.insertCuratedResult(curatedResult)
    }

    override fun saveReleasedPps(releasedPpsResponse: ReleasedPpsResponse) {
        dynamicCardDao.insertPps(releasedPpsResponse)
    }

    override fun observeReleasedPps(): Flow<ReleasedPpsResponse> {
        return dynamicCardDao.getAll()
    }

    override fun saveBanners(promotionBannerV2Response: PromotionBannerV2Response) {
        promotionBannerDao.insertBanner(promotionBannerV2Response)
    }

    override fun observeTncs(): Flow<ReleasedTncsResponse> {
        return releasedTncsDao.getAll()
    }

    override fun saveReleasedTncs(releasedTncsResponse: ReleasedTncsResponse) {
        releasedTncsDao.insertTncs(releasedTncsResponse)
    }

    override fun observeGameDetailById(packageName: String): Flow<GameDetail> {
        return gameDetailDao.get(packageName)
    }

    override suspend fun saveGameDetail(gameDetail: GameDetail) {
        gameDetailDao.insertGameDetail(gameDetail)
    }

    override fun observeGroupGamesByType(groupType: String, groupId: String): Flow<GroupInfo?> {
        return groupInfoDao.observeGroupInfo(groupType, groupId)
    }

    /**
     * Reads the cached group for groupType and groupId synchronously. It then either stores the
     * received group as new, or merges the received page into the cached group and writes that
     * back.
     */
    override fun saveGroupInfo(groupGame: GroupInfo) {
        val cachedGroup = groupInfoDao.getGroupInfo(groupGame.groupType, groupGame.groupId)
        if(cachedGroup == null) {
            AppLogger2.info("Cached data is null. Insert data from server")
            // Drop every cached group whose cache time has expired before storing the new one
            groupInfoDao.getAll().filter {
                // Pruning runs only in this branch, so expired groups are removed only when a
                // group that is not yet cached is saved.
                cacheTimeManager.isStale("group", it)
            }.forEach {
                groupInfoDao.deleteGroupInfo(it)
            }
            groupInfoDao.insertGroupInfo(groupGame)
        } else {
            // pageIndex must be copied before deleteFrom is computed, because deleteFrom uses it;
            // the cached group's other fields stay as they were.
            cachedGroup.pageIndex = groupGame.pageIndex
            // Keep only the pages before the received one (100 games per page), then append it
            val deleteFrom = cachedGroup.pageIndex * 100
            // Example: pageIndex 2 with 250 cached games gives deleteFrom 200, so games 200 to 249
            // are dropped and the new page follows the first 200. With only 150 cached, nothing is
            // cut and the page is appended after game 150. Page 0 empties the list, so the
            // received page replaces it entirely.
            if(deleteFrom < cachedGroup.gameList.size) {
                cachedGroup.gameList = cachedGroup.gameList.subList(0, deleteFrom)
            }
            // gameList must be mutable here, since the received games are added to it in place.
            cachedGroup.gameList.addAll(groupGame.gameList)
            // Writing back the merged cachedGroup keeps the same groupType and groupId as the
            // group that was read.
            groupInfoDao.insertGroupInfo(cachedGroup)
        }
    }

    companion object {
    }
}
