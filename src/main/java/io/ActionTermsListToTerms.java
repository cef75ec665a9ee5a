/*
 * Navigation direction from the terms list to a terms screen, carrying a terms type, a URL and a
 * fromTermsList flag that is always true. getArguments packs the three into a bundle under the
 * keys termsType, termsUrl and fromTermsList, and getActionId names the navigation action.
 * Equality, hashing and text form cover the type and the URL, with the flag as a constant.
 */
package io;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType;

import java.io.Serializable;

import navigation.NavigationDirections;

import util.HashCombiner;

public final class ActionTermsListToTerms implements NavigationDirections {
    public final TermsType termsType;
    public final String termsUrl;

    public ActionTermsListToTerms(TermsType termsType, String str) {
        this.termsType = termsType;
        this.termsUrl = str;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        TermsType termsType = this.termsType;
        // Parcelable is tried first, then Serializable, which every Java enum satisfies. A type
        // with neither throws UnsupportedOperationException before anything is put in the bundle.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(TermsType.class);
        if (isAssignableFrom) {
            bundle.putParcelable("termsType", (Parcelable) (Object) termsType);
        } else if (Serializable.class.isAssignableFrom(TermsType.class)) {
            bundle.putSerializable("termsType", (Serializable) termsType);
        } else {
            throw new UnsupportedOperationException(TermsType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        bundle.putString("termsUrl", this.termsUrl);
        bundle.putBoolean("fromTermsList", true);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_terms_list_to_terms;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTermsListToTerms)) {
            return false;
        }
        ActionTermsListToTerms actionTermsListToTerms = (ActionTermsListToTerms) obj;
        // Terms types are compared by reference, while URLs are compared by content.
        if (this.termsType == actionTermsListToTerms.termsType && this.termsUrl.equals(actionTermsListToTerms.termsUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constant flag adds Boolean.hashCode(true), which is 1231, to the mixed hash of type
        // and URL, so the flag never makes two instances hash differently.
        return Boolean.hashCode(true) + HashCombiner.mixHash(this.termsType.hashCode() * 31, 31, this.termsUrl);
    }

    @Override
    public final String toString() {
        return "ActionTermsListToTerms(termsType=" + this.termsType + ", termsUrl=" + this.termsUrl + ", fromTermsList=true)";
    }
}
