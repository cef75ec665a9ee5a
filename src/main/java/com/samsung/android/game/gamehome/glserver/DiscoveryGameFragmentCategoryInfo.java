/*
 * Holds one category shown on the discovery fragment: identifiers, two priorities, titles, keyword
 * and picture URL, plus the CategoryInfo carrying its game list and a hasData flag.
 * CategoryFragmentAdapter reads getCategoryInfo for each row. It hides the row when the record, or
 * its game list, is null or empty.
 */
package com.samsung.android.game.gamehome.glserver;

import com.samsung.android.game.gamehome.foundmore.CategoryInfo;

import java.io.Serializable;

/**
 * 发现fragment分类下游戏列表数
 */
public class DiscoveryGameFragmentCategoryInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String category_id;
    /**
     * icon_priority and slot_priority are plain ints; no sorting or comparison by them happens in
     * this class.
     */
    private int icon_priority;
    private int slot_priority;
    private int id;
    private String keyword;
    private String fixed_title;
    private String variable_title;
    private String pic_url;

    /**
     * Stays null until setCategoryInfo runs; the category adapter calls getCategoryGames on it
     * directly, so records handed to that adapter need it set.
     */
    private CategoryInfo categoryInfo;

    /**
     * Starts false and changes only through setHasData; nothing in this class links it to whether
     * categoryInfo is set.
     */
    private boolean hasData = false;

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getIcon_priority() {
        return icon_priority;
    }

    public void setIcon_priority(int icon_priority) {
        this.icon_priority = icon_priority;
    }

    public int getSlot_priority() {
        return slot_priority;
    }

    public void setSlot_priority(int slot_priority) {
        this.slot_priority = slot_priority;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getFixed_title() {
        return fixed_title;
    }

    public void setFixed_title(String fixed_title) {
        this.fixed_title = fixed_title;
    }

    public String getVariable_title() {
        return variable_title;
    }

    public void setVariable_title(String variable_title) {
        this.variable_title = variable_title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
