/*
 * Navigation directions that carry a web address and a bookmark name to the add-web destination,
 * always marked as an in-app deep link in create mode. getArguments packs the two fields together
 * with three fixed values. equals, hashCode and toString treat those fixed values as constant
 * parts of every instance.
 */
package app.di;

import android.os.Bundle;

import com.samsung.android.game.gamehome.R;

import androidx.navigation.NavDirections;

public final class ActionBookmarkGlobalToAddWeb implements NavDirections {
    public final String webAddress;
    public final String bookmarkName;

    public ActionBookmarkGlobalToAddWeb(String str, String str2) {
        this.webAddress = str;
        this.bookmarkName = str2;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These keys must match the argument names the receiving destination reads from this
        // Bundle.
        bundle.putBoolean("isInAppDeeplink", true);
        bundle.putBoolean("isEditMode", false);
        bundle.putLong("editModeBookmarkId", 0L);
        bundle.putString("webAdr", this.webAddress);
        bundle.putString("bookmarkName", this.bookmarkName);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_bookmark_global_to_addWeb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionBookmarkGlobalToAddWeb)) {
            return false;
        }
        ActionBookmarkGlobalToAddWeb other = (ActionBookmarkGlobalToAddWeb) obj;
        // Only the two fields are compared because the other arguments never vary; both must be
        // non-null, or this call throws.
        return this.webAddress.equals(other.webAddress) && this.bookmarkName.equals(other.bookmarkName);
    }

    @Override
    public final int hashCode() {
        // The three constants are folded in first, 31 at a time, so equal field pairs always hash
        // alike and stay consistent with equals.
        int hash = (((Boolean.hashCode(true) * 31 + Boolean.hashCode(false)) * 31 + Long.hashCode(0L)) * 31 + this.webAddress.hashCode()) * 31;
        return this.bookmarkName.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return ("ActionBookmarkGlobalToAddWeb(isInAppDeeplink=true, isEditMode=false, editModeBookmarkId=0, webAdr=" + this.webAddress + ", bookmarkName=" + this.bookmarkName + ")");
    }
}
