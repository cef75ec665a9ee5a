/*
 * Holds the one required terms type argument of the terms list screen. fromBundle reads it from a
 * bundle and rejects three cases: a missing key, a type that is neither Parcelable nor
 * Serializable, and a null value. Equality, hashing and text form depend only on that type.
 */
package io;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType;

import java.io.Serializable;

import navigation.NavigationArgs;

import util.HashCombiner;

public final class TermsListFragmentArgs implements NavigationArgs {
    public final TermsType termsType;

    public TermsListFragmentArgs(TermsType termsType) {
        this.termsType = termsType;
    }

    public static final TermsListFragmentArgs fromBundle(Bundle bundle) {
        // If this check fails, the argument counts as missing and has no default to fall back on,
        // so an absent key and a null value give different errors.
        if (!HashCombiner.containsArgument(bundle, "bundle", TermsListFragmentArgs.class, "termsType")) {
            throw new IllegalArgumentException("Required argument \"termsType\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(TermsType.class) && !Serializable.class.isAssignableFrom(TermsType.class)) {
            throw new UnsupportedOperationException(TermsType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            // The cast relies on the stored value being a TermsType; any other type stored under
            // this key throws ClassCastException.
            TermsType termsType = (TermsType) bundle.get("termsType");
            if (termsType != null) {
                return new TermsListFragmentArgs(termsType);
            }
            throw new IllegalArgumentException("Argument \"termsType\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TermsListFragmentArgs)) {
            return false;
        }
        return this.termsType == ((TermsListFragmentArgs) obj).termsType;
    }

    @Override
    public final int hashCode() {
        // Hashing only the type keeps the hash consistent with equals, which compares only the
        // type.
        return this.termsType.hashCode();
    }

    @Override
    public final String toString() {
        return "TermsListFragmentArgs(termsType=" + this.termsType + ")";
    }
}
