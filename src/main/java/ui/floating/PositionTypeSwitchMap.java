package ui.floating;

import com.google.android.material.oneui.floatingactioncontainer.FloatingAware$PositionType;

public abstract class PositionTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$material$oneui$floatingactioncontainer$FloatingAware$PositionType;

    static {
        // Sized to the enum's value count. Slots the code never writes stay 0.
        int[] values = new int[FloatingAware$PositionType.values().length];
        try {
            // Reading the constant makes a missing enum value end up in the catch below
            FloatingAware$PositionType type = FloatingAware$PositionType.START_FIRST;
            // Only index 0 is set, to 1. Every other slot keeps its default 0.
            values[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$material$oneui$floatingactioncontainer$FloatingAware$PositionType = values;
    }
}
