/*
 * Stand-in for the consent vendor SDK's listener of its vendor list's consent (the SDK's UI,
 * which no registry serves), written once for its two names (VendorSelectionListener,
 * common.VendorToggleListener): told, with the list's type, whether all its vendors are consented.
 */
package consent;

public interface VendorSelectionListener {
    void onVendorToggled(String listType, boolean allConsented);
}
