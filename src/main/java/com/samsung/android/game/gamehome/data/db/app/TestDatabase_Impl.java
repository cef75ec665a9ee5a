/*
 * Concrete TestDatabase. d, l and n return new empty collections. e returns a d_2 built with two
 * empty maps and the table name GameItem. f returns a SchemaDelegate bound to this database. Every
 * call creates fresh objects, so a caller that changes a returned collection does not affect later
 * calls.
 */
package com.samsung.android.game.gamehome.data.db.app;

import androidx.recyclerview.widget.b1_2;
import androidx.room.d_2;

import app.database.schema.SchemaDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TestDatabase_Impl extends TestDatabase {
    @Override
    public final List d(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final d_2 e() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // GameItem is the only table name given to d_2, and both maps passed with it are empty.
        return new d_2(this, linkedHashMap, linkedHashMap2, "GameItem");
    }

    @Override
    public final b1_2 f() {
        return new SchemaDelegate(this);
    }

    @Override
    public final Set l() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap n() {
        return new LinkedHashMap();
    }
}
