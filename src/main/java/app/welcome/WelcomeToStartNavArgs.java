/*
 * Navigation directions for the welcome-to-start action. They put three strings into the argument
 * Bundle and add a null mainContentsArgs entry when MainContentsNavArgs is Parcelable or
 * Serializable. Value equality and hashing use only those three strings.
 */
package app.welcome;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs;

import java.io.Serializable;



import androidx.navigation.NavDirections;

public final class WelcomeToStartNavArgs implements NavDirections {
    public final String locatePackage;
    public final String uninstallPackage;
    public final String launchSource;

    public WelcomeToStartNavArgs(String locatePackage, String uninstallPackage, String launchSource) {
        this.locatePackage = locatePackage;
        this.uninstallPackage = uninstallPackage;
        this.launchSource = launchSource;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("locatePackage", locatePackage);
        bundle.putString("uninstallPackage", uninstallPackage);
        bundle.putString("launchSource", launchSource);
        // Parcelable is tried before Serializable; if MainContentsNavArgs is neither, no
        // mainContentsArgs key is written at all.
        if (Parcelable.class.isAssignableFrom(MainContentsNavArgs.class)) {
            bundle.putParcelable("mainContentsArgs", null);
        } else if (Serializable.class.isAssignableFrom(MainContentsNavArgs.class)) {
            bundle.putSerializable("mainContentsArgs", null);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // The id is fixed, so instances differ only in the Bundle they produce.
        return R.id.action_welcome_to_start_fragment;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WelcomeToStartNavArgs)) {
            return false;
        }
        WelcomeToStartNavArgs that = (WelcomeToStartNavArgs)other;
        // Each field is dereferenced here and in hashCode, so none of the three may be null.
        return this.locatePackage.equals(that.locatePackage)
            && this.uninstallPackage.equals(that.uninstallPackage)
            && this.launchSource.equals(that.launchSource);
    }

    @Override
    public int hashCode() {
        // Hashes a, b, c give ((a*31 + b)*31 + c)*31; for 1, 2, 3 that is 31, then 1023, then
        // 31806, with int overflow wrapping.
        int result = this.locatePackage.hashCode() * 31;
        result = (result + this.uninstallPackage.hashCode()) * 31;
        return (result + this.launchSource.hashCode()) * 31;
    }

    @Override
    public String toString() {
        // The trailing mainContentsArgs=null mirrors the null that getArguments stores.
        return ("ActionWelcomeToStartFragment(locatePackage=" + this.locatePackage + ", uninstallPackage=" + this.uninstallPackage + ", launchSource=") + this.launchSource + ", mainContentsArgs=null)";
    }
}
