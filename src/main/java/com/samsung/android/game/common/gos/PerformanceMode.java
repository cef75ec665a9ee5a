package com.samsung.android.game.common.gos;

/**
 * The GOS performance modes of the old common library: the same indexes and names as
 * com.samsung.android.game.gamehome.gos.define.PerformanceMode, in the form this library's callers
 * use (getIndex, getName, getValue(index)).
 */
public enum PerformanceMode {
    DISABLED(-1000, "Disabled"),
    HIGH(1, "High Performance"),
    SAVE_POWER(-1, "Save Power"),
    NORMAL(0, "Normal Performance"),
    CUSTOM_LAUNCHER(4, "Custom_Launcher"),
    CUSTOM_TUNER(5, "Custom_Tuner");

    private final int index;
    private final String name;

    PerformanceMode(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    /** The mode of an index; an unknown index reads as NORMAL. */
    public static PerformanceMode getValue(int index) {
        for (PerformanceMode mode : values()) {
            if (mode.index == index) {
                return mode;
            }
        }
        return NORMAL;
    }
}
