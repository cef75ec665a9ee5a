/*
 * Stand-in for the consent vendor SDK's list adapter of IAB vendors (the vendor SDK's UI, which
 * no registry serves). Its rows are ui/preferencecenter/VendorDetailHolder; it holds only what
 * the built files use.
 */
package ui.preferencecenter;

public class IabVendorAdapter {
}
