/*
 * Supplies, on each call, either the view model store or the default creation extras of an owner
 * kept behind a kotlin.Lazy, so the owner is only resolved when first asked for. The kind fixed in
 * the constructor picks which of the two values is produced. The source is stored as Object and
 * cast back to Lazy inside invoke.
 */
package app.benefit;

import kotlin.Lazy;

import y4.j_2;
import y4.z0_2;

public final class ViewModelStoreProvider implements kotlin.jvm.functions.Function0 {
    // even kinds return the owner's view model store, odd kinds its default creation extras
    public final int kind;
    /**
     * Always the Lazy passed to the constructor; invoke reads getValue on every call, and Lazy
     * builds the owner only on the first of those reads.
     */
    public final Object source;

    public ViewModelStoreProvider(Lazy lazy, int i) {
        this.kind = i;
        this.source = lazy;
    }

    /**
     * Kinds 0 to 10 are matched one by one; any other value, such as 11 or -1, falls to the
     * default branch and so behaves like an odd kind, returning creation extras.
     */
    @Override
    public final Object invoke() {
        j_2 extrasOwner;
        Lazy lazy = (Lazy) this.source;
        switch (this.kind) {
            case 0:
                // The owner is cast to z0_2 without a check, so a Lazy that yields any other type
                // throws ClassCastException here.
                return ((z0_2) lazy.getValue()).getViewModelStore();
            case 1: {
                z0_2 owner = (z0_2) lazy.getValue();
                // An owner that is not a j_2 has no creation extras of its own, so the shared
                // fallback b5.a_2.b is returned instead of null; the other odd kinds below repeat
                // this same logic.
                if (owner instanceof j_2) {
                    extrasOwner = (j_2) owner;
                } else {
                    extrasOwner = null;
                }
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : b5.a_2.b;
            }
            case 2:
                return ((z0_2) lazy.getValue()).getViewModelStore();
            case 3: {
                z0_2 owner = (z0_2) lazy.getValue();
                if (owner instanceof j_2) {
                    extrasOwner = (j_2) owner;
                } else {
                    extrasOwner = null;
                }
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : b5.a_2.b;
            }
            case 4:
                return ((z0_2) lazy.getValue()).getViewModelStore();
            case 5: {
                z0_2 owner = (z0_2) lazy.getValue();
                if (owner instanceof j_2) {
                    extrasOwner = (j_2) owner;
                } else {
                    extrasOwner = null;
                }
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : b5.a_2.b;
            }
            case 6:
                return ((z0_2) lazy.getValue()).getViewModelStore();
            case 7: {
                z0_2 owner = (z0_2) lazy.getValue();
                if (owner instanceof j_2) {
                    extrasOwner = (j_2) owner;
                } else {
                    extrasOwner = null;
                }
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : b5.a_2.b;
            }
            case 8:
                return ((z0_2) lazy.getValue()).getViewModelStore();
            case 9: {
                z0_2 owner = (z0_2) lazy.getValue();
                if (owner instanceof j_2) {
                    extrasOwner = (j_2) owner;
                } else {
                    extrasOwner = null;
                }
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : b5.a_2.b;
            }
            case 10:
                return ((z0_2) lazy.getValue()).getViewModelStore();
            default: {
                z0_2 owner = (z0_2) lazy.getValue();
                if (owner instanceof j_2) {
                    extrasOwner = (j_2) owner;
                } else {
                    extrasOwner = null;
                }
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : b5.a_2.b;
            }
        }
    }
}
