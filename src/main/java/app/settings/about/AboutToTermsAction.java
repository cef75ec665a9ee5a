/*
 * Navigation action to the terms destination that carries a terms type, with the terms URL always
 * null and fromTermsList always false. getArguments packs these three values under fixed keys.
 * equals, hashCode and toString treat the type as the only field that varies.
 */
package app.settings.about;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType;

import java.io.Serializable;

import androidx.navigation.NavDirections;
public final class AboutToTermsAction implements NavDirections {
    public final TermsType termsType;

    public AboutToTermsAction(TermsType termsType) {
        this.termsType = termsType;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        TermsType termsType = this.termsType;
        // The branch is decided by TermsType's class, not by the value. A Parcelable type goes in
        // with putParcelable, otherwise a Serializable type goes in with putSerializable, and a
        // type that is neither throws.
        if (Parcelable.class.isAssignableFrom(TermsType.class)) {
            bundle.putParcelable("termsType", (Parcelable) (Object) termsType);
        } else if (Serializable.class.isAssignableFrom(TermsType.class)) {
            bundle.putSerializable("termsType", (Serializable) termsType);
        } else {
            throw new UnsupportedOperationException(TermsType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // Both constants are written so that the destination always finds these keys present.
        bundle.putString("termsUrl", null);
        bundle.putBoolean("fromTermsList", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_about_to_terms;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AboutToTermsAction) {
            AboutToTermsAction aboutToTermsAction = (AboutToTermsAction) obj;
            // Identity comparison: two actions are equal only when they hold the same TermsType
            // instance.
            if (this.termsType == aboutToTermsAction.termsType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches a 31-multiplier hash over three fields in which the null URL adds 0:
        // termsType.hashCode() * 31 * 31 + Boolean.hashCode(false), i.e. h * 961 + 1237. A null
        // termsType throws NullPointerException here.
        return Boolean.hashCode(false) + (this.termsType.hashCode() * 961);
    }

    @Override
    public final String toString() {
        return "ActionAboutToTerms(termsType=" + this.termsType + ", termsUrl=null, fromTermsList=false)";
    }
}
