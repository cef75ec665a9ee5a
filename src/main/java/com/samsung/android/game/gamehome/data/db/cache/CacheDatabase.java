/*
 * Declares the cache Room database purely as a set of DAO accessors: seventeen abstract methods,
 * each returning one DAO type, with no fields or logic of its own.
 */
package com.samsung.android.game.gamehome.data.db.cache;

import androidx.room.RoomDatabase;

import app.db.dao.SessionDao;
import app.db.dao.ProfileDao;
import app.db.dao.MultiDao;
import dao.MetaDao;
import app.db.dao.ProfileDao2;
import app.db.dao.GameTypeDao;
import app.db.dao.CategoryDao;
import app.db.dao.ListDao;
import app.db.dao.ItemDao;
import app.db.dao.ScreenDao;
import app.db.dao.GroupDao;
import dao.ConsentDao;
import app.db.dao.TagDao;
import dao.LogDao;
import dao.SettingDao;
import dao.TokenDao;
import dao.PageDao;

public abstract class CacheDatabase extends RoomDatabase {
    /**
     * Accessor names do not match the DAO types they return: iconDao yields ProfileDao2, imageDao
     * yields SessionDao and migrationDao yields MultiDao. Pick an accessor by its return type, not
     * by its name.
     */
    public abstract MetaDao metaDao();

    public abstract ProfileDao2 iconDao();

    public abstract GameTypeDao thumbnailDao();

    public abstract CategoryDao urlDao();

    public abstract ListDao bannerDao();

    public abstract ItemDao recordDao();

    public abstract ScreenDao sessionDao();

    public abstract GroupDao promotionDao();

    public abstract ConsentDao consentDao();

    public abstract TagDao eventDao();

    public abstract LogDao logDao();

    public abstract SettingDao settingDao();

    public abstract TokenDao tokenDao();

    public abstract PageDao pageDao();

    public abstract SessionDao imageDao();

    public abstract ProfileDao downloadDao();

    public abstract MultiDao migrationDao();
}
