/*
 * Holds a game's title, its package name and a mutable list of its entries. Videos are added and
 * removed through getItems, and getItemCount is that list's size at call time.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.model;

import java.util.ArrayList;
import java.util.List;

/** The recorded videos of one game, under the game's name. */
public class DexVideoRecordedGroupModel extends BaseDexVideoRecordedModel {
    private final String title;
    private final String packageName;
    /**
     * Typed as the base model, so readers cast entries to the child model.
     */
    private final List<IDexBaseVideoRecordedModel> items = new ArrayList<>();

    public DexVideoRecordedGroupModel(String title, String packageName) {
        super(Type.Group);
        this.title = title;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<IDexBaseVideoRecordedModel> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }
}
