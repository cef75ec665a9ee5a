package com.samsung.android.game.common.gos;

/**
 * The GOS power saving modes of the old common library: the same indexes as
 * com.samsung.android.game.gamehome.gos.define.PowerSavingMode, in the form this library's callers
 * use (getIndex, getValue(index)).
 */
public enum PowerSavingMode {
    UNMANAGED(0),
    STANDARD(1),
    POWER_SAVING(2),
    EXTREME_SAVING(3),
    CUSTOM(4),
    SMART(5);

    private final int index;

    PowerSavingMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** The mode's name, for logs (SavePowerActivity). */
    public String getName() {
        return name();
    }

    /** The mode of an index; an index outside 0..5 reads as UNMANAGED. */
    public static PowerSavingMode getValue(int index) {
        for (PowerSavingMode mode : values()) {
            if (mode.index == index) {
                return mode;
            }
        }
        return UNMANAGED;
    }
}
