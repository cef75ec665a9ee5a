/*
 * Defines the SignIn screen category and its event items, all bound to the static screen instance.
 * Besides sign-in itself, the items trace a two-step leaveGH flow: a first prompt with cancel,
 * later and leave, then a confirmation with cancel and leave, and a sign-in option.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class SignInEvents extends EventCategory {

    public static final SignInEvents screen = new SignInEvents("165", "SignIn");
    /**
     * Its id is the four-digit "6501", unlike pageOpen in most categories here, which use five
     * digits ending in 001.
     */
    public static final EventItem pageOpen = new EventItem(screen, "6501", "PageOpen");
    public static final EventItem signInClicked = new EventItem(screen, "6502", "SignInClicked");
    public static final EventItem signInDone = new EventItem(screen, "6503", "SignInDone");
    public static final EventItem leaveGHShown = new EventItem(screen, "6504", "LeaveGHShown");
    public static final EventItem leaveGHCancel = new EventItem(screen, "6505", "LeaveGHCancel");
    public static final EventItem leaveGHLater = new EventItem(screen, "6506", "LeaveGHLater");
    public static final EventItem leaveGHLeave = new EventItem(screen, "6507", "LeaveGHLeave");
    /**
     * The confirmation step starts here. It is shown after leaveGHLeave, and its own cancel and
     * leave items follow.
     */
    public static final EventItem leaveGHConfirmShown = new EventItem(screen, "6508", "LeaveGHConfirmShown");
    public static final EventItem leaveGHConfirmCancel = new EventItem(screen, "6509", "LeaveGHConfirmCancel");
    public static final EventItem leaveGHConfirmLeave = new EventItem(screen, "6510", "LeaveGHConfirmLeave");
    public static final EventItem leaveGHSignIn = new EventItem(screen, "6511", "LeaveGHSignIn");

    public SignInEvents(Object id, Serializable name) {
        super(id, name);
    }
}
