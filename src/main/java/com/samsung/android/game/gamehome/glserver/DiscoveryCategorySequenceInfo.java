/*
 * Holds one category entry for the discovery tab: id, fixed and variable titles, picture URL, an
 * in_choicest int, a type and an array of ad positions. It is a serializable bean with plain
 * accessors.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

/**
 * 发现tab页-分类信息-展示的顺序
 */
public class DiscoveryCategorySequenceInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps the stream identifier stable when compatible fields are
     * added.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String fixed_title;
    private String variable_title;
    private String pic_url;
    private int in_choicest;
    private int type;
    private int[] adv_pos;

    /**
     * The array is returned and stored by reference, so a caller's changes to it are visible
     * through this object.
     */
    public int[] getAdv_pos() {
        return adv_pos;
    }

    public void setAdv_pos(int[] adv_pos) {
        this.adv_pos = adv_pos;
    }

    public String getFixed_title() {
        return fixed_title;
    }

    public void setFixed_title(String fixed_title) {
        this.fixed_title = fixed_title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIn_choicest() {
        return in_choicest;
    }

    public void setIn_choicest(int in_choicest) {
        this.in_choicest = in_choicest;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVariable_title() {
        return variable_title;
    }

    public void setVariable_title(String variable_title) {
        this.variable_title = variable_title;
    }


}
