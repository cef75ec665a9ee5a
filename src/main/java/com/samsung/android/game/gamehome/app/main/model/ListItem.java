/*
 * Base for list entries: a mutable int id with final accessors, plus an abstract title each
 * subclass supplies.
 */
package com.samsung.android.game.gamehome.app.main.model;

public abstract class ListItem {
    public int id;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public abstract String getTitle();
}
