package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen uses 26001 and the other items use four-digit codes 2601, 2603 and 2604; 2602 is not
 * used in this class. Every item needs category to be initialized before it.
 */
public final class ErasePersonalDataEvents extends EventCategory {

    /**
     * This object belongs to the {@link ErasePersonalDataEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final ErasePersonalDataEvents category = new ErasePersonalDataEvents("126", "ErasePersonalData");

    /**
     * This object belongs to the {@link ErasePersonalDataEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "26001", "PageOpen");

    /**
     * This object belongs to the {@link ErasePersonalDataEvents#category} category.
     */
    public static final EventItem navigateUp = new EventItem(category, "2601", "NavigateUp");

    /**
     * This object belongs to the {@link ErasePersonalDataEvents#category} category.
     */
    public static final EventItem erasePopupCancel = new EventItem(category, "2603", "ErasePopupCancel");

    /**
     * This object belongs to the {@link ErasePersonalDataEvents#category} category.
     */
    public static final EventItem erasePopupErase = new EventItem(category, "2604", "ErasePopupErase");

    /**
     * Items above are attached to the static category only, never to an instance made here.
     */
    public ErasePersonalDataEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}
