/*
 * Stand-in for the Samsung platform's android.view.SemMenuItem, which only Samsung firmware holds:
 * the menu item with a badge that the firmware's menus implement. Off Samsung firmware no menu item
 * implements it.
 */
package android.view;

public interface SemMenuItem extends MenuItem {
    /** Shows text (a count or "N") as the item's badge; null removes it. */
    void setBadgeText(String text);
}
