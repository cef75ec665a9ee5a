/*
 * Holds a member's level data: the current level name, total and expiring cost, the level floor
 * and ceiling, and a level value. The constructor is the one place that adjusts input: it raises
 * the ceiling to at least 1. Every setter stores its value unchanged.
 */
package com.samsung.android.game.gamehome.glserver;

public class MemberLevelInfo {
    private int total_cost;

    private int expiring_cost;

    private int level_floor;

    private int level_ceil;

    private int level_val;

    private String current_level;

    public MemberLevelInfo(String current_level, int total_cost, int expiring_cost, int level_floor, int level_ceil, int level_val) {
        this.current_level = current_level;
        this.total_cost = total_cost;
        this.expiring_cost = expiring_cost;
        this.level_floor = level_floor;
        // Any ceiling below 1 becomes 1: a ceiling of 0 gives 1, a ceiling of -5 gives 1, and 10
        // stays 10. The result is that a freshly built object never holds a zero ceiling.
        this.level_ceil = (level_ceil < 1) ? 1 : level_ceil;
        this.level_val = level_val;
    }

    public String getCurrent_level() {
        return current_level;
    }

    public int getExpiring_cost() {
        return expiring_cost;
    }

    public int getLevel_ceil() {
        return level_ceil;
    }

    public int getLevel_floor() {
        return level_floor;
    }

    public int getLevel_val() {
        return level_val;
    }

    public int getTotal_cost() {
        return total_cost;
    }

    public void setCurrent_level(String current_level) {
        this.current_level = current_level;
    }

    public void setExpiring_cost(int expiring_cost) {
        this.expiring_cost = expiring_cost;
    }

    /**
     * Stores the value as given, without the constructor's floor of 1, so a later call can set the
     * ceiling to 0.
     */
    public void setLevel_ceil(int level_ceil) {
        this.level_ceil = level_ceil;
    }

    public void setLevel_floor(int level_floor) {
        this.level_floor = level_floor;
    }

    public void setLevel_val(int level_val) {
        this.level_val = level_val;
    }

    public void setTotal_cost(int total_cost) {
        this.total_cost = total_cost;
    }
}
