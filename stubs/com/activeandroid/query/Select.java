/*
 * Stand-in for ActiveAndroid (an ORM over SQLite that no registry serves): SELECT of all columns, or
 * of the given ones, from a model's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    private final String[] columns;

    public Select(String... columns) {
        this.columns = columns;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, "SELECT " + (columns.length == 0 ? "*" : String.join(", ", columns)), false);
    }
}
