/*
 * Serializable data holder for one category's configuration: titles, sort direction, keyword,
 * type, picture URL, id and ad positions. Ordering, equality and hash code all use only the id.
 * Sorting therefore goes by ascending id, and collections treat two configs with the same id as
 * one item.
 */
package com.samsung.android.game.gamehome.foundmore;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class CategoryConfigInfo implements Serializable, Comparable<CategoryConfigInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String variable_title;

    /**
     * 分类交互标题
     */
    private String fixed_title;
    /**
     * 排序方式
     */
    private String direction;
    /**
     * 关键词
     */
    private String keyword;
    /**
     * 分类类型
     */
    private int type;
    /**
     * 是否加入游戏库
     */
    private int in_choicest;
    /**
     * 分类图片
     */
    private String pic_url;
    /**
     * 分类id
     */
    private int id;

    /**
     * 把广告加到对应分类的x位置
     */
    private int[] adv_pos;

    /**
     * Orders by ascending id, so ids 5, 2, 9 sort to 2, 5, 9. Integer.compare cannot overflow the
     * way a subtraction of ids could.
     */
    @Override
    public int compareTo(CategoryConfigInfo o) {
        return Integer.compare(getId(), o.getId());
    }

    /**
     * fixed_title is not a parameter and stays null until setFixed_title is called. adv_pos is
     * stored as the given array, so later changes to that array show through this object.
     */
    public CategoryConfigInfo(String variable_title, String direction, String keyword, int type, int id, int in_choicest, String pic_url, int[] adv_pos) {

        this.id = id;
        this.variable_title = variable_title;
        this.direction = direction;
        this.keyword = keyword;
        this.type = type;
        this.in_choicest = in_choicest;
        this.pic_url = pic_url;
        this.adv_pos = adv_pos;
    }

    public int[] getAdv_pos() {
        return adv_pos;
    }

    public String getDirection() {
        return direction;
    }

    public String getFixed_title() {
        return fixed_title;
    }

    public int getId() {
        return id;
    }

    public int getIn_choicest() {
        return in_choicest;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getType() {
        return type;
    }

    public String getVariable_title() {
        return variable_title;
    }

    /**
     * Equal ids make two configs equal even if every other field differs. Null and other types are
     * never equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof CategoryConfigInfo) {
            return compareTo((CategoryConfigInfo) obj) == 0;
        }
        return false;
    }

    /**
     * Hashes the same id that equals compares, which keeps HashMap and HashSet lookups consistent
     * with equals.
     */
    @Override
    public int hashCode() {
        return Integer.hashCode(getId());
    }

    public void setAdv_pos(int[] adv_pos) {
        this.adv_pos = adv_pos;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setFixed_title(String fixed_title) {
        this.fixed_title = fixed_title;
    }

    /**
     * Changing the id changes both equality and hash code, so a config must not be given a new id
     * while it is stored in a hash-based collection.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIn_choicest(int in_choicest) {
        this.in_choicest = in_choicest;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVariable_title(String variable_title) {
        this.variable_title = variable_title;
    }
}
