/*
 * Stand-in for the consent vendor SDK's UI event (the SDK's UI, which no registry serves),
 * written once for the packages its screens import it from (events, aj, uievent, event,
 * app.consent2.events): what a screen reports to its listener.
 */
package events;

public class UiEvent {
    /** What happened (the screens' codes, e.g. 17 a save or close with its label). */
    public final int type;
    public final int extra;
    /** The purpose (group) the event is about. */
    public String id;
    public String vendorId;
    /** The consent set: 1 given, 0 refused. */
    public int value;
    /** The control that saved or closed the UI. */
    public String label;

    public UiEvent(int type, int extra) {
        this.type = type;
        this.extra = extra;
    }
}
