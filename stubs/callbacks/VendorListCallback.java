/*
 * Stand-in for the consent vendor SDK's callback from its group details sheet to the group list
 * (the SDK's UI, which no registry serves): the sheet's UI event codes (4: consents changed).
 */
package callbacks;

public interface VendorListCallback {
    void onUiEvent(int eventType);
}
