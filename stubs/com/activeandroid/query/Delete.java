/*
 * Stand-in for ActiveAndroid (an ORM over SQLite that no registry serves): DELETE from a model's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, "DELETE", true);
    }
}
