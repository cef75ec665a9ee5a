package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen has code 93001 and the other items use 9301 to 9306, in field order. The category
 * initializer must stay first, because each item reads it in EventItem's constructor.
 */
public final class GH8EditProfileEvents extends EventCategory {

    /**
     * This object belongs to the {@link GH8EditProfileEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final GH8EditProfileEvents category = new GH8EditProfileEvents("193", "GH8EditProfile");

    /**
     * This object belongs to the {@link GH8EditProfileEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "93001", "PageOpen");

    /**
     * This object belongs to the {@link GH8EditProfileEvents#category} category.
     */
    public static final EventItem profileOptionClicked = new EventItem(category, "9301", "ProfileOptionClicked");

    /**
     * This object belongs to the {@link GH8EditProfileEvents#category} category.
     */
    public static final EventItem moreClicked = new EventItem(category, "9302", "MoreClicked");

    /**
     * This object belongs to the {@link GH8EditProfileEvents#category} category.
     */
    public static final EventItem nicknameInputClicked = new EventItem(category, "9303", "NicknameInputClicked");

    /**
     * This object belongs to the {@link GH8EditProfileEvents#category} category.
     */
    public static final EventItem cancelClicked = new EventItem(category, "9304", "CancelClicked");

    /**
     * This object belongs to the {@link GH8EditProfileEvents#category} category.
     */
    public static final EventItem saveClicked = new EventItem(category, "9305", "SaveClicked");

    /**
     * This object belongs to the {@link GH8EditProfileEvents#category} category.
     */
    public static final EventItem closeClicked = new EventItem(category, "9306", "CloseClicked");

    /**
     * Only the static category owns the items above. An instance created here is a separate, empty
     * category.
     */
    public GH8EditProfileEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }


}
