/*
 * Holds one discovery category: its games or videos (both kept in the same list), name,
 * description, direction, sort index, picture URL, type code and related fields, filled through
 * constructors and setters. Ordering, equality and hashing all use the index alone, so two
 * categories with the same index count as equal whatever their other fields hold. The class is
 * Serializable so a whole category can be passed to another activity inside an Intent.
 */
package com.samsung.android.game.gamehome.foundmore;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Discovery page, a category info including its name, description, direction and its games
 * Direction is vertical or horizontal
 *
 */
public class CategoryInfo implements Serializable, Comparable<CategoryInfo> {
    private static final long serialVersionUID = 1L;
    /**
     * The wildcard element type lets the same field hold games or video entries. The two list
     * getters below read it either way.
     */
    private ArrayList<? extends GameInfo> categoryGames;
    private String categoryName;
    private String categoryDes;
    private String categoryDirec;
    private int index;
    private String categoryServerUrl;
    /**
     * Starts as an empty string, while the other string fields start as null unless a constructor
     * sets them.
     */
    private String endOfList = "";
    private String pic_url;
    private int type;
    private int[] adv_pos;
    private String catagoryKey;

    /**
     * Sorts in ascending index order: index 2 comes before index 5.
     */
    @Override
    public int compareTo(CategoryInfo s) {

        return Integer.compare(this.getIndex(), s.getIndex());
    }

    /**
     * Reverses compareTo: sorting with this comparator puts index 5 before index 2.
     */
    public static Comparator<CategoryInfo> categoryComparator =
            new Comparator<CategoryInfo>() {
                @Override
                public int compare(CategoryInfo s1, CategoryInfo s2) {
                    return Integer.compare(s2.getIndex(), s1.getIndex());
                }};

    public CategoryInfo() {

    }

    /**
     * Sets name and description to empty strings and direction to "h". The no-argument constructor
     * leaves all three null.
     */
    public CategoryInfo(ArrayList<? extends GameInfo> games) {
        categoryName = "";
        categoryDes = "";
        categoryDirec = "h";
        categoryGames = games;

    }

    public int[] getAdv_pos() {
        return adv_pos;
    }

    public String getCategoryDescription() {
        return categoryDes;
    }

    public String getCategoryDirec() {
        return categoryDirec;
    }

    /**
     * Returns a new list copied from the stored one, so adding or removing on the result leaves
     * the category unchanged. The games list must have been set before this is called.
     */
    public ArrayList<GameInfo> getCategoryGames() {
        return new ArrayList<>(categoryGames);
    }

    public String getCategoryKey() {
        return catagoryKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryServerUrl() {
        return categoryServerUrl;
    }

    public ArrayList<VideoContentInfo> getCategoryVideoInfos() {
        // The cast is unchecked, so the copy is only sound when the stored list really holds
        // VideoContentInfo entries, as it does for video categories.
        return new ArrayList<>((ArrayList<VideoContentInfo>) categoryGames);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof CategoryInfo) {
            // Two categories are equal exactly when their indexes match, which keeps equals
            // consistent with compareTo.
            return this.compareTo((CategoryInfo) obj) == 0;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the index, matching equals, so equal categories hash alike in sets and maps.
        return getIndex();
    }

    public String getEndOfList() {
        return endOfList;
    }

    public int getIndex() {
        return index;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getType() {
        return type;
    }

    public void setAdv_pos(int[] adv_pos) {
        this.adv_pos = adv_pos;
    }

    public void setCategoryDescription(String categoryDes) {
        this.categoryDes = categoryDes;
    }

    public void setCategoryDirec(String categoryDirec) {
        this.categoryDirec = categoryDirec;
    }

    public void setCategoryGames(ArrayList<? extends GameInfo> categoryGames) {
        this.categoryGames = categoryGames;
    }

    public void setCategoryKey(String catagoryKey) {
        this.catagoryKey = catagoryKey;
    }

    public void setCategoryName(String categerName) {
        this.categoryName = categerName;
    }

    public void setCategoryServerUrl(String categoryServerUrl) {
        this.categoryServerUrl = categoryServerUrl;
    }

    public void setEndOfList(String endOfList) {
        this.endOfList = endOfList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
