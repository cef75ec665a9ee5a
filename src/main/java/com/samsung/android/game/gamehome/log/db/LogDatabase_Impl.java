package com.samsung.android.game.gamehome.log.db;

import callback.LogDatabaseCallback;

import dao.LogDao;

import persistence.DatabaseConfig;
import persistence.TableChangeTracker;

import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;

import kotlin.jvm.internal.Intrinsics;

import helper.OpenHelperConfig;

import schema.SchemaOpenCallback;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
  public volatile LogDao _logDao;

  @Override
  public final OpenHelper createOpenHelper(final DatabaseConfig config) {
    // Schema identity hash and legacy hash
    final SchemaOpenCallback _openCallback = new SchemaOpenCallback(config, new LogDatabaseCallback(this),
        "f20134839cab23ea642d145343f0c0d9", "a57b1f854cb7d271d54aa639df63025d");
    final Context _context = config.context;
    Intrinsics.checkNotNullParameter(_context, "context");
    final OpenHelperConfig _sqliteConfig = new OpenHelperConfig(_context, config.name, _openCallback, false, false);
    return ((OpenHelperFactory) config.helperFactory).create(_sqliteConfig);
  }

  @Override
  public final TableChangeTracker createTracker() {
    // There are no shadow tables or views, so the tracker watches LogItem alone.
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "LogItem");
  }

  @Override
  public final Map getTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LogDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(LogDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getAutoMigrationSpecs() {
    // No auto-migrations exist. Each call returns a new empty set.
    final HashSet<Class<? extends Object>> _autoMigrationSpecsSet = new HashSet<Class<? extends Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    // The given specs are ignored, and a new empty list is returned.
    final List<Object> _autoMigrations = new ArrayList<Object>();
    return _autoMigrations;
  }

  @Override
  public final LogDao getLogDao() {
    // This is double-checked locking. The volatile field lets the unlocked read see a fully built
    // DAO, and the second check under the lock stops two threads from each creating one.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao(this);
        }
        return _logDao;
      }
    }
  }
}
