/*
 * Stand-in for the consent vendor SDK's listener of its vendor list's consent (the SDK's UI,
 * which no registry serves): told whether all listed vendors are consented.
 */
package consent;

public interface VendorSelectionListener {
    void onVendorToggled(String vendorId, boolean allConsented);
}
