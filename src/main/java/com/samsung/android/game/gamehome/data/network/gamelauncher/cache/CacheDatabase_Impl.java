/*
 * Implements the cache database that CacheDatabase declares, on the Room runtime. It hands out one
 * lazily created DAO object for each of 29 DAO types and builds the open helper that creates,
 * drops and checks the 29 cache tables. Each getter fills its own volatile field under a lock on
 * this object and passes this database to the DAO implementation it builds. createOpenHelper wires
 * a RoomOpenHelper delegate whose hooks Room calls on create, open, migration and schema
 * validation. createInvalidationTracker names the same 29 tables so that observers are told when
 * any of them changes.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.AdDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.AdDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.ChildRestrictionDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.ChildRestrictionDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DetailGroupDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DetailGroupDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DetailPromotionDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DetailPromotionDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DexDiscoveryDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DexDiscoveryDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DiscoveryDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DiscoveryDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DynamicCardDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.DynamicCardDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GameEventDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GameEventDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GameInfoDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GameInfoDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GamificationDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GamificationDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GroupInfoDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GroupInfoDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GuildDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.GuildDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.MainBannerDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.MainBannerDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.MarketingTextDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.MarketingTextDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.Notice2Dao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.Notice2Dao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RankBannerDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RankBannerDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RecentGroupDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RecentGroupDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RecentKeywordDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RecentKeywordDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RecentSearchDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RecentSearchDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.ReleasedPpsDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.ReleasedPpsDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.ReleasedTncsDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.ReleasedTncsDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RemovedPromotionDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.RemovedPromotionDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.SearchResultDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.SearchResultDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.SuggestionKeywordDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.SuggestionKeywordDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.TopGuildsDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.TopGuildsDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.ViewedVideoDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.ViewedVideoDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.YoutubeMoreDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.YoutubeMoreDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.YoutubeMoreListDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.YoutubeMoreListDao_Impl;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.YoutubeRecommendDao;
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao.YoutubeRecommendDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class whose getters override the abstract ones in CacheDatabase. Every DAO
 * field starts null and is written only inside its own getter. Nothing in this class clears a
 * field, so a DAO, once created, lasts as long as this database object.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Filled only by getAdDao. It is volatile so that the unlocked first read in the getter sees
   * either null or a fully built object, never a partly constructed one.
   */
  private volatile AdDao adDao;

  /**
   * Filled only by getGameInfoDao. Like every field below, it is read without a lock first and
   * assigned only inside synchronized(this).
   */
  private volatile GameInfoDao gameInfoDao;

  /**
   * Filled only by getSuggestionDao, which declares Notice2Dao as its return type.
   */
  private volatile Notice2Dao notice2Dao;

  /**
   * Filled only by getReleasedTncsDao.
   */
  private volatile ReleasedTncsDao releasedTncsDao;

  /**
   * Filled only by getRecentSearchDao, which returns it as a SearchResultDao.
   */
  private volatile SearchResultDao searchResultDao;

  /**
   * Filled only by getRankDao, whose return type is GuildDao.
   */
  private volatile GuildDao guildDao;

  /**
   * Filled only by getNoticeDao, which returns a DiscoveryDao.
   */
  private volatile DiscoveryDao discoveryDao;

  /**
   * Filled only by getGroupDao, which returns a DexDiscoveryDao.
   */
  private volatile DexDiscoveryDao dexDiscoveryDao;

  /**
   * Filled only by getDetailGroupDao. It is a separate field from youtubeMoreListDao, so the two
   * DAO objects are never the same instance.
   */
  private volatile YoutubeMoreDao youtubeMoreDao;

  /**
   * Filled only by getViewedVideoDao, which returns a DynamicCardDao.
   */
  private volatile DynamicCardDao dynamicCardDao;

  /**
   * Filled only by getRecentGroupDao, which returns a GroupInfoDao.
   */
  private volatile GroupInfoDao groupInfoDao;

  /**
   * Filled only by getDynamicCardDao, which returns a DetailGroupDao.
   */
  private volatile DetailGroupDao detailGroupDao;

  /**
   * Filled only by getDetailPromotionDao, which returns a YoutubeRecommendDao.
   */
  private volatile YoutubeRecommendDao youtubeRecommendDao;

  /**
   * Filled only by getSearchResultDao, which returns a SuggestionKeywordDao.
   */
  private volatile SuggestionKeywordDao suggestionKeywordDao;

  /**
   * Filled only by getRecentKeywordDao, which returns a ViewedVideoDao.
   */
  private volatile ViewedVideoDao viewedVideoDao;

  /**
   * Filled only by getGuildDao, which returns a RemovedPromotionDao.
   */
  private volatile RemovedPromotionDao removedPromotionDao;

  /**
   * Filled only by getYoutubeRecommendDao, which returns a TopGuildsDao.
   */
  private volatile TopGuildsDao topGuildsDao;

  /**
   * Filled only by getYoutubeMoreDao, which returns a YoutubeMoreListDao.
   */
  private volatile YoutubeMoreListDao youtubeMoreListDao;

  /**
   * Filled only by getMarketingTextDao, which returns a ReleasedPpsDao.
   */
  private volatile ReleasedPpsDao releasedPpsDao;

  /**
   * Filled only by getUserProfileDao, which returns a GamificationDao.
   */
  private volatile GamificationDao gamificationDao;

  /**
   * Filled only by getReleasedPpsDao, which returns a RecentGroupDao.
   */
  private volatile RecentGroupDao recentGroupDao;

  /**
   * Filled only by getTopGuildsDao, which returns a MainBannerDao.
   */
  private volatile MainBannerDao mainBannerDao;

  /**
   * Filled only by getTncDao, which returns a MarketingTextDao.
   */
  private volatile MarketingTextDao marketingTextDao;

  /**
   * Filled only by getRankBannerDao, which returns a RecentSearchDao.
   */
  private volatile RecentSearchDao recentSearchDao;

  /**
   * Filled only by getUserAgeDao, which returns a ChildRestrictionDao.
   */
  private volatile ChildRestrictionDao childRestrictionDao;

  /**
   * Filled only by getRankBannerListDao, which returns a RankBannerDao.
   */
  private volatile RankBannerDao rankBannerDao;

  /**
   * Filled only by getDiscoveryDao, which returns a RecentKeywordDao.
   */
  private volatile RecentKeywordDao recentKeywordDao;

  /**
   * Filled only by getMainBannerDao, which returns a DetailPromotionDao.
   */
  private volatile DetailPromotionDao detailPromotionDao;

  /**
   * Filled only by getChildRestrictionDao, which returns a GameEventDao.
   */
  private volatile GameEventDao gameEventDao;

  /**
   * Returns the single AdDao_Impl for this database and creates it on the first call. It uses
   * double-checked locking: an unlocked read of the volatile field comes first, then a re-check
   * under the lock before building. Concurrent first calls therefore still end up sharing one
   * instance.
   */
  @Override
  public AdDao getAdDao() {
    // Every call after the first takes this path. It needs no lock because the field is volatile,
    // so a non-null value seen here is a fully constructed object.
    if (adDao != null) {
      return adDao;
    } else {
      // Every getter in this class locks the same object. First-time creation of any two DAOs is
      // therefore serialized, while later calls never reach this block.
      synchronized(this) {
        // Re-checked under the lock. If threads A and B both read null above, A enters first and
        // builds the object; B then finds the field set, skips building, and both return A's
        // instance.
        if(adDao == null) {
          // If the constructor throws, the assignment never happens and the field stays null. The
          // next call then tries again, and the synchronized block releases the lock as the
          // exception leaves it.
          adDao = new AdDao_Impl(this);
        }
        // Returned while still holding the lock, so the value is either the one this thread just
        // stored or the one another thread stored before.
        return adDao;
      }
    }
  }

  /**
   * Returns the RecentKeywordDao_Impl kept in recentKeywordDao, which is the type this method
   * declares. The first call creates it with the same locked re-check as getAdDao, and every later
   * call returns that same object.
   */
  @Override
  public RecentKeywordDao getDiscoveryDao() {
    if (recentKeywordDao != null) {
      return recentKeywordDao;
    } else {
      synchronized(this) {
        if(recentKeywordDao == null) {
          // Built with this database as its only argument, as is every DAO implementation created
          // in this class.
          recentKeywordDao = new RecentKeywordDao_Impl(this);
        }
        return recentKeywordDao;
      }
    }
  }

  /**
   * Returns the lazily created SuggestionKeywordDao_Impl stored in suggestionKeywordDao. The
   * return type has to stay as CacheDatabase declares it, because this method overrides that
   * declaration.
   */
  @Override
  public SuggestionKeywordDao getSearchResultDao() {
    if (suggestionKeywordDao != null) {
      return suggestionKeywordDao;
    } else {
      // Only threads that saw null reach here. Once one of them has assigned the field, any thread
      // arriving later skips the block entirely.
      synchronized(this) {
        if(suggestionKeywordDao == null) {
          suggestionKeywordDao = new SuggestionKeywordDao_Impl(this);
        }
        return suggestionKeywordDao;
      }
    }
  }

  /**
   * Returns the GameInfoDao_Impl held in gameInfoDao and builds it at most once per database
   * object. Two racing first calls both receive the instance made by whichever thread took the
   * lock first.
   */
  @Override
  public GameInfoDao getGameInfoDao(
      ) {
    if (gameInfoDao != null) {
      return gameInfoDao;
    } else {
      synchronized(this) {
        if(gameInfoDao == null) {
          gameInfoDao = new GameInfoDao_Impl(this);
        }
        return gameInfoDao;
      }
    }
  }

  /**
   * Returns the DiscoveryDao created lazily into discoveryDao. Nothing in this class clears the
   * field, so that one object serves for the whole life of this database instance.
   */
  @Override
  public DiscoveryDao getNoticeDao() {
    if (discoveryDao != null) {
      return discoveryDao;
    } else {
      synchronized(this) {
        if(discoveryDao == null) {
          discoveryDao = new DiscoveryDao_Impl(this);
        }
        return discoveryDao;
      }
    }
  }

  /**
   * Returns the DexDiscoveryDao_Impl stored in dexDiscoveryDao and builds it on the first call
   * under the shared lock.
   */
  @Override
  public DexDiscoveryDao getGroupDao() {
    if (dexDiscoveryDao != null) {
      return dexDiscoveryDao;
    } else {
      // Reaching here means the unlocked read saw null. Another thread may still fill the field
      // before this lock is acquired, which is why it is checked a second time.
      synchronized(this) {
        if(dexDiscoveryDao == null) {
          dexDiscoveryDao = new DexDiscoveryDao_Impl(this);
        }
        return dexDiscoveryDao;
      }
    }
  }

  /**
   * Returns a MarketingTextDao. The marketingTextDao field is filled on first use and then shared
   * by all later callers on any thread.
   */
  @Override
  public MarketingTextDao getTncDao() {
    if (marketingTextDao != null) {
      return marketingTextDao;
    } else {
      // Holding this lock while the constructor runs is reentrant in Java. A constructor that
      // called another getter on this database would therefore not block itself.
      synchronized(this) {
        if(marketingTextDao == null) {
          marketingTextDao = new MarketingTextDao_Impl(this);
        }
        return marketingTextDao;
      }
    }
  }

  /**
   * Returns the YoutubeMoreDao_Impl in youtubeMoreDao and creates it on first use. It is
   * independent of the YoutubeMoreListDao that getYoutubeMoreDao returns.
   */
  @Override
  public YoutubeMoreDao getDetailGroupDao() {
    if (youtubeMoreDao != null) {
      return youtubeMoreDao;
    } else {
      synchronized(this) {
        if(youtubeMoreDao == null) {
          youtubeMoreDao = new YoutubeMoreDao_Impl(this);
        }
        return youtubeMoreDao;
      }
    }
  }

  /**
   * Returns the RemovedPromotionDao_Impl kept in removedPromotionDao, which is built once under
   * the shared lock.
   */
  @Override
  public RemovedPromotionDao getGuildDao() {
    if (removedPromotionDao != null) {
      return removedPromotionDao;
    } else {
      synchronized(this) {
        if(removedPromotionDao == null) {
          removedPromotionDao = new RemovedPromotionDao_Impl(this);
        }
        return removedPromotionDao;
      }
    }
  }

  /**
   * Returns the MainBannerDao held in mainBannerDao. The first call builds a MainBannerDao_Impl,
   * and later calls return it without locking.
   */
  @Override
  public MainBannerDao getTopGuildsDao() {
    if (mainBannerDao != null) {
      return mainBannerDao;
    } else {
      synchronized(this) {
        if(mainBannerDao == null) {
          mainBannerDao = new MainBannerDao_Impl(this);
        }
        return mainBannerDao;
      }
    }
  }

  /**
   * Returns the YoutubeMoreListDao from youtubeMoreListDao and creates it on the first call. It is
   * separate from the YoutubeMoreDao object that getDetailGroupDao hands out.
   */
  @Override
  public YoutubeMoreListDao getYoutubeMoreDao() {
    if (youtubeMoreListDao != null) {
      return youtubeMoreListDao;
    } else {
      synchronized(this) {
        if(youtubeMoreListDao == null) {
          youtubeMoreListDao = new YoutubeMoreListDao_Impl(this);
        }
        return youtubeMoreListDao;
      }
    }
  }

  /**
   * Returns the TopGuildsDao stored in topGuildsDao, built lazily with the same double-checked
   * pattern as the other getters.
   */
  @Override
  public TopGuildsDao getYoutubeRecommendDao() {
    if (topGuildsDao != null) {
      return topGuildsDao;
    } else {
      synchronized(this) {
        if(topGuildsDao == null) {
          topGuildsDao = new TopGuildsDao_Impl(this);
        }
        return topGuildsDao;
      }
    }
  }

  /**
   * Returns the RankBannerDao held in rankBannerDao. Only this getter writes that field;
   * getRankBannerDao returns a different type, RecentSearchDao.
   */
  @Override
  public RankBannerDao getRankBannerListDao() {
    if (rankBannerDao != null) {
      return rankBannerDao;
    } else {
      synchronized(this) {
        if(rankBannerDao == null) {
          rankBannerDao = new RankBannerDao_Impl(this);
        }
        return rankBannerDao;
      }
    }
  }

  /**
   * Returns the DynamicCardDao_Impl kept in dynamicCardDao and creates it the first time any
   * thread asks.
   */
  @Override
  public DynamicCardDao getViewedVideoDao() {
    if (dynamicCardDao != null) {
      return dynamicCardDao;
    } else {
      synchronized(this) {
        if(dynamicCardDao == null) {
          dynamicCardDao = new DynamicCardDao_Impl(this);
        }
        return dynamicCardDao;
      }
    }
  }

  /**
   * Returns the DetailGroupDao stored in detailGroupDao. It is a different object from the
   * DynamicCardDao returned by getViewedVideoDao.
   */
  @Override
  public DetailGroupDao getDynamicCardDao() {
    if (detailGroupDao != null) {
      return detailGroupDao;
    } else {
      synchronized(this) {
        if(detailGroupDao == null) {
          detailGroupDao = new DetailGroupDao_Impl(this);
        }
        return detailGroupDao;
      }
    }
  }

  /**
   * Returns the RecentGroupDao held in recentGroupDao, created once. The releasedPpsDao field is
   * filled by getMarketingTextDao instead.
   */
  @Override
  public RecentGroupDao getReleasedPpsDao() {
    if (recentGroupDao != null) {
      return recentGroupDao;
    } else {
      synchronized(this) {
        if(recentGroupDao == null) {
          recentGroupDao = new RecentGroupDao_Impl(this);
        }
        return recentGroupDao;
      }
    }
  }

  /**
   * Returns the GroupInfoDao_Impl stored in groupInfoDao, created lazily under the shared lock.
   */
  @Override
  public GroupInfoDao getRecentGroupDao() {
    if (groupInfoDao != null) {
      return groupInfoDao;
    } else {
      synchronized(this) {
        if(groupInfoDao == null) {
          groupInfoDao = new GroupInfoDao_Impl(this);
        }
        return groupInfoDao;
      }
    }
  }

  /**
   * Returns the DetailPromotionDao in detailPromotionDao, built the first time any thread calls
   * this method.
   */
  @Override
  public DetailPromotionDao getMainBannerDao() {
    if (detailPromotionDao != null) {
      return detailPromotionDao;
    } else {
      synchronized(this) {
        if(detailPromotionDao == null) {
          detailPromotionDao = new DetailPromotionDao_Impl(this);
        }
        return detailPromotionDao;
      }
    }
  }

  /**
   * Returns the RecentSearchDao held in recentSearchDao, built lazily; the RankBannerDao lives in
   * a different field, returned by getRankBannerListDao.
   */
  @Override
  public RecentSearchDao getRankBannerDao() {
    if (recentSearchDao != null) {
      return recentSearchDao;
    } else {
      synchronized(this) {
        if(recentSearchDao == null) {
          recentSearchDao = new RecentSearchDao_Impl(this);
        }
        return recentSearchDao;
      }
    }
  }

  /**
   * Returns the ReleasedPpsDao stored in releasedPpsDao and creates a ReleasedPpsDao_Impl on the
   * first call.
   */
  @Override
  public ReleasedPpsDao getMarketingTextDao() {
    if (releasedPpsDao != null) {
      return releasedPpsDao;
    } else {
      synchronized(this) {
        if(releasedPpsDao == null) {
          releasedPpsDao = new ReleasedPpsDao_Impl(this);
        }
        return releasedPpsDao;
      }
    }
  }

  /**
   * Returns the GamificationDao held in gamificationDao, created lazily with the shared lock.
   */
  @Override
  public GamificationDao getUserProfileDao() {
    if (gamificationDao != null) {
      return gamificationDao;
    } else {
      synchronized(this) {
        if(gamificationDao == null) {
          gamificationDao = new GamificationDao_Impl(this);
        }
        return gamificationDao;
      }
    }
  }

  /**
   * Returns the SearchResultDao held in searchResultDao. The SuggestionKeywordDao is a different
   * object, returned by getSearchResultDao.
   */
  @Override
  public SearchResultDao getRecentSearchDao() {
    if (searchResultDao != null) {
      return searchResultDao;
    } else {
      synchronized(this) {
        if(searchResultDao == null) {
          searchResultDao = new SearchResultDao_Impl(this);
        }
        return searchResultDao;
      }
    }
  }

  /**
   * Returns the GameEventDao_Impl from gameEventDao, created on first call.
   */
  @Override
  public GameEventDao getChildRestrictionDao() {
    if (gameEventDao != null) {
      return gameEventDao;
    } else {
      synchronized(this) {
        if(gameEventDao == null) {
          gameEventDao = new GameEventDao_Impl(this);
        }
        return gameEventDao;
      }
    }
  }

  /**
   * Returns the ChildRestrictionDao in childRestrictionDao. getChildRestrictionDao returns the
   * GameEventDao instead, so callers have to pick the getter by its return type.
   */
  @Override
  public ChildRestrictionDao getUserAgeDao() {
    if (childRestrictionDao != null) {
      return childRestrictionDao;
    } else {
      synchronized(this) {
        if(childRestrictionDao == null) {
          childRestrictionDao = new ChildRestrictionDao_Impl(this);
        }
        return childRestrictionDao;
      }
    }
  }

  /**
   * Returns the ViewedVideoDao held in viewedVideoDao and builds a ViewedVideoDao_Impl once.
   */
  @Override
  public ViewedVideoDao getRecentKeywordDao() {
    if (viewedVideoDao != null) {
      return viewedVideoDao;
    } else {
      synchronized(this) {
        if(viewedVideoDao == null) {
          viewedVideoDao = new ViewedVideoDao_Impl(this);
        }
        return viewedVideoDao;
      }
    }
  }

  /**
   * Returns the YoutubeRecommendDao in youtubeRecommendDao, created on first use and shared
   * afterwards.
   */
  @Override
  public YoutubeRecommendDao getDetailPromotionDao() {
    if (youtubeRecommendDao != null) {
      return youtubeRecommendDao;
    } else {
      synchronized(this) {
        if(youtubeRecommendDao == null) {
          youtubeRecommendDao = new YoutubeRecommendDao_Impl(this);
        }
        return youtubeRecommendDao;
      }
    }
  }

  /**
   * Returns the GuildDao stored in guildDao, built lazily under the same lock as all the other
   * getters.
   */
  @Override
  public GuildDao getRankDao() {
    if (guildDao != null) {
      return guildDao;
    } else {
      synchronized(this) {
        if(guildDao == null) {
          guildDao = new GuildDao_Impl(this);
        }
        return guildDao;
      }
    }
  }

  /**
   * Returns the Notice2Dao from notice2Dao and creates a Notice2Dao_Impl on the first call.
   */
  @Override
  public Notice2Dao getSuggestionDao() {
    if (notice2Dao != null) {
      return notice2Dao;
    } else {
      synchronized(this) {
        if(notice2Dao == null) {
          notice2Dao = new Notice2Dao_Impl(this);
        }
        return notice2Dao;
      }
    }
  }

  /**
   * Returns the ReleasedTncsDao held in releasedTncsDao, created once and reused by every later
   * call.
   */
  @Override
  public ReleasedTncsDao getReleasedTncsDao() {
    if (releasedTncsDao != null) {
      return releasedTncsDao;
    } else {
      synchronized(this) {
        if(releasedTncsDao == null) {
          releasedTncsDao = new ReleasedTncsDao_Impl(this);
        }
        return releasedTncsDao;
      }
    }
  }

  /**
   * Builds the SQLite open helper that Room uses for this database. It wraps a RoomOpenHelper
   * callback carrying the schema delegate in a configuration that takes the context and file name
   * from the given DatabaseConfiguration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 19. The two strings that follow the delegate are
    // the identity hash and a legacy hash that Room also accepts on open. The first string has to
    // equal the value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs one CREATE TABLE IF NOT EXISTS per cache table and then records the schema identity.
      // Room calls it for a new file and again after dropAllTables during a destructive migration.
      // Every column here has to agree in name, type, nullability and key position with the
      // matching block in onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ReleasedPps is keyed by a single integer id, so each id value holds one row; all five
        // columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReleasedPps` (`resultCode` TEXT NOT NULL, `ppList` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ReleasedTncs has the same shape as ReleasedPps, with tncList in place of ppList, and is
        // also keyed by an integer id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReleasedTncs` (`resultCode` TEXT NOT NULL, `tncList` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Notice is keyed by a TEXT id rather than an integer, and stores state as an INTEGER;
        // none of its nine columns allows NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notice` (`id` TEXT NOT NULL, `versionDate` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `postStartDate` TEXT NOT NULL, `state` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // GameInfo holds one row per packageName. Its first seventeen columns, including the three
        // icon_image_ columns, are NOT NULL. The eleven promotion_ columns allow NULL, so a row
        // can be stored with every promotion value empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameInfo` (`packageName` TEXT NOT NULL, `strategyPackageName` TEXT NOT NULL, `gameId` TEXT NOT NULL, `gameName` TEXT NOT NULL, `companyName` TEXT NOT NULL, `linkType` TEXT NOT NULL, `link` TEXT NOT NULL, `_isFree` TEXT NOT NULL, `gameGenre` TEXT NOT NULL, `videoList` TEXT NOT NULL, `statsInfo` TEXT NOT NULL, `isEmptyObject` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `icon_image_url` TEXT NOT NULL, `icon_image_imageDate` TEXT NOT NULL, `icon_image_width` INTEGER NOT NULL, `promotion_id` TEXT, `promotion_description` TEXT, `promotion_link` TEXT, `promotion_linkType` TEXT, `promotion_isPersonPromotion` INTEGER, `promotion_person_hunId` TEXT, `promotion_person_title` TEXT, `promotion_person_description` TEXT, `promotion_person_link` TEXT, `promotion_person_linkType` TEXT, `promotion_person_startTime` INTEGER, PRIMARY KEY(`packageName`))");
        // Discovery uses the composite key (packageName, genre). Rows for one package with genres
        // "a" and "b" coexist, but a second row with the same package and genre clashes with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Discovery` (`resultCode` TEXT NOT NULL, `groupList` TEXT NOT NULL, `genre` TEXT NOT NULL, `packageName` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`, `genre`))");
        // RecentSearchKeyword keeps one row per keyword text with a lowercase timestamp column.
        // Unlike most tables here, it has no locale column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchKeyword` (`keyword` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`keyword`))");
        // SuggestionKeyword is keyed on keyword alone, not on type. The same keyword under two
        // different type values can therefore occupy only one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SuggestionKeyword` (`type` TEXT NOT NULL, `keyword` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
        // GroupInfo is keyed by (groupType, groupId) and stores totalNum and pageIndex as integers
        // next to the gameList text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupInfo` (`groupType` TEXT NOT NULL, `groupId` TEXT NOT NULL, `logKey` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `totalNum` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `gameList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`groupType`, `groupId`))");
        // DetailGroup holds one row per packageName with its groupGameList text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DetailGroup` (`resultCode` TEXT NOT NULL, `packageName` TEXT NOT NULL, `groupGameList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        // RecentGroup has exactly the columns and key of DetailGroup but is a separate table, so
        // writes to one never touch the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentGroup` (`resultCode` TEXT NOT NULL, `packageName` TEXT NOT NULL, `groupGameList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        // SearchResult keeps one row per queryString. Its three page indices (game, company, store
        // game) are separate INTEGER NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchResult` (`resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `gameGroup` TEXT NOT NULL, `queryString` TEXT NOT NULL, `gamePageIndex` INTEGER NOT NULL, `companyPageIndex` INTEGER NOT NULL, `storeGamePageIndex` INTEGER NOT NULL, PRIMARY KEY(`queryString`))");
        // ADContents is keyed by type, not by areaId. Two entries that share a type but differ in
        // areaId therefore map to one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ADContents` (`areaId` TEXT NOT NULL, `type` TEXT NOT NULL, `versionDate` TEXT NOT NULL, `impressionOption` TEXT NOT NULL, `stubList` TEXT NOT NULL, `bannerList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`type`))");
        // DexDiscovery lists its integer id key first and stores featuredList and recommendList as
        // text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DexDiscovery` (`id` INTEGER NOT NULL, `resultCode` TEXT NOT NULL, `featuredList` TEXT NOT NULL, `recommendList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // YoutubeMore is keyed by (packageName, requestKey), so each package can hold one row per
        // requestKey. nextKey is stored but is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `YoutubeMore` (`resultCode` TEXT NOT NULL, `packageName` TEXT NOT NULL, `requestKey` TEXT NOT NULL, `nextKey` TEXT NOT NULL, `requestKeyExpiredTopRanked` INTEGER NOT NULL, `totalNumber` INTEGER NOT NULL, `videoList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`, `requestKey`))");
        // YoutubeRecommend keeps one row per packageName with a videoList text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `YoutubeRecommend` (`resultCode` TEXT NOT NULL, `packageName` TEXT NOT NULL, `videoList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        // RemovedPromotion is keyed by (id, packageName) and has no locale. Like
        // RecentSearchKeyword, it spells timestamp in lower case.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemovedPromotion` (`id` TEXT NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `packageName`))");
        // ViewedVideo records each (packageName, videoId) pair at most once, with the time in
        // timeStamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ViewedVideo` (`packageName` TEXT NOT NULL, `videoId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `videoId`))");
        // Guild is keyed on pkg_name, not guild_id, so it holds one row per package.
        // expiresInAsSeconds and both approximate count columns are TEXT in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Guild` (`guild_id` TEXT NOT NULL, `pkg_name` TEXT NOT NULL, `expiresInAsSeconds` TEXT NOT NULL, `guild_name` TEXT NOT NULL, `guild_icon` TEXT NOT NULL, `guild_approximate_presence_count` TEXT NOT NULL, `guild_approximate_member_count` TEXT NOT NULL, `channels` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`pkg_name`))");
        // TopGuilds is keyed by a TEXT id. Its two approximate count columns share names with
        // Guild's but are INTEGER here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopGuilds` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT NOT NULL, `guild_approximate_presence_count` INTEGER NOT NULL, `guild_approximate_member_count` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // DynamicCardInfo is keyed on dynamicCardId. Its priority, coolTime and post dates are
        // TEXT, so SQL comparisons on them are textual; for example, "10" sorts before "9".
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCardInfo` (`dynamicCardId` TEXT NOT NULL, `template` TEXT NOT NULL, `typeId` TEXT NOT NULL, `priority` TEXT NOT NULL, `coolTime` TEXT NOT NULL, `postYn` TEXT NOT NULL, `text` TEXT NOT NULL, `image` TEXT NOT NULL, `action` TEXT NOT NULL, `postStartDate` TEXT NOT NULL, `postEndDate` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`dynamicCardId`))");
        // MainBanner is keyed by an integer id; expiredAt is held as TEXT, not as a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MainBanner` (`resultCode` TEXT NOT NULL, `expiredAt` TEXT NOT NULL, `bannerList` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // RankBanner repeats the MainBanner columns in a table of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RankBanner` (`resultCode` TEXT NOT NULL, `expiredAt` TEXT NOT NULL, `bannerList` TEXT NOT NULL, `id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // MarketingText declares id last, yet id is still its sole primary key; column order in
        // the statement does not change the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarketingText` (`resultCode` TEXT NOT NULL, `marketingTextList` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // UserProfile stores restricted as INTEGER NOT NULL and is keyed by an integer id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `profile` TEXT NOT NULL, `image` TEXT NOT NULL, `restricted` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // DetailPromotion is keyed by an integer id and holds two list columns,
        // detailPromotionList and checkedPackageList, as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DetailPromotion` (`id` INTEGER NOT NULL, `resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `detailPromotionList` TEXT NOT NULL, `checkedPackageList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ChildRestriction is keyed by the birthday text, with isChildren and ageLimit stored as
        // integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChildRestriction` (`resultCode` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `isChildren` INTEGER NOT NULL, `ageLimit` INTEGER NOT NULL, `birthday` TEXT NOT NULL, PRIMARY KEY(`birthday`))");
        // In GameEventHistory, nextTimestamp is the only column without NOT NULL, so a row may be
        // stored with no next timestamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameEventHistory` (`id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `resultCode` TEXT NOT NULL, `endOfList` INTEGER NOT NULL, `nextTimestamp` INTEGER, `eventList` TEXT NOT NULL, `gameList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // GamificationSummary stores three counters and tutorialFinished as INTEGER NOT NULL,
        // keyed by id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GamificationSummary` (`id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `resultCode` TEXT NOT NULL, `eggReadyCount` INTEGER NOT NULL, `missionCompletedCount` INTEGER NOT NULL, `missionInProgressCount` INTEGER NOT NULL, `tutorialFinished` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // GamificationMission is keyed by an integer id and holds missionList as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GamificationMission` (`id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `locale` TEXT NOT NULL, `resultCode` TEXT NOT NULL, `missionList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table created together with the cache tables, so that later opens can
        // compare the stored identity string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, however many times this runs. On
        // later opens Room compares the stored string with the hashes passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c79719eeb6033545cf38f0e98e9eb11a')");
      }

      // Used by Room for destructive migration. It drops all 29 cache tables in creation order but
      // leaves room_master_table alone. IF EXISTS lets it run against a file that lacks some of
      // the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ReleasedPps`");
        _db.execSQL("DROP TABLE IF EXISTS `ReleasedTncs`");
        _db.execSQL("DROP TABLE IF EXISTS `Notice`");
        _db.execSQL("DROP TABLE IF EXISTS `GameInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Discovery`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchKeyword`");
        _db.execSQL("DROP TABLE IF EXISTS `SuggestionKeyword`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DetailGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchResult`");
        _db.execSQL("DROP TABLE IF EXISTS `ADContents`");
        _db.execSQL("DROP TABLE IF EXISTS `DexDiscovery`");
        _db.execSQL("DROP TABLE IF EXISTS `YoutubeMore`");
        _db.execSQL("DROP TABLE IF EXISTS `YoutubeRecommend`");
        _db.execSQL("DROP TABLE IF EXISTS `RemovedPromotion`");
        _db.execSQL("DROP TABLE IF EXISTS `ViewedVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `Guild`");
        _db.execSQL("DROP TABLE IF EXISTS `TopGuilds`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicCardInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `MainBanner`");
        _db.execSQL("DROP TABLE IF EXISTS `RankBanner`");
        _db.execSQL("DROP TABLE IF EXISTS `MarketingText`");
        _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `DetailPromotion`");
        _db.execSQL("DROP TABLE IF EXISTS `ChildRestriction`");
        _db.execSQL("DROP TABLE IF EXISTS `GameEventHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `GamificationSummary`");
        _db.execSQL("DROP TABLE IF EXISTS `GamificationMission`");
        // Listeners are told only after every drop has run, so they see the emptied schema. The
        // null check covers the case where no callback list was supplied.
        if (mCallbacks != null) {
          // The size is read once before the loop, and the list is walked by index.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables has built the tables, so the callbacks run
      // against a complete new schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the live connection in mDatabase, starts change tracking on it, and only then
      // notifies callbacks. Any query a callback runs therefore goes through a database whose
      // tracker is already set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes any FTS content-sync triggers Room created. No FTS
      // table is declared here, as the empty shadow-table map in createInvalidationTracker shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty; after a migration, Room moves on to schema validation with no extra step from
      // this delegate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file, one table at a time in creation order. It returns at the first mismatch, so a
      // failure in ReleasedPps hides any problem in later tables; success is reported only after
      // all 29 tables match. Each Column gives the name, declared type, a not-null flag, the
      // position in the primary key (0 when not part of it), a default value and an origin.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 5 here. It only sizes the map and has no
        // effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsReleasedPps = new HashMap<String, TableInfo.Column>(5);
        _columnsReleasedPps.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleasedPps.put("ppList", new TableInfo.Column("ppList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id carries primary-key position 1, matching PRIMARY KEY(`id`). A different position
        // makes equals fail even when the types agree.
        _columnsReleasedPps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleasedPps.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleasedPps.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so both sets are empty, and the table in the
        // file is expected to have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReleasedPps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReleasedPps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReleasedPps = new TableInfo("ReleasedPps", _columnsReleasedPps, _foreignKeysReleasedPps, _indicesReleasedPps);
        // Reads the live table definition. For a missing table the result has no columns, so
        // equals fails and the message shows an empty shape under Found.
        final TableInfo _existingReleasedPps = TableInfo.read(_db, "ReleasedPps");
        // On a mismatch the result carries false and a message holding both shapes, which
        // RoomOpenHelper turns into an error on open.
        if (! _infoReleasedPps.equals(_existingReleasedPps)) {
          return new RoomOpenHelper.ValidationResult(false, "ReleasedPps(com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse).\n"
                  + " Expected:\n" + _infoReleasedPps + "\n"
                  + " Found:\n" + _existingReleasedPps);
        }
        // ReleasedTncs is checked the same way; tncList is the only column name that differs from
        // ReleasedPps.
        final HashMap<String, TableInfo.Column> _columnsReleasedTncs = new HashMap<String, TableInfo.Column>(5);
        _columnsReleasedTncs.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleasedTncs.put("tncList", new TableInfo.Column("tncList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleasedTncs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleasedTncs.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleasedTncs.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReleasedTncs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReleasedTncs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReleasedTncs = new TableInfo("ReleasedTncs", _columnsReleasedTncs, _foreignKeysReleasedTncs, _indicesReleasedTncs);
        final TableInfo _existingReleasedTncs = TableInfo.read(_db, "ReleasedTncs");
        if (! _infoReleasedTncs.equals(_existingReleasedTncs)) {
          return new RoomOpenHelper.ValidationResult(false, "ReleasedTncs(com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse).\n"
                  + " Expected:\n" + _infoReleasedTncs + "\n"
                  + " Found:\n" + _existingReleasedTncs);
        }
        final HashMap<String, TableInfo.Column> _columnsNotice = new HashMap<String, TableInfo.Column>(9);
        // Notice's id is TEXT with key position 1. The file has to match both the TEXT type and
        // the key position for this block to pass.
        _columnsNotice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("versionDate", new TableInfo.Column("versionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("postStartDate", new TableInfo.Column("postStartDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotice = new TableInfo("Notice", _columnsNotice, _foreignKeysNotice, _indicesNotice);
        final TableInfo _existingNotice = TableInfo.read(_db, "Notice");
        if (! _infoNotice.equals(_existingNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "Notice(com.samsung.android.game.gamehome.network.gamelauncher.model.basic.NoticeResponse.Notice).\n"
                  + " Expected:\n" + _infoNotice + "\n"
                  + " Found:\n" + _existingNotice);
        }
        // GameInfo expects 28 columns: 14 plain, 3 icon_image_ and 11 promotion_. A map capacity
        // of 28 matches that total.
        final HashMap<String, TableInfo.Column> _columnsGameInfo = new HashMap<String, TableInfo.Column>(28);
        _columnsGameInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("strategyPackageName", new TableInfo.Column("strategyPackageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("gameName", new TableInfo.Column("gameName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("linkType", new TableInfo.Column("linkType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("_isFree", new TableInfo.Column("_isFree", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("gameGenre", new TableInfo.Column("gameGenre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("videoList", new TableInfo.Column("videoList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("statsInfo", new TableInfo.Column("statsInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("isEmptyObject", new TableInfo.Column("isEmptyObject", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("icon_image_url", new TableInfo.Column("icon_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("icon_image_imageDate", new TableInfo.Column("icon_image_imageDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("icon_image_width", new TableInfo.Column("icon_image_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here the promotion_ columns pass false for not-null, matching their CREATE
        // definitions, which lack NOT NULL. Changing only one side makes GameInfo fail validation.
        _columnsGameInfo.put("promotion_id", new TableInfo.Column("promotion_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_description", new TableInfo.Column("promotion_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_link", new TableInfo.Column("promotion_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_linkType", new TableInfo.Column("promotion_linkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_isPersonPromotion", new TableInfo.Column("promotion_isPersonPromotion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_person_hunId", new TableInfo.Column("promotion_person_hunId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_person_title", new TableInfo.Column("promotion_person_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_person_description", new TableInfo.Column("promotion_person_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_person_link", new TableInfo.Column("promotion_person_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_person_linkType", new TableInfo.Column("promotion_person_linkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInfo.put("promotion_person_startTime", new TableInfo.Column("promotion_person_startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameInfo = new TableInfo("GameInfo", _columnsGameInfo, _foreignKeysGameInfo, _indicesGameInfo);
        final TableInfo _existingGameInfo = TableInfo.read(_db, "GameInfo");
        if (! _infoGameInfo.equals(_existingGameInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "GameInfo(com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo).\n"
                  + " Expected:\n" + _infoGameInfo + "\n"
                  + " Found:\n" + _existingGameInfo);
        }
        // Discovery lists its two key columns in the reverse of the CREATE order. The comparison
        // goes by key position, not by map order.
        final HashMap<String, TableInfo.Column> _columnsDiscovery = new HashMap<String, TableInfo.Column>(6);
        _columnsDiscovery.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscovery.put("groupList", new TableInfo.Column("groupList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // genre has key position 2 and packageName has 1, matching PRIMARY KEY(`packageName`,
        // `genre`), even though genre appears first in the CREATE statement.
        _columnsDiscovery.put("genre", new TableInfo.Column("genre", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscovery.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscovery.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscovery.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscovery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscovery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscovery = new TableInfo("Discovery", _columnsDiscovery, _foreignKeysDiscovery, _indicesDiscovery);
        final TableInfo _existingDiscovery = TableInfo.read(_db, "Discovery");
        if (! _infoDiscovery.equals(_existingDiscovery)) {
          return new RoomOpenHelper.ValidationResult(false, "Discovery(com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse).\n"
                  + " Expected:\n" + _infoDiscovery + "\n"
                  + " Found:\n" + _existingDiscovery);
        }
        // RecentSearchKeyword expects exactly two columns. The map key "timestamp" is lower case,
        // matching the CREATE statement, and both must stay spelled alike.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchKeyword = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentSearchKeyword.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchKeyword.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchKeyword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearchKeyword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearchKeyword = new TableInfo("RecentSearchKeyword", _columnsRecentSearchKeyword, _foreignKeysRecentSearchKeyword, _indicesRecentSearchKeyword);
        final TableInfo _existingRecentSearchKeyword = TableInfo.read(_db, "RecentSearchKeyword");
        if (! _infoRecentSearchKeyword.equals(_existingRecentSearchKeyword)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchKeyword(com.samsung.android.game.gamehome.data.network.gamelauncher.model.RecentSearchKeyword).\n"
                  + " Expected:\n" + _infoRecentSearchKeyword + "\n"
                  + " Found:\n" + _existingRecentSearchKeyword);
        }
        // SuggestionKeyword gives type position 0 and keyword position 1, so only keyword makes up
        // the key.
        final HashMap<String, TableInfo.Column> _columnsSuggestionKeyword = new HashMap<String, TableInfo.Column>(4);
        _columnsSuggestionKeyword.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionKeyword.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionKeyword.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionKeyword.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestionKeyword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestionKeyword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestionKeyword = new TableInfo("SuggestionKeyword", _columnsSuggestionKeyword, _foreignKeysSuggestionKeyword, _indicesSuggestionKeyword);
        final TableInfo _existingSuggestionKeyword = TableInfo.read(_db, "SuggestionKeyword");
        if (! _infoSuggestionKeyword.equals(_existingSuggestionKeyword)) {
          return new RoomOpenHelper.ValidationResult(false, "SuggestionKeyword(com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse.KeywordItem).\n"
                  + " Expected:\n" + _infoSuggestionKeyword + "\n"
                  + " Found:\n" + _existingSuggestionKeyword);
        }
        // GroupInfo's composite key is checked as groupType at position 1 and groupId at position
        // 2.
        final HashMap<String, TableInfo.Column> _columnsGroupInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsGroupInfo.put("groupType", new TableInfo.Column("groupType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("logKey", new TableInfo.Column("logKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("pageIndex", new TableInfo.Column("pageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("gameList", new TableInfo.Column("gameList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupInfo = new TableInfo("GroupInfo", _columnsGroupInfo, _foreignKeysGroupInfo, _indicesGroupInfo);
        final TableInfo _existingGroupInfo = TableInfo.read(_db, "GroupInfo");
        if (! _infoGroupInfo.equals(_existingGroupInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupInfo(com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo).\n"
                  + " Expected:\n" + _infoGroupInfo + "\n"
                  + " Found:\n" + _existingGroupInfo);
        }
        // DetailGroup and RecentGroup are checked separately, although their column lists are
        // identical.
        final HashMap<String, TableInfo.Column> _columnsDetailGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsDetailGroup.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailGroup.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailGroup.put("groupGameList", new TableInfo.Column("groupGameList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailGroup.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailGroup.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetailGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetailGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetailGroup = new TableInfo("DetailGroup", _columnsDetailGroup, _foreignKeysDetailGroup, _indicesDetailGroup);
        final TableInfo _existingDetailGroup = TableInfo.read(_db, "DetailGroup");
        if (! _infoDetailGroup.equals(_existingDetailGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "DetailGroup(com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse).\n"
                  + " Expected:\n" + _infoDetailGroup + "\n"
                  + " Found:\n" + _existingDetailGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsRecentGroup.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentGroup.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentGroup.put("groupGameList", new TableInfo.Column("groupGameList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentGroup.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentGroup.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentGroup = new TableInfo("RecentGroup", _columnsRecentGroup, _foreignKeysRecentGroup, _indicesRecentGroup);
        final TableInfo _existingRecentGroup = TableInfo.read(_db, "RecentGroup");
        if (! _infoRecentGroup.equals(_existingRecentGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentGroup(com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGroupGameResponse).\n"
                  + " Expected:\n" + _infoRecentGroup + "\n"
                  + " Found:\n" + _existingRecentGroup);
        }
        // SearchResult's only key column is queryString, at position 1; the three page indices are
        // plain non-null integers.
        final HashMap<String, TableInfo.Column> _columnsSearchResult = new HashMap<String, TableInfo.Column>(8);
        _columnsSearchResult.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResult.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResult.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResult.put("gameGroup", new TableInfo.Column("gameGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResult.put("queryString", new TableInfo.Column("queryString", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResult.put("gamePageIndex", new TableInfo.Column("gamePageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResult.put("companyPageIndex", new TableInfo.Column("companyPageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResult.put("storeGamePageIndex", new TableInfo.Column("storeGamePageIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchResult = new TableInfo("SearchResult", _columnsSearchResult, _foreignKeysSearchResult, _indicesSearchResult);
        final TableInfo _existingSearchResult = TableInfo.read(_db, "SearchResult");
        if (! _infoSearchResult.equals(_existingSearchResult)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchResult(com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse).\n"
                  + " Expected:\n" + _infoSearchResult + "\n"
                  + " Found:\n" + _existingSearchResult);
        }
        // In ADContents only type has a non-zero key position; areaId is an ordinary column.
        final HashMap<String, TableInfo.Column> _columnsADContents = new HashMap<String, TableInfo.Column>(8);
        _columnsADContents.put("areaId", new TableInfo.Column("areaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADContents.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADContents.put("versionDate", new TableInfo.Column("versionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADContents.put("impressionOption", new TableInfo.Column("impressionOption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADContents.put("stubList", new TableInfo.Column("stubList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADContents.put("bannerList", new TableInfo.Column("bannerList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADContents.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsADContents.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysADContents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesADContents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoADContents = new TableInfo("ADContents", _columnsADContents, _foreignKeysADContents, _indicesADContents);
        final TableInfo _existingADContents = TableInfo.read(_db, "ADContents");
        if (! _infoADContents.equals(_existingADContents)) {
          return new RoomOpenHelper.ValidationResult(false, "ADContents(com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse.AdItem).\n"
                  + " Expected:\n" + _infoADContents + "\n"
                  + " Found:\n" + _existingADContents);
        }
        // DexDiscovery's integer id is its key.
        final HashMap<String, TableInfo.Column> _columnsDexDiscovery = new HashMap<String, TableInfo.Column>(6);
        _columnsDexDiscovery.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDexDiscovery.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDexDiscovery.put("featuredList", new TableInfo.Column("featuredList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDexDiscovery.put("recommendList", new TableInfo.Column("recommendList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDexDiscovery.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDexDiscovery.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDexDiscovery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDexDiscovery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDexDiscovery = new TableInfo("DexDiscovery", _columnsDexDiscovery, _foreignKeysDexDiscovery, _indicesDexDiscovery);
        final TableInfo _existingDexDiscovery = TableInfo.read(_db, "DexDiscovery");
        if (! _infoDexDiscovery.equals(_existingDexDiscovery)) {
          return new RoomOpenHelper.ValidationResult(false, "DexDiscovery(com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse).\n"
                  + " Expected:\n" + _infoDexDiscovery + "\n"
                  + " Found:\n" + _existingDexDiscovery);
        }
        // YoutubeMore expects nine columns; packageName is at key position 1 and requestKey at 2.
        final HashMap<String, TableInfo.Column> _columnsYoutubeMore = new HashMap<String, TableInfo.Column>(9);
        _columnsYoutubeMore.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeMore.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeMore.put("requestKey", new TableInfo.Column("requestKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeMore.put("nextKey", new TableInfo.Column("nextKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeMore.put("requestKeyExpiredTopRanked", new TableInfo.Column("requestKeyExpiredTopRanked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeMore.put("totalNumber", new TableInfo.Column("totalNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeMore.put("videoList", new TableInfo.Column("videoList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeMore.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeMore.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYoutubeMore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYoutubeMore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYoutubeMore = new TableInfo("YoutubeMore", _columnsYoutubeMore, _foreignKeysYoutubeMore, _indicesYoutubeMore);
        final TableInfo _existingYoutubeMore = TableInfo.read(_db, "YoutubeMore");
        if (! _infoYoutubeMore.equals(_existingYoutubeMore)) {
          return new RoomOpenHelper.ValidationResult(false, "YoutubeMore(com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse).\n"
                  + " Expected:\n" + _infoYoutubeMore + "\n"
                  + " Found:\n" + _existingYoutubeMore);
        }
        // YoutubeRecommend is checked as five non-null columns keyed by packageName.
        final HashMap<String, TableInfo.Column> _columnsYoutubeRecommend = new HashMap<String, TableInfo.Column>(5);
        _columnsYoutubeRecommend.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeRecommend.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeRecommend.put("videoList", new TableInfo.Column("videoList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeRecommend.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYoutubeRecommend.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYoutubeRecommend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYoutubeRecommend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYoutubeRecommend = new TableInfo("YoutubeRecommend", _columnsYoutubeRecommend, _foreignKeysYoutubeRecommend, _indicesYoutubeRecommend);
        final TableInfo _existingYoutubeRecommend = TableInfo.read(_db, "YoutubeRecommend");
        if (! _infoYoutubeRecommend.equals(_existingYoutubeRecommend)) {
          return new RoomOpenHelper.ValidationResult(false, "YoutubeRecommend(com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse).\n"
                  + " Expected:\n" + _infoYoutubeRecommend + "\n"
                  + " Found:\n" + _existingYoutubeRecommend);
        }
        // RemovedPromotion's key is id first, then packageName, in the same order as the CREATE
        // constraint.
        final HashMap<String, TableInfo.Column> _columnsRemovedPromotion = new HashMap<String, TableInfo.Column>(3);
        _columnsRemovedPromotion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemovedPromotion.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemovedPromotion.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemovedPromotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemovedPromotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemovedPromotion = new TableInfo("RemovedPromotion", _columnsRemovedPromotion, _foreignKeysRemovedPromotion, _indicesRemovedPromotion);
        final TableInfo _existingRemovedPromotion = TableInfo.read(_db, "RemovedPromotion");
        if (! _infoRemovedPromotion.equals(_existingRemovedPromotion)) {
          return new RoomOpenHelper.ValidationResult(false, "RemovedPromotion(com.samsung.android.game.gamehome.data.network.gamelauncher.model.RemovedPromotion).\n"
                  + " Expected:\n" + _infoRemovedPromotion + "\n"
                  + " Found:\n" + _existingRemovedPromotion);
        }
        // ViewedVideo expects packageName at key position 1 and videoId at 2, with timeStamp
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsViewedVideo = new HashMap<String, TableInfo.Column>(3);
        _columnsViewedVideo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedVideo.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedVideo.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewedVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewedVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewedVideo = new TableInfo("ViewedVideo", _columnsViewedVideo, _foreignKeysViewedVideo, _indicesViewedVideo);
        final TableInfo _existingViewedVideo = TableInfo.read(_db, "ViewedVideo");
        if (! _infoViewedVideo.equals(_existingViewedVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "ViewedVideo(com.samsung.android.game.gamehome.data.network.gamelauncher.model.ViewedVideo).\n"
                  + " Expected:\n" + _infoViewedVideo + "\n"
                  + " Found:\n" + _existingViewedVideo);
        }
        // Guild expects guild_id as an ordinary column and pkg_name as the key, and declares the
        // count columns as TEXT.
        final HashMap<String, TableInfo.Column> _columnsGuild = new HashMap<String, TableInfo.Column>(10);
        _columnsGuild.put("guild_id", new TableInfo.Column("guild_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("expiresInAsSeconds", new TableInfo.Column("expiresInAsSeconds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("guild_name", new TableInfo.Column("guild_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("guild_icon", new TableInfo.Column("guild_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("guild_approximate_presence_count", new TableInfo.Column("guild_approximate_presence_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("guild_approximate_member_count", new TableInfo.Column("guild_approximate_member_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("channels", new TableInfo.Column("channels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuild.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuild = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuild = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuild = new TableInfo("Guild", _columnsGuild, _foreignKeysGuild, _indicesGuild);
        final TableInfo _existingGuild = TableInfo.read(_db, "Guild");
        if (! _infoGuild.equals(_existingGuild)) {
          return new RoomOpenHelper.ValidationResult(false, "Guild(com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild).\n"
                  + " Expected:\n" + _infoGuild + "\n"
                  + " Found:\n" + _existingGuild);
        }
        // TopGuilds declares the same count column names as INTEGER, so each table is checked
        // against its own declared types.
        final HashMap<String, TableInfo.Column> _columnsTopGuilds = new HashMap<String, TableInfo.Column>(8);
        _columnsTopGuilds.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopGuilds.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopGuilds.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopGuilds.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopGuilds.put("guild_approximate_presence_count", new TableInfo.Column("guild_approximate_presence_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopGuilds.put("guild_approximate_member_count", new TableInfo.Column("guild_approximate_member_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopGuilds.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopGuilds.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopGuilds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopGuilds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopGuilds = new TableInfo("TopGuilds", _columnsTopGuilds, _foreignKeysTopGuilds, _indicesTopGuilds);
        final TableInfo _existingTopGuilds = TableInfo.read(_db, "TopGuilds");
        if (! _infoTopGuilds.equals(_existingTopGuilds)) {
          return new RoomOpenHelper.ValidationResult(false, "TopGuilds(com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds).\n"
                  + " Expected:\n" + _infoTopGuilds + "\n"
                  + " Found:\n" + _existingTopGuilds);
        }
        // DynamicCardInfo expects 13 columns; only dynamicCardId is part of the key.
        final HashMap<String, TableInfo.Column> _columnsDynamicCardInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsDynamicCardInfo.put("dynamicCardId", new TableInfo.Column("dynamicCardId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("coolTime", new TableInfo.Column("coolTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("postYn", new TableInfo.Column("postYn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("postStartDate", new TableInfo.Column("postStartDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("postEndDate", new TableInfo.Column("postEndDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCardInfo.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicCardInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicCardInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicCardInfo = new TableInfo("DynamicCardInfo", _columnsDynamicCardInfo, _foreignKeysDynamicCardInfo, _indicesDynamicCardInfo);
        final TableInfo _existingDynamicCardInfo = TableInfo.read(_db, "DynamicCardInfo");
        if (! _infoDynamicCardInfo.equals(_existingDynamicCardInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicCardInfo(com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse.DynamicCardInfo).\n"
                  + " Expected:\n" + _infoDynamicCardInfo + "\n"
                  + " Found:\n" + _existingDynamicCardInfo);
        }
        // MainBanner and RankBanner share their column lists but are checked as separate tables.
        final HashMap<String, TableInfo.Column> _columnsMainBanner = new HashMap<String, TableInfo.Column>(6);
        _columnsMainBanner.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainBanner.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainBanner.put("bannerList", new TableInfo.Column("bannerList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainBanner.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainBanner.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainBanner = new TableInfo("MainBanner", _columnsMainBanner, _foreignKeysMainBanner, _indicesMainBanner);
        final TableInfo _existingMainBanner = TableInfo.read(_db, "MainBanner");
        if (! _infoMainBanner.equals(_existingMainBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "MainBanner(com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse).\n"
                  + " Expected:\n" + _infoMainBanner + "\n"
                  + " Found:\n" + _existingMainBanner);
        }
        final HashMap<String, TableInfo.Column> _columnsRankBanner = new HashMap<String, TableInfo.Column>(6);
        _columnsRankBanner.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankBanner.put("expiredAt", new TableInfo.Column("expiredAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankBanner.put("bannerList", new TableInfo.Column("bannerList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankBanner.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankBanner.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRankBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRankBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRankBanner = new TableInfo("RankBanner", _columnsRankBanner, _foreignKeysRankBanner, _indicesRankBanner);
        final TableInfo _existingRankBanner = TableInfo.read(_db, "RankBanner");
        if (! _infoRankBanner.equals(_existingRankBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "RankBanner(com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse).\n"
                  + " Expected:\n" + _infoRankBanner + "\n"
                  + " Found:\n" + _existingRankBanner);
        }
        // MarketingText lists id last with key position 1, matching its position at the end of the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMarketingText = new HashMap<String, TableInfo.Column>(5);
        _columnsMarketingText.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketingText.put("marketingTextList", new TableInfo.Column("marketingTextList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketingText.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketingText.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketingText.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketingText = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketingText = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketingText = new TableInfo("MarketingText", _columnsMarketingText, _foreignKeysMarketingText, _indicesMarketingText);
        final TableInfo _existingMarketingText = TableInfo.read(_db, "MarketingText");
        if (! _infoMarketingText.equals(_existingMarketingText)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketingText(com.samsung.android.game.gamehome.network.gamelauncher.model.game.MarketingTextResponse).\n"
                  + " Expected:\n" + _infoMarketingText + "\n"
                  + " Found:\n" + _existingMarketingText);
        }
        // UserProfile expects restricted as a non-null INTEGER and id as the key.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(7);
        _columnsUserProfile.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("restricted", new TableInfo.Column("restricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // DetailPromotion is checked as six non-null columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsDetailPromotion = new HashMap<String, TableInfo.Column>(6);
        _columnsDetailPromotion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailPromotion.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailPromotion.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailPromotion.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailPromotion.put("detailPromotionList", new TableInfo.Column("detailPromotionList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailPromotion.put("checkedPackageList", new TableInfo.Column("checkedPackageList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetailPromotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetailPromotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetailPromotion = new TableInfo("DetailPromotion", _columnsDetailPromotion, _foreignKeysDetailPromotion, _indicesDetailPromotion);
        final TableInfo _existingDetailPromotion = TableInfo.read(_db, "DetailPromotion");
        if (! _infoDetailPromotion.equals(_existingDetailPromotion)) {
          return new RoomOpenHelper.ValidationResult(false, "DetailPromotion(com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse).\n"
                  + " Expected:\n" + _infoDetailPromotion + "\n"
                  + " Found:\n" + _existingDetailPromotion);
        }
        // ChildRestriction's key is birthday, a TEXT column at position 1.
        final HashMap<String, TableInfo.Column> _columnsChildRestriction = new HashMap<String, TableInfo.Column>(6);
        _columnsChildRestriction.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildRestriction.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildRestriction.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildRestriction.put("isChildren", new TableInfo.Column("isChildren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildRestriction.put("ageLimit", new TableInfo.Column("ageLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildRestriction.put("birthday", new TableInfo.Column("birthday", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildRestriction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildRestriction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildRestriction = new TableInfo("ChildRestriction", _columnsChildRestriction, _foreignKeysChildRestriction, _indicesChildRestriction);
        final TableInfo _existingChildRestriction = TableInfo.read(_db, "ChildRestriction");
        if (! _infoChildRestriction.equals(_existingChildRestriction)) {
          return new RoomOpenHelper.ValidationResult(false, "ChildRestriction(com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse).\n"
                  + " Expected:\n" + _infoChildRestriction + "\n"
                  + " Found:\n" + _existingChildRestriction);
        }
        // GameEventHistory expects eight columns; only nextTimestamp is nullable.
        final HashMap<String, TableInfo.Column> _columnsGameEventHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsGameEventHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameEventHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameEventHistory.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameEventHistory.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameEventHistory.put("endOfList", new TableInfo.Column("endOfList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A false not-null flag here matches the CREATE definition of nextTimestamp, which has no
        // NOT NULL.
        _columnsGameEventHistory.put("nextTimestamp", new TableInfo.Column("nextTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameEventHistory.put("eventList", new TableInfo.Column("eventList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameEventHistory.put("gameList", new TableInfo.Column("gameList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameEventHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameEventHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameEventHistory = new TableInfo("GameEventHistory", _columnsGameEventHistory, _foreignKeysGameEventHistory, _indicesGameEventHistory);
        final TableInfo _existingGameEventHistory = TableInfo.read(_db, "GameEventHistory");
        if (! _infoGameEventHistory.equals(_existingGameEventHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "GameEventHistory(com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse).\n"
                  + " Expected:\n" + _infoGameEventHistory + "\n"
                  + " Found:\n" + _existingGameEventHistory);
        }
        // GamificationSummary expects its three counters and tutorialFinished as non-null INTEGER
        // columns.
        final HashMap<String, TableInfo.Column> _columnsGamificationSummary = new HashMap<String, TableInfo.Column>(8);
        _columnsGamificationSummary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationSummary.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationSummary.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationSummary.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationSummary.put("eggReadyCount", new TableInfo.Column("eggReadyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationSummary.put("missionCompletedCount", new TableInfo.Column("missionCompletedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationSummary.put("missionInProgressCount", new TableInfo.Column("missionInProgressCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationSummary.put("tutorialFinished", new TableInfo.Column("tutorialFinished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGamificationSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGamificationSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGamificationSummary = new TableInfo("GamificationSummary", _columnsGamificationSummary, _foreignKeysGamificationSummary, _indicesGamificationSummary);
        final TableInfo _existingGamificationSummary = TableInfo.read(_db, "GamificationSummary");
        if (! _infoGamificationSummary.equals(_existingGamificationSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "GamificationSummary(com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetSummaryResponse).\n"
                  + " Expected:\n" + _infoGamificationSummary + "\n"
                  + " Found:\n" + _existingGamificationSummary);
        }
        // GamificationMission is the last table checked; failing here means every earlier table
        // matched.
        final HashMap<String, TableInfo.Column> _columnsGamificationMission = new HashMap<String, TableInfo.Column>(5);
        _columnsGamificationMission.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationMission.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationMission.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationMission.put("resultCode", new TableInfo.Column("resultCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamificationMission.put("missionList", new TableInfo.Column("missionList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGamificationMission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGamificationMission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGamificationMission = new TableInfo("GamificationMission", _columnsGamificationMission, _foreignKeysGamificationMission, _indicesGamificationMission);
        final TableInfo _existingGamificationMission = TableInfo.read(_db, "GamificationMission");
        if (! _infoGamificationMission.equals(_existingGamificationMission)) {
          return new RoomOpenHelper.ValidationResult(false, "GamificationMission(com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse).\n"
                  + " Expected:\n" + _infoGamificationMission + "\n"
                  + " Found:\n" + _existingGamificationMission);
        }
        // Reached only when every table matched, so there is no message to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c79719eeb6033545cf38f0e98e9eb11a", "d799f965c1aab95c98f9f1370cece2d1");
    // A null configuration.name gives an in-memory database under SupportSQLiteOpenHelper's rules;
    // otherwise it names the file the helper opens.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite layer underneath is whatever the
    // builder supplied. The helper opens the file only when a database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes are tracked so that observers of queries learn when their data
   * changes. Each name has to match a table created in createAllTables exactly, including case.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table map is empty because no FTS table maps onto a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The view map is empty because the schema defines no database views to expand into base
    // tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 29 names appear in the same order as the CREATE and DROP statements above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ReleasedPps","ReleasedTncs","Notice","GameInfo","Discovery","RecentSearchKeyword","SuggestionKeyword","GroupInfo","DetailGroup","RecentGroup","SearchResult","ADContents","DexDiscovery","YoutubeMore","YoutubeRecommend","RemovedPromotion","ViewedVideo","Guild","TopGuilds","DynamicCardInfo","MainBanner","RankBanner","MarketingText","UserProfile","DetailPromotion","ChildRestriction","GameEventHistory","GamificationSummary","GamificationMission");
  }
}
