/*
 * Navigation action to R.id.action_welcome_to_start_fragment that carries three strings as bundle
 * arguments, plus a mainContentsArgs entry that is always null. equals, hashCode and toString are
 * all built from the three strings alone.
 */
package app.welcome2;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs;

import java.io.Serializable;

import androidx.navigation.NavDirections;



public final class ActionWelcomeToStartFragment implements NavDirections {
    public final String locatePackage;
    public final String uninstallPackage;
    public final String launchSource;

    public ActionWelcomeToStartFragment(String locatePackage, String uninstallPackage, String launchSource) {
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
        // mainContentsArgs is stored as a null Parcelable when MainContentsNavArgs implements
        // Parcelable, and as a null Serializable when it implements only Serializable. If it
        // implements neither, the key is not added.
        if (Parcelable.class.isAssignableFrom(MainContentsNavArgs.class)) {
            bundle.putParcelable("mainContentsArgs", (Parcelable) null);
        } else if (Serializable.class.isAssignableFrom(MainContentsNavArgs.class)) {
            bundle.putSerializable("mainContentsArgs", (Serializable) null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_welcome_to_start_fragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ActionWelcomeToStartFragment)) {
            return false;
        }
        ActionWelcomeToStartFragment actionWelcomeToStartFragment = (ActionWelcomeToStartFragment) obj;
        // This instance's fields must be non-null, because equals is called on them, while the
        // other object's fields may be null.
        return this.locatePackage.equals(actionWelcomeToStartFragment.locatePackage) && this.uninstallPackage.equals(actionWelcomeToStartFragment.uninstallPackage) && this.launchSource.equals(actionWelcomeToStartFragment.launchSource);
    }

    @Override
    public final int hashCode() {
        // For field hashes a, b and c the result is ((a*31 + b)*31 + c)*31 in wrapping int
        // arithmetic. For example, 1, 2 and 3 give (33*31 + 3)*31 = 1026*31 = 31806.
        return ((this.locatePackage.hashCode() * 31 + this.uninstallPackage.hashCode()) * 31 + this.launchSource.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        String sbR = ("ActionWelcomeToStartFragment(locatePackage=" + this.locatePackage + ", uninstallPackage=" + this.uninstallPackage + ", launchSource=");
        // mainContentsArgs always prints as null, the same value getArguments puts in the bundle.
        return (sbR + this.launchSource + ", mainContentsArgs=null)");
    }
}
