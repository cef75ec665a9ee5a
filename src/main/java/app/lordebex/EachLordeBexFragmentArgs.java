/*
 * Reads the required detailType argument back out of a fragment's argument Bundle and wraps it in
 * a value object. fromBundle rejects a missing key, an unsupported type and a null value, each
 * with its own exception. Equality and hashing follow the single wrapped detail type.
 */
package app.lordebex;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType;

import java.io.Serializable;

import app.navigation.NavigationArgs;

import app.bundles.HashCombiner;

public final class EachLordeBexFragmentArgs implements NavigationArgs {
    public final EachPlayLogDetailType detailType;

    public EachLordeBexFragmentArgs(EachPlayLogDetailType detailType) {
        this.detailType = detailType;
    }

    public static final EachLordeBexFragmentArgs fromBundle(Bundle bundle) {
        // If HashCombiner.hasArgument reports the key as absent, this throws
        // IllegalArgumentException, because the argument has no default to fall back on.
        if (!HashCombiner.hasArgument(bundle, "bundle", EachLordeBexFragmentArgs.class, "detailType")) {
            throw new IllegalArgumentException("Required argument \"detailType\" is missing and does not have an android:defaultValue");
        }
        // This type check runs before the value is read, so an unsupported type fails with
        // UnsupportedOperationException even when the key is present.
        if (!Parcelable.class.isAssignableFrom(EachPlayLogDetailType.class) && !Serializable.class.isAssignableFrom(EachPlayLogDetailType.class)) {
            throw new UnsupportedOperationException(EachPlayLogDetailType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The value is read with the untyped Bundle.get and then cast, so a value of another type
        // throws ClassCastException.
        final EachPlayLogDetailType detailType = (EachPlayLogDetailType) bundle.get("detailType");
        // The key can be present while mapped to null, and that case is rejected separately below.
        if (detailType != null) {
            return new EachLordeBexFragmentArgs(detailType);
        }
        throw new IllegalArgumentException("Argument \"detailType\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EachLordeBexFragmentArgs)) {
            return false;
        }
        return this.detailType == ((EachLordeBexFragmentArgs) other).detailType;
    }

    @Override
    public final int hashCode() {
        // The hash is the wrapped type's own hash, which matches equals comparing only that field.
        return this.detailType.hashCode();
    }

    @Override
    public final String toString() {
        return "EachLordeBexFragmentArgs(detailType=" + this.detailType + ')';
    }
}
