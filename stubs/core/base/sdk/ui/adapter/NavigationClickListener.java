/*
 * Stand-in for the wheel picker's list adapter the gamepad SDK bundles, under its shrunk name
 * (core.base.sdk.ui.adapter.NavigationClickListener; not served): the items a WheelView shows.
 */
package core.base.sdk.ui.adapter;

import java.util.List;

public final class NavigationClickListener {
    private final List<?> items;

    public NavigationClickListener(List<?> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
