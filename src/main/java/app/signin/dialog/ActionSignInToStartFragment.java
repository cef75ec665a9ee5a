/*
 * Describes the navigation step from sign-in to the start fragment, carrying two package names and
 * a launch source as bundle arguments plus an always-null main contents argument. getArguments
 * builds a fresh Bundle on each call, and getActionId names the navigation action resource.
 * equals, hashCode and toString use only the three strings, so two actions built from equal
 * strings compare equal.
 */
package app.signin.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs;

import java.io.Serializable;

import androidx.navigation.NavDirections;




public final class ActionSignInToStartFragment implements NavDirections {

    public final String locatePackage;

    public final String uninstallPackage;

    public final String launchSource;

    /**
     * The three strings are dereferenced in equals and hashCode, so passing null here makes those
     * methods throw NullPointerException.
     */
    public ActionSignInToStartFragment(String locatePackage, String uninstallPackage, String launchSource) {
        this.locatePackage = locatePackage;
        this.uninstallPackage = uninstallPackage;
        this.launchSource = launchSource;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("locatePackage", this.locatePackage);
        bundle.putString("uninstallPackage", this.uninstallPackage);
        bundle.putString("launchSource", this.launchSource);
        // This action never carries main contents arguments
        Class<MainContentsNavArgs> cls = MainContentsNavArgs.class;
        // The type check chooses putParcelable or putSerializable, so the key is present with a
        // null value either way; if the class is neither, the key is left out.
        if (Parcelable.class.isAssignableFrom(cls)) {
            bundle.putParcelable("mainContentsArgs", null);
            return bundle;
        } else if (Serializable.class.isAssignableFrom(cls)) {
            bundle.putSerializable("mainContentsArgs", null);
            return bundle;
        } else {
            return bundle;
        }
    }

    @Override
    public final int getActionId() {
        return R.id.action_sign_in_to_start_fragment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionSignInToStartFragment)) {
            return false;
        }
        ActionSignInToStartFragment actionSignInToStartFragment = (ActionSignInToStartFragment) object;
        return this.locatePackage.equals(actionSignInToStartFragment.locatePackage) && this.uninstallPackage.equals(actionSignInToStartFragment.uninstallPackage) && this.launchSource.equals(actionSignInToStartFragment.launchSource);
    }

    @Override
    public final int hashCode() {
        // The last multiply by 31 adds nothing after it, which matches a fourth member whose hash
        // is 0.
        return ((this.locatePackage.hashCode() * 31 + this.uninstallPackage.hashCode()) * 31 + this.launchSource.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // The main contents argument is printed as a literal null because this action never holds
        // one.
        return (("ActionSignInToStartFragment(locatePackage=" + this.locatePackage + ", uninstallPackage=" + this.uninstallPackage + ", launchSource=") + this.launchSource + ", mainContentsArgs=null)");
    }
}
