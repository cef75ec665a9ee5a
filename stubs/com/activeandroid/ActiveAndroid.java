/*
 * Stand-in for ActiveAndroid (an ORM over SQLite that no registry serves): opens the app's database
 * with a table for each model class and runs transactions on it.
 */
package com.activeandroid;

public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    public static void initialize(Configuration configuration) {
        Cache.initialize(configuration);
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }

    public static boolean inTransaction() {
        return Cache.openDatabase().inTransaction();
    }
}
