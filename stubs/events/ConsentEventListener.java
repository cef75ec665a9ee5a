/*
 * Stand-in for the consent vendor SDK's listener of its screens' UI events (no registry serves
 * the SDK), written once for the packages and names its screens use (events, aj, uievent;
 * UiEventListener). With no host listener behind it, each event is logged.
 */
package events;

import android.util.Log;

public class ConsentEventListener {

    public void onUiEvent(UiEvent event) {
        Log.d("OneTrust", "UI event " + event.type + " id=" + event.id + " vendor=" + event.vendorId
                + " value=" + event.value + " label=" + event.label);
    }
}
