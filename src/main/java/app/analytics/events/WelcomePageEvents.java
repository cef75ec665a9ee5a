package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * pageOpen and its three user variants use five-digit codes 54001 to 54004. agree uses 5401, and
 * the later items use 5404 to 5413; 5402 and 5403 are not used here. Both pageOpen and agree have
 * NewUser, ActiveUser and ReturnUser variants, each with its own code and eventName. Choosing a
 * variant changes the logged values, even though the plain item exists alongside them. The
 * category initializer must stay first, because every item dereferences it when built.
 */
public final class WelcomePageEvents extends EventCategory {

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final WelcomePageEvents category = new WelcomePageEvents("154", "WelcomePage");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "54001", "PageOpen");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem pageOpenNewUser = new EventItem(category, "54002", "PageOpenNewUser");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem pageOpenActiveUser = new EventItem(category, "54003", "PageOpenActiveUser");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem pageOpenReturnUser = new EventItem(category, "54004", "PageOpenReturnUser");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem agree = new EventItem(category, "5401", "Agree");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem agreeNewUser = new EventItem(category, "5404", "AgreeNewUser");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem agreeActiveUser = new EventItem(category, "5405", "AgreeActiveUser");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem agreeReturnUser = new EventItem(category, "5406", "AgreeReturnUser");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem hideIconAgree = new EventItem(category, "5407", "HideIconAgree");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem dataProcessAgree = new EventItem(category, "5408", "DataProcessAgree");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem marketingInformation = new EventItem(category, "5409", "MarketingInformation");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem gcfAgree = new EventItem(category, "5410", "GCFAgree");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem closeApp = new EventItem(category, "5411", "CloseApp");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem gcfShareAgree = new EventItem(category, "5412", "GCFShareAgree");

    /**
     * This object belongs to the {@link WelcomePageEvents#category} category.
     */
    public static final EventItem mktPersonalInfo = new EventItem(category, "5413", "MKTPersonalInfo");

    /**
     * An instance made here is a separate category. The items above are attached to the static
     * category only.
     */
    public WelcomePageEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}
