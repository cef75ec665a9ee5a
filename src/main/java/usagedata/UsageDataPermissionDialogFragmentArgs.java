/*
 * Holds the two navigation arguments of the usage data permission dialog and builds them from a
 * Bundle: type is required and fromMain defaults to false. Equality, hashing and toString compare
 * and show both fields by value.
 */
package usagedata;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Simple class for reading arguments passed into the {@code UsageDataPermissionDialogFragment}.
 */
public final class UsageDataPermissionDialogFragmentArgs implements NavArgs {

    public final int type;
    public final boolean fromMain;

    public UsageDataPermissionDialogFragmentArgs(int type, boolean fromMain) {
        this.type = type;
        this.fromMain = fromMain;
    }

    public static UsageDataPermissionDialogFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(UsageDataPermissionDialogFragmentArgs.class.getClassLoader());
        boolean fromMain = bundle.containsKey("fromMain") ? bundle.getBoolean("fromMain") : false;

        if (bundle.containsKey("type")) {
            int type = bundle.getInt("type");
            return new UsageDataPermissionDialogFragmentArgs(type, fromMain);
        } else {
            // A missing type fails instead of taking a default; for example, a bundle holding only
            // fromMain true still throws.
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UsageDataPermissionDialogFragmentArgs)) {
            return false;
        }
        UsageDataPermissionDialogFragmentArgs that = (UsageDataPermissionDialogFragmentArgs) object;
        if (type != that.type) {
            return false;
        }
        return fromMain == that.fromMain;
    }

    @Override
    public int hashCode() {
        // Combines the fields as hash(type) * 31 + hash(fromMain); for example, type 2 with
        // fromMain true gives 62 + 1231 = 1293.
        int result = Integer.hashCode(type) * 31;
        return Boolean.hashCode(fromMain) + result;
    }

    @Override
    public String toString() {
        return "UsageDataPermissionDialogFragmentArgs(type=" + type + ", fromMain=" + fromMain + ")";
    }
}
