/*
 * Declares the LibrarySettings screen category with two event items and no pageOpen item. Both
 * items are built from the static screen instance above them.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class LibrarySettingsEvents extends EventCategory {

    public static final LibrarySettingsEvents screen = new LibrarySettingsEvents("139", "LibrarySettings");
    public static final EventItem navigateUp = new EventItem(screen, "3904", "NavigateUp");
    public static final EventItem chooseSetLocation = new EventItem(screen, "3907", "ChooseSetLocation");

    public LibrarySettingsEvents(Object id, Serializable name) {
        super(id, name);
    }
}
