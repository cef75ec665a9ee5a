package com.samsung.android.game.gamehome.log.db;

import dao.LogDao;

import persistence.BaseDatabase;

/**
 * Database for log entries. The generated implementation supplies the DAO.
 */
public abstract class LogDatabase extends BaseDatabase {
    /**
     * LogDatabase_Impl returns one shared instance per database.
     */
    public abstract LogDao getLogDao();
}
