package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen has code 97001 and the other items use 9701 to 9707, but field order is not code order:
 * 9706 follows 9702 and 9707 follows 9704. Check every code before adding one. CuratedGameClicked
 * and similar names also exist in GH8MainEvents with other codes, so only the category prefix
 * tells their eventNames apart.
 */
public final class GH8CurationEvents extends EventCategory {

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final GH8CurationEvents category = new GH8CurationEvents("197", "GH8Curation");

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "97001", "PageOpen");

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category.
     */
    public static final EventItem navigateUp = new EventItem(category, "9701", "NavigateUp");

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category.
     */
    public static final EventItem curatedGameClicked = new EventItem(category, "9702", "CuratedGameClicked");

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category.
     */
    public static final EventItem curatedGameDetail = new EventItem(category, "9706", "CuratedGameDetail");

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category.
     */
    public static final EventItem curatedVideoClicked = new EventItem(category, "9703", "CuratedVideoClicked");

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category.
     */
    public static final EventItem ipCategoryClicked = new EventItem(category, "9704", "IPCategoryClicked");

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category.
     */
    public static final EventItem ipCategoryDetail = new EventItem(category, "9707", "IPCategoryDetail");

    /**
     * This object belongs to the {@link GH8CurationEvents#category} category.
     */
    public static final EventItem ipCategorySearch = new EventItem(category, "9705", "IPCategorySearch");

    /**
     * Items above are attached to the static category only. A new instance has none.
     */
    public GH8CurationEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}
