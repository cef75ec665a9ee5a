package com.samsung.android.game.gamehome.gmp.domain.model;

public interface ToggleState {
    int getValue();
    void setValue(int value);

    default boolean isActive() {
        // Only exactly 1 counts; 0, 2 or -1 are all inactive.
        return getValue() == 1;
    }

    default void reset() {
        setValue(0);
    }
}
